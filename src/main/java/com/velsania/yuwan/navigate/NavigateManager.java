package com.velsania.yuwan.navigate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Opens in-app routes ("yuwan://…"). Each route is an ACTION_VIEW intent on the URI, carrying the
 * given extras; the manifest maps scheme, host and path to the screen. A route that no activity
 * answers starts nothing.
 */
public class NavigateManager {

    public static void navigateTo(Context context, String url) {
        navigateTo(context, url, null);
    }

    public static void navigateTo(Context context, String url, Bundle extras) {
        Intent intent = buildIntent(url, extras);
        // Outside an activity (receiver, application) the screen needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Opens an http(s) page in the in-app web screen; the address travels encoded as the single
     * url query value.
     */
    public static void navigateToWeb(Context context, String httpUrl) {
        navigateToWeb(context, httpUrl, null);
    }

    public static void navigateToWeb(Context context, String httpUrl, Bundle extras) {
        navigateTo(context, "yuwan://web?url=" + Uri.encode(httpUrl), extras);
    }

    public static void navigateToForResult(Activity activity, String url, int requestCode) {
        navigateToForResult(activity, url, null, requestCode);
    }

    public static void navigateToForResult(Activity activity, String url, Bundle extras, int requestCode) {
        Intent intent = buildIntent(url, extras);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The result comes back to the fragment's onActivityResult.
     */
    public static void navigateForResult(Fragment fragment, String url, int requestCode) {
        Intent intent = buildIntent(url, null);
        if (intent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    private static Intent buildIntent(String url, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
