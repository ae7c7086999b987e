/*
 * Shows one product's detail screen: it takes the product from the fragment arguments or fetches
 * it by id, fills the header views, and builds the body from the product's article items. It also
 * tracks whether the signed-in user has favourited the product, and handles exchange, share and
 * customer-service actions. State is shared through `productBean`, which every action checks
 * before use, and `isCollected`, which the favourite toggle reads and only a server status query
 * writes. Views must be bound in `onCreateView` before `startLoad` binds data into them.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.ProductBean;
import com.velsania.yuwan.bean.content.article.ArticleItem;
import com.velsania.yuwan.bean.content.article.ArticleItemType;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.bean.ProductDetail;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.share.ShareManager;
import com.velsania.yuwan.util.CustomerServiceUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.ViewUtil;
import com.velsania.yuwan.view.AutoFitImageView;

public class LaoDetailGoodsFragment extends AsyncLoadFragment {

    /**
     * Stays null until the arguments or the fetch in `startLoad` supply it, so each handler that
     * reads it returns early while it is null.
     */
    private ProductBean productBean;

    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.inventory)
    TextView inventory;
    @BindView(R.id.goods_detail)
    LinearLayout goodsDetail;

    @BindView(R.id.collect_button)
    LinearLayout collectButton;
    @BindView(R.id.collect_text)
    TextView collectText;

    @BindView(R.id.exchange_button)
    TextView exchaneButton;

    /**
     * Last favourite status the server reported; it picks the favourite or unfavourite endpoint
     * and stays false until `loadCollectStatus` succeeds.
     */
    private boolean isCollected = false;

    @OnClick(R.id.customer_service)
    void clickCustomerService() {
        CustomerServiceUtil.openCustomerService(getContext());
    }

    @OnClick(R.id.collect_button)
    void clickCollect() {
        if (productBean == null) {
            return;
        }
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            NavigateManager.navigateTo(getContext(), "yuwan://user/login");
            return;
        }
        new RequestBuilder<ContentModel<Boolean>>()
                .method(1)
                .type(new TypeToken<ContentModel<Boolean>>() {
                }.getType())
                .url(isCollected ? YuwanApi.FAVORITE_UNFAVORITE : YuwanApi.FAVORITE_FAVORITE)
                .param("targetType", "PRODUCT")
                .param("targetIds", String.valueOf(productBean.id))
                .listener(new Response.Listener<ContentModel<Boolean>>() {
                    @Override
                    public void onResponse(ContentModel<Boolean> response) {
                        // The response can arrive after the fragment is detached, when touching
                        // views or resources would fail, so it is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        // Only code 0 with a data value of true counts as success; a false or
                        // missing data value shows the same failure toast as a network error.
                        if (response != null
                                && response.getCode() == 0
                                && response.getData() != null
                                && response.getData()) {
                            // Re-queries the status instead of flipping `isCollected` locally, so
                            // the button always reflects what the server stored.
                            loadCollectStatus();
                        } else {
                            toast(R.string.star_toast_follow_failed, true);
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isAdded()) {
                            toast(R.string.star_toast_follow_failed, true);
                        }
                    }
                })
                .submit();
    }

    @OnClick(R.id.exchange_button)
    void clickExchange() {
        if (productBean == null) {
            return;
        }
        // Passes the whole bean, as the ProductDetail the exchange screen reads, so it shows this copy
        // without fetching it again.
        Bundle bundle = new Bundle();
        // Gson serializes the bean and parses the JSON as `ProductDetail`, so fields carry over by
        // matching JSON name and any the target class lacks are dropped.
        bundle.putSerializable("extra_product", GsonUtil.getInstance().fromJson(GsonUtil.getInstance().toJson(productBean), ProductDetail.class));
        NavigateManager.navigateTo(getContext(), "yuwan://lao/exchange", bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before any data is bound, because `bindProductBean` writes straight
        // into these fields.
        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the argument is absent, `productBean` stays null and `startLoad` falls back to
            // fetching by `extra_id`.
            productBean = (ProductBean) bundle.getSerializable("extra_product");
        }

        return rootView;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_lao_detail_goods;
    }

    @Override
    protected void startLoad() {
        // A product passed in is shown as is; otherwise it is fetched by `extra_id`, and with
        // neither argument nothing is shown.
        if (this.productBean != null) {
            bindProductBean();
            return;
        }

        Bundle bundle = getArguments();
        if (bundle == null || !bundle.containsKey("extra_id")) {
            return;
        }
        String id = bundle.getString("extra_id");
        new RequestBuilder<ContentModel<ProductBean>>()
                .method(0)
                .type(new TypeToken<ContentModel<ProductBean>>() {
                }.getType())
                .url(YuwanApi.PRODUCT_PRODUCTS + "/" + id)
                .listener(new Response.Listener<ContentModel<ProductBean>>() {
                    @Override
                    public void onResponse(ContentModel<ProductBean> response) {
                        if (!isAdded()) {
                            return;
                        }
                        if (response == null
                                || response.getCode() != 0
                                || response.getData() == null) {
                            toast(R.string.detail_toast_getinfo_failed, true);
                            return;
                        }
                        // Replaces the null bean so later clicks and the share action can use the
                        // fetched product.
                        productBean = response.getData();
                        if (productBean != null) {
                            bindProductBean();
                        }
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) {
                            return;
                        }
                        toast(R.string.detail_toast_getinfo_failed, true);
                    }
                })
                .submit();
    }

    /**
     * Requires a non-null `productBean` and bound views; it fills the header, rebuilds the article
     * body, then starts the favourite-status query.
     */
    private void bindProductBean() {
        if (productBean.cover != null) {
            GlideUtil.loadCover(productBean.cover.url, cover);
        }
        title.setText(productBean.name);
        price.setText(getString(R.string.money_format_number, productBean.price));
        inventory.setText(getString(R.string.product_left_format, productBean.remain));
        // Clearing first keeps a second bind from appending a duplicate body.
        goodsDetail.removeAllViews();
        if (productBean.articleItems != null) {
            for (ArticleItem item : productBean.articleItems) {
                // Text items with empty text, image items without an image, and items of any other
                // type add nothing.
                if (item.type == ArticleItemType.TEXT
                        && !TextUtils.isEmpty(item.text)) {
                    View view = ViewUtil.inflate(getContext(), R.layout.list_item_article_text);
                    TextView textView = (TextView) view.findViewById(R.id.text);
                    textView.setText(item.text);
                    goodsDetail.addView(view);
                } else if (item.type == ArticleItemType.IMAGE && item.image != null) {
                    View view = ViewUtil.inflate(getContext(), R.layout.list_item_article_image);
                    final ImageView coverView = (ImageView) view.findViewById(R.id.cover);
                    // Known positive dimensions let the view be pre-sized; otherwise the image is
                    // loaded straight into the view at its layout size.
                    if (item.image.width > 0 && item.image.height > 0
                            && coverView instanceof AutoFitImageView) {
                        // Wait until the view is laid out, then size it to the image's aspect ratio
                        coverView.post(new Runnable() {
                            @Override
                            public void run() {
                                int width = coverView.getWidth();
                                // A width of 0 means the view is not laid out yet, so the runnable
                                // re-posts itself to try again on a later pass.
                                if (width == 0) {
                                    coverView.post(this);
                                } else {
                                    ViewGroup.LayoutParams params = coverView.getLayoutParams();
                                    // Keeps the image's aspect ratio with integer division, e.g.
                                    // width 1080 and an 800×600 image give 1080 * 600 / 800 = 810.
                                    int height = width * item.image.height / item.image.width;
                                    params.height = height;
                                    coverView.setLayoutParams(params);
                                    // The load is posted so that it runs after the new height has
                                    // been applied.
                                    coverView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            GlideUtil.loadCover(item.image.url, coverView);
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        GlideUtil.loadCover(item.image.url, coverView);
                    }
                    goodsDetail.addView(view);
                }
            }
        }

        // With no stock left, the exchange button is disabled and labelled sold out.
        if (productBean.remain == 0) {
            exchaneButton.setEnabled(false);
            exchaneButton.setText(R.string.soldout);
        }

        // Queried here because it needs `productBean.id`, which is only certain once a bean
        // exists.
        loadCollectStatus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sharing is handled only once a product is present; otherwise the item falls through to
        // the default handling.
        if (item.getItemId() == R.id.share
                && productBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_weibo_title",
                    getString(R.string.share_article_title_weibo_format, productBean.name));
            ShareManager.getInstance().shareWebUrl(getContext(),
                    getString(R.string.share_article_title_format, productBean.name),
                    getProductDescription(),
                    "http://www.shop.example/detail/product.html?id=" + productBean.id, bundle);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the first non-empty text item as the share description, and returns an empty string
     * when there is none.
     */
    private String getProductDescription() {
        if (productBean.articleItems != null) {
            for (ArticleItem item : productBean.articleItems) {
                if (item.type == ArticleItemType.TEXT
                        && !TextUtils.isEmpty(item.text)) {
                    return item.text;
                }
            }
        }
        return "";
    }

    /**
     * Logged-out users get no request, so the button keeps its default label; malformed responses
     * and errors leave the current state unchanged.
     */
    private void loadCollectStatus() {
        if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
            return;
        }
        new RequestBuilder<ContentModel<Boolean>>()
                .method(0)
                .type(new TypeToken<ContentModel<Boolean>>() {
                }.getType())
                .url(YuwanApi.FAVORITE_ISFAVORITE)
                .param("targetType", "PRODUCT")
                .param("targetId", String.valueOf(productBean.id))
                .listener(new Response.Listener<ContentModel<Boolean>>() {
                    @Override
                    public void onResponse(ContentModel<Boolean> response) {
                        if (!isAdded()) {
                            return;
                        }
                        if (response == null
                                || response.getCode() != 0
                                || response.getData() == null) {
                            return;
                        }
                        isCollected = response.getData();
                        // The selected state and the label both follow the server value.
                        collectButton.setSelected(isCollected);
                        collectText.setText(isCollected ? R.string.collected : R.string.collect);
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                })
                .submit();
    }
}
