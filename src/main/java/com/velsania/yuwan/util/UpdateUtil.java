/*
 * Fetches a remote upgrade config and decides whether to show an upgrade dialog. checkNewVersion
 * sends a GET through RequestBuilder. Its listener decodes the JSON string in the response data
 * into an UpgradeInfoBean and compares that with the local version from getCurrentVersion. A
 * forced upgrade shows the dialog on every check; an optional one shows it at most once per 24
 * hours, using the timestamp kept in GlobalConfig. Request errors are ignored.
 */
package com.velsania.yuwan.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.upgrade.UpgradeInfoBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.dialog.UpgradeDialog;
import com.velsania.yuwan.model.ConfigModel;
import com.velsania.yuwan.request.RequestBuilder;

public class UpdateUtil {

    public static void checkNewVersion(final Context context) {
        new RequestBuilder<ConfigModel>()
                .method(Request.Method.GET)
                .url(YuwanApi.UPGRADE_CONFIG)
                .type(new TypeToken<ConfigModel>() {
                }.getType())
                .listener(new Response.Listener<ConfigModel>() {
                    @Override
                    public void onResponse(ConfigModel response) {
                        // Only a non-null response with code 0 and non-empty data is processed;
                        // anything else does nothing.
                        if (response != null && response.getCode() == 0 && !TextUtils.isEmpty(response.getData())) {
                            UpgradeInfoBean upgradeInfoBean = new Gson().fromJson(response.getData(), UpgradeInfoBean.class);
                            LogUtil.e(String.valueOf(upgradeInfoBean));

                            if (upgradeInfoBean != null) {
                                if (isVersionAbove(upgradeInfoBean.version, getCurrentVersion(context))) {
                                    // Forced upgrades skip the 24-hour limit but still record the
                                    // show time, which delays the next optional prompt.
                                    if (isForceUpgrade(context, upgradeInfoBean)) {
                                        showUpdateDialog(context, upgradeInfoBean);

                                        GlobalConfig.setLastShowUpdateTime(System.currentTimeMillis());
                                    } else {
                                        long lastShowTime = GlobalConfig.getLastShowUpdateTime();
                                        long curTimestamp = System.currentTimeMillis();

                                        // 24 * 60 * 60 * 1000 is 86400000 ms, so a dialog last
                                        // shown at time T reappears only at T + 86400000 or later.
                                        if (curTimestamp >= lastShowTime + 24 * 60 * 60 * 1000) {
                                            showUpdateDialog(context, upgradeInfoBean);

                                            GlobalConfig.setLastShowUpdateTime(curTimestamp);
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                })
                .submit();
    }

    public static void showUpdateDialog(Context context, UpgradeInfoBean upgradeInfoBean) {
        UpgradeDialog upgradeDialog = new UpgradeDialog(context, upgradeInfoBean);
        upgradeDialog.show();
    }

    /**
     * Forced only when force_version is non-empty and above the installed version. A null bean or
     * an empty force_version means not forced.
     */
    private static boolean isForceUpgrade(Context context, UpgradeInfoBean upgradeInfoBean) {
        boolean isForceUpgrade = false;

        if (upgradeInfoBean != null) {
            if (!TextUtils.isEmpty(upgradeInfoBean.force_version)) {
                isForceUpgrade = isVersionAbove(upgradeInfoBean.force_version, getCurrentVersion(context));
            }
        }

        return isForceUpgrade;
    }

    /**
     * Only the last dot-separated segment of each string is compared as an integer; earlier
     * segments are ignored. For example, 2.3.45 against 2.3.44 compares 45 with 44 and returns
     * true. Equal segments, empty input or a non-numeric last segment all return false.
     */
    public static boolean isVersionAbove(String version1, String version2) {
        boolean result = false;

        String currentVersion = version1;
        String targetVersion = version2;
        if (!TextUtils.isEmpty(currentVersion) && !TextUtils.isEmpty(targetVersion)) {
            String[] versionSplits1 = currentVersion.split("\\.");
            String[] versionSplits2 = targetVersion.split("\\.");
            if (versionSplits1 != null && versionSplits1.length > 0 && versionSplits2 != null && versionSplits2.length > 0) {
                try {
                    int versionCode1 = Integer.parseInt(versionSplits1[versionSplits1.length - 1]);
                    int versionCode2 = Integer.parseInt(versionSplits2[versionSplits2.length - 1]);

                    if (versionCode1 > versionCode2) {
                        result = true;
                    } else {
                        result = false;
                    }
                } catch (Exception e) {
                    result = false;
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Appends the version code to the version name, so name 1.0 with code 7 gives 1.0.7.
     * isVersionAbove therefore compares the remote version's last segment with the local version
     * code.
     */
    public static String getCurrentVersion(Context context) {
        String currentVersionName = SystemUtil.getLocalVersionName(context);
        int currentVersionCode = SystemUtil.getLocalVersionCode(context);
        String currentVersion = currentVersionName + "." + currentVersionCode;

        return currentVersion;
    }
}
