/*
 * Turns the launching URI into a page key made of the host plus the path segments, picks one
 * fragment and one title for that key in handleIntent, and attaches the fragment with the intent's
 * extras as its arguments. The toolbar is made transparent over the home_backgrd cover and given a
 * back arrow. Analytics sessions follow onResume and onPause. The chosen fragment is kept in a
 * field, so onActivityResult can hand results to it directly. A key that matches no page leaves
 * frame_container empty and the title blank.
 */
package com.velsania.yuwan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.velsania.yuwan.R;
import com.velsania.yuwan.fragment.AboutFragment;
import com.velsania.yuwan.fragment.CardExchangeFragment;
import com.velsania.yuwan.fragment.LaoDetailAccountFragment;
import com.velsania.yuwan.fragment.LaoDetailGoodsFragment;
import com.velsania.yuwan.fragment.LaoExchangeFragment;
import com.velsania.yuwan.fragment.LaoHomeFragment;
import com.velsania.yuwan.fragment.NewbieFragment;
import com.velsania.yuwan.fragment.PayGuaranteeFragment;
import com.velsania.yuwan.fragment.PayOrderFragment;
import com.velsania.yuwan.net.bean.ProductDetail;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

/**
 * Shows one single-fragment page, picked by the host and path of the launching URI: the shop pay
 * pages, the lao pages, the newbie room, about and the product detail. The intent's extras become
 * the fragment's arguments.
 */
public class PageActivity extends ToolbarActivity {
    /**
     * This stays null until handleIntent matches a page; onActivityResult falls back to the
     * default handling while it is null.
     */
    private Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The back arrow acts like the back key.
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The toolbar is transparent so that the cover image set next shows through it.
        transparentToolbar();
        cover.setImageResource(R.drawable.home_backgrd);
        // This only blanks the activity title; the visible title is toolbar_title, set by
        // setToolbarTitle in handleIntent.
        setTitle("");
        handleIntent(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics session is started here and paused in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void handleIntent(Intent intent) {
        // Without a data URI no fragment is attached.
        if (intent != null && intent.getData() != null) {
            // A new bundle is used when there are no extras, so the product route can still add
            // its id.
            Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            // e.g. "shop/pay/crowd_order", "lao/home", "newbie", "detail/product/12"
            String host = intent.getData().getHost();
            List<String> segments = intent.getData().getPathSegments();
            String page = segments.size() > 0 ? host + "/" + TextUtils.join("/", segments) : host;
            String title = null;
            if (TextUtils.equals(page, "shop/pay/crowd_order")) {
                fragment = new PayOrderFragment();
                title = getString(R.string.page_title_crowd_order);
            } else if (TextUtils.equals(page, "shop/pay/auction_guarantee")) {
                fragment = new PayGuaranteeFragment();
                title = getString(R.string.page_title_auction_guarantee);
            } else if (TextUtils.equals(page, "lao/home")) {
                fragment = new LaoHomeFragment();
                title = getString(R.string.page_title_lao_home);
            } else if (TextUtils.equals(page, "lao/details")) {
                fragment = new LaoDetailAccountFragment();
                title = getString(R.string.page_title_lao_details);
            } else if (TextUtils.equals(page, "lao/exchange")) {
                // Card products are exchanged for a code, every other product is sent by post.
                Serializable product = bundle.getSerializable("extra_product");
                // A missing extra_product, or one that is not a ProductDetail, falls through to
                // LaoExchangeFragment.
                if (product instanceof ProductDetail && TextUtils.equals(((ProductDetail) product).getType(), "CARD")) {
                    fragment = new CardExchangeFragment();
                } else {
                    fragment = new LaoExchangeFragment();
                }
                title = getString(R.string.page_title_lao_exchange);
            } else if (TextUtils.equals(page, "newbie")) {
                fragment = new NewbieFragment();
                title = getString(R.string.page_title_newbie);
            } else if (TextUtils.equals(page, "about")) {
                fragment = new AboutFragment();
                title = getString(R.string.page_title_about);
            } else if (segments.size() > 1 && TextUtils.equals(host, "detail") && TextUtils.equals(segments.get(0), "product")) {
                // yuwan://detail/product/<id>: the fragment reads the id as a String.
                bundle.putString("extra_id", segments.get(1));
                // This case is tried only after every exact match fails. Segments after the id, as
                // in detail/product/12/x, are ignored, and detail/product with no id matches no
                // page.
                fragment = new LaoDetailGoodsFragment();
                title = getString(R.string.page_title_product);
            }
            if (fragment != null) {
                // The extras are passed as they are, so each fragment sees all of the intent's
                // extras, extra_product included.
                fragment.setArguments(bundle);
                // replace swaps out any fragment already in frame_container, and
                // commitAllowingStateLoss lets the commit run even after the state was saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitAllowingStateLoss();
            }
            if (title != null) {
                setToolbarTitle(title);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragments start the address picker through this activity, so results are passed on.
        if (fragment != null) {
            // Only the fragment this activity created gets the result, and super is not called on
            // this branch.
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
