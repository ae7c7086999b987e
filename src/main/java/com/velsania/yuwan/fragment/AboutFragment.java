/*
 * Inflation comes from the base fragment's onCreateView. This class then binds its views and click
 * handlers on the returned layout and fills the version line from the build's version name. The
 * rate link starts an ACTION_VIEW intent, and the Weibo link goes through NavigateManager.
 */
package com.velsania.yuwan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsania.yuwan.BuildConfig;
import com.velsania.yuwan.R;
import com.velsania.yuwan.config.YuwanIntent;
import com.velsania.yuwan.config.YuwanWebUrl;
import com.velsania.yuwan.navigate.NavigateManager;

/**
 * 关于: the app version, a link to rate the app in the market and the official Weibo page.
 */
public class AboutFragment extends BaseFragment {
    @BindView(R.id.version)
    TextView version;

    @OnClick(R.id.rate)
    void rateYuwan() {
        // Opens this app's page in whatever market app handles market:// links.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(YuwanIntent.MARKET_URL + getContext().getPackageName()));
        startActivity(intent);
    }

    @OnClick(R.id.weibo)
    void gotoWeibo() {
        NavigateManager.navigateToWeb(getContext(), YuwanWebUrl.YUWAN_WEIBO_URL);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_about;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super, which creates the layout where the @BindView and @OnClick ids
        // are looked up.
        ButterKnife.bind(this, view);
        // about_version is a format string, and the version name fills its argument.
        version.setText(getString(R.string.about_version, BuildConfig.VERSION_NAME));
        return view;
    }
}
