package com.velsania.yuwan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velsania.yuwan.R;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.share.ShareManager;
import com.umeng.analytics.MobclickAgent;

/**
 * In-app web page for "yuwan://web?url=…". The page title becomes the toolbar title. With
 * "extra_has_share_menu" the page can be shared: "extra_share_url" when given, else the page's
 * address; the intent's other extras ("extra_id", "extra_activity_type") go along with the share.
 */
public class WebActivity extends ToolbarActivity {
    private WebView webView;
    private String url;
    private boolean hasShareMenu;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle("");

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links to app routes open the app screen instead of a page.
                if (url.startsWith("yuwan://")) {
                    NavigateManager.navigateTo(WebActivity.this, url);
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setToolbarTitle(title);
            }
        });

        handleIntent(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    /**
     * The page address is everything after "url=", decoded. Callers either encode it
     * (navigateToWeb) or insert it as it is, so an unencoded address keeps its own "&" parts.
     */
    private void handleIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            String dataString = intent.getDataString();
            int index = dataString.indexOf("url=");
            if (index >= 0) {
                url = Uri.decode(dataString.substring(index + "url=".length()));
            }
            hasShareMenu = intent.getBooleanExtra("extra_has_share_menu", false);
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (hasShareMenu) {
            getMenuInflater().inflate(R.menu.web_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            String shareUrl = getIntent().getStringExtra("extra_share_url");
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = !TextUtils.isEmpty(webView.getUrl()) ? webView.getUrl() : url;
            }
            String title = !TextUtils.isEmpty(webView.getTitle()) ? webView.getTitle() : getString(R.string.app_name);
            ShareManager.getInstance().shareWebUrl(this, title, "", shareUrl, getIntent().getExtras());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
