/*
 * Shows one product and lets the user favorite it, share it or go on to exchange it. bindView
 * reads the product id from the extra_id extra, and every onResume asks DetailGoodPresenter for
 * the product again. getGoodDetailSuccess stores the product in detail and renders the cover,
 * name, price, remaining count and TEXT/IMAGE article items. It then sets up the exchange button
 * and queries the favorite state directly with RequestBuilder. Share, exchange and favorite all
 * wait for detail to be non-null, and exchange and favorite send signed-out users (empty auth) to
 * login first. isCollected mirrors the server's favorite state and chooses which endpoint the next
 * toggle calls.
 */
package com.velsania.yuwan.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.base.BaseActivity;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.bean.ArticleItems;
import com.velsania.yuwan.net.bean.ProductDetail;
import com.velsania.yuwan.presenter.DetailGoodPresenter;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.share.ShareManager;
import com.velsania.yuwan.util.CustomerServiceUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.ToastUtil;
import com.velsania.yuwan.util.ViewUtil;
import com.velsania.yuwan.view.AutoFitImageView;
import com.velsania.yuwan.view.inter.DetailGoodView;

import java.util.HashMap;
import java.util.Map;

public class DetailGoodActivity extends BaseActivity implements DetailGoodView {

	@BindView(R.id.mToolBar)
	Toolbar mSimpleToolBar;
	@BindView(R.id.mToolBarTitle)
	TextView mToolBarTitle;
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

	private String id;
	/**
	 * Last product received. It is null until the first detail reply, and that null check gates
	 * share, exchange and favorite.
	 */
	private ProductDetail detail;
	/**
	 * Favorite state as last reported by the server. It is false until loadCollectStatus or
	 * getCollectSuccess sets it.
	 */
	private boolean isCollected;
	/**
	 * The exchange button's layout text, saved in bindView before any sold-out label replaces it,
	 * so it can be restored when stock returns.
	 */
	private CharSequence exchangeText;

	@OnClick(R.id.customer_service)
	void clickCustomerService() {
		CustomerServiceUtil.openCustomerService(this);
	}

	@OnClick(R.id.collect_button)
	void clickCollect() {
		doCollect();
	}

	@OnClick(R.id.exchange_button)
	void clickExchange() {
		// Empty auth means signed out, so the user is sent to login instead of exchange.
		if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
			NavigateManager.navigateTo(this, "yuwan://user/login");
		} else {
				if (detail != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("extra_product", detail);
					// The whole ProductDetail travels as a Serializable extra, and navigation uses
					// the application context rather than this activity.
					NavigateManager.navigateTo(YuwanApplication.get(), "yuwan://lao/exchange", bundle);
				}

		}
	}

	@Override
	public BasePresenter getPresenter() {
		return new DetailGoodPresenter();
	}

	@Override
	public void bindView(Bundle saveInstance) {
		mSimpleToolBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		mSimpleToolBar.setNavigationIcon(R.drawable.nav_back);
		mSimpleToolBar.setTitle(" ");
		mToolBarTitle.setText("商品详情");
		setSupportActionBar(mSimpleToolBar);
		mSimpleToolBar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		id = getIntent().getStringExtra("extra_id");
		exchangeText = exchaneButton.getText();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, not only the first. Coming back from login or exchange
		// therefore refetches the product and, through bindProductBean, the favorite state.
		Map<String, String> busParams = new HashMap<>();
		// A missing id means no id parameter is sent at all, rather than a null one.
		if (!TextUtils.isEmpty(id)) {
			busParams.put("id", id);
		}
		if (mPresenter != null && mPresenter instanceof DetailGoodPresenter) {
			((DetailGoodPresenter) mPresenter).getGoodDetail(busParams);
		}
	}

	@Override
	public int getResLayoutId() {
		return R.layout.activity_detail_good;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.goods_detail_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.share) {
			// nothing to share until the product detail has loaded
			if (detail == null) {
				return true;
			}
			Bundle bundle = new Bundle();
			// Weibo gets its own title through the extra bundle, while the main title argument
			// uses share_article_title_format.
			bundle.putString("extra_share_weibo_title",getString(R.string.share_article_title_weibo_format, detail.getName()));

			ShareManager.getInstance().shareWebUrl(this,
					 getString(R.string.share_article_title_format, detail.getName()),
					getProductDescription(),
					"http://www.shop.example/detail/product.html?id=" + detail.getId(),
					bundle);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Returns the first TEXT item with non-empty text as the share description. It returns an
	 * empty string when there is no such item or the item list is null. Callers must check that
	 * detail is non-null first.
	 */
	private String getProductDescription() {
		if (detail.getArticleItems() != null) {
			for (ArticleItems item : detail.getArticleItems()) {
				if (item.getType().equals("TEXT") && !TextUtils.isEmpty(item.getText())) {
					return item.getText();
				}
			}
		}
		return "";
	}

	@Override
	public void getGoodDetailSuccess(ProductDetail detail) {
		bindProductBean(detail);
	}

	@Override
	public void getGoodDetailFailure(String msg) {

	}

	@Override
	public void collectSuccess(boolean isCollect) {
		ToastUtil.showShort("收藏成功");

		this.isCollected = isCollect;
		collectButton.setSelected(isCollect);
		collectText.setText(isCollect ? R.string.collected : R.string.collect);
	}

	@Override
	public void collectFailure(String msg) {
		ToastUtil.showShort(msg);
	}

	@Override
	public void showNoNet() {

	}

	/**
	 * Rebuilds the product view each time it is called. This matters because onResume can deliver
	 * the same product repeatedly.
	 */
	private void bindProductBean(ProductDetail detail) {
		this.detail = detail;

		// 大图
		GlideUtil.loadCover(detail.getCover().getUrl(), cover);

		// 标题
		title.setText(detail.getName());

		// 价格
		price.setText(getString(R.string.money_format_number, detail.getPrice()));

		// 剩余数量
		inventory.setText(getString(R.string.product_left_format, detail.getRemain()));

		// 详情
		goodsDetail.removeAllViews();
		// Clearing goodsDetail first keeps repeated binds from adding items twice. Items of any
		// other type, empty texts and IMAGE items without an image are skipped.
		if (detail.getArticleItems() != null) {
			for (final ArticleItems item : detail.getArticleItems()) {
				if (item.getType().equals("TEXT") && !TextUtils.isEmpty(item.getText())) {
					View view = ViewUtil.inflate(this, R.layout.list_item_article_text);
					TextView textView = (TextView) view.findViewById(R.id.text);
					textView.setText(item.getText());
					goodsDetail.addView(view);
				} else if (item.getType().equals("IMAGE") && item.getImage() != null) {
					View view = ViewUtil.inflate(this, R.layout.list_item_article_image);
					final ImageView coverView = (AutoFitImageView) view.findViewById(R.id.cover);
					// Only positive known dimensions allow sizing the view to the image's aspect
					// ratio. Otherwise the image loads at once, at whatever height the layout
					// gives.
					if (item.getImage().getWidth() > 0 && item.getImage().getHeight() > 0 && coverView instanceof AutoFitImageView) {
						coverView.post(new Runnable() {
							@Override
							public void run() {
								int width = coverView.getWidth();
								// Width is 0 until the view has been laid out, so the runnable
								// posts itself again until layout has happened.
								if (width == 0) {
									coverView.post(this);
								} else {
									ViewGroup.LayoutParams params = coverView.getLayoutParams();
									// The height keeps the image's aspect ratio using integer
									// division, e.g. width 1080 with an 800x600 image gives
									// 1080*600/800 = 810.
									params.height = width * item.getImage().getHeight() / item.getImage().getWidth();
									coverView.setLayoutParams(params);
									// Loading is posted once more, so it runs on a later pass of
									// the main-thread queue than the height change.
									coverView.post(new Runnable() {
										@Override
										public void run() {
											GlideUtil.loadCover(item.getImage().getUrl(), coverView);
										}
									});
								}
							}
						});
					} else {
						GlideUtil.loadCover(item.getImage().getUrl(), coverView);
					}
					goodsDetail.addView(view);
				}
			}
		}

		// Only exactly zero marks it sold out. Otherwise the button is re-enabled with its layout text.
		if (detail.getRemain() == 0) {
			exchaneButton.setEnabled(false);
			exchaneButton.setText(R.string.soldout);
		} else {
			exchaneButton.setEnabled(true);
			exchaneButton.setText(exchangeText);
		}

		// The favorite state is queried after each bind because the query needs detail.getId().
		loadCollectStatus();
	}

	@Override
	public void getCollectSuccess(boolean status) {
		// Same update as the reply handled in loadCollectStatus, applied here when the presenter
		// reports the favorite state.
		this.isCollected = status;
		collectButton.setSelected(status);
		collectText.setText(status ? R.string.collected : R.string.collect);
	}

	@Override
	public void getCollectFailure(String msg) {
		ToastUtil.showShort(msg);
	}

	private void loadCollectStatus() {
		// Signed-out users have no favorite state to fetch, so isCollected and the button keep
		// their current values.
		if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
			return;
		}

		new RequestBuilder<ContentModel<Boolean>>()
				.method(Request.Method.GET)
				.type(new TypeToken<ContentModel<Boolean>>() {
				}.getType())
				.url(YuwanApi.FAVORITE_ISFAVORITE)
				.param("targetType", "PRODUCT")
				.param("targetId", String.valueOf(detail.getId()))
				.listener(new Response.Listener<ContentModel<Boolean>>() {
					@Override
					public void onResponse(ContentModel<Boolean> response) {
						// Only code 0 with non-null data counts. Any other reply, or a network
						// error, leaves the shown state unchanged.
						if (response != null && response.getCode() == 0 && response.getData() != null) {
							isCollected = response.getData();
							// The reply may arrive after unbind has set collectButton to null.
							if (collectButton != null) {
								collectButton.setSelected(isCollected);
								collectText.setText(isCollected ? R.string.collected : R.string.collect);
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

	private void doCollect() {
		if (detail != null) {
			if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
				NavigateManager.navigateTo(this, "yuwan://user/login");
			} else {
				// isCollected picks unfavorite or favorite, so each click toggles. Note that this
				// call takes targetIds, while the status query takes targetId.
				new RequestBuilder<ContentModel<Boolean>>()
						.method(Request.Method.POST)
						.type(new TypeToken<ContentModel<Boolean>>() {
						}.getType())
						.url(isCollected ? YuwanApi.FAVORITE_UNFAVORITE : YuwanApi.FAVORITE_FAVORITE)
						.param("targetType", "PRODUCT")
						.param("targetIds", String.valueOf(detail.getId()))
						.listener(new Response.Listener<ContentModel<Boolean>>() {
							@Override
							public void onResponse(ContentModel<Boolean> response) {
								// Success means code 0 with data true. The button is not flipped
								// locally; it is re-read from the server through
								// loadCollectStatus.
								if (response != null && response.getCode() == 0 && response.getData() != null && response.getData()) {
									loadCollectStatus();
								} else {
									// A rejected reply and a network error show the same toast.
									ToastUtil.showShort(getResources().getString(R.string.star_toast_follow_failed));
								}
							}
						})
						.errorListener(new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								ToastUtil.showShort(getResources().getString(R.string.star_toast_follow_failed));
							}
						})
						.submit();
			}
		}
	}
}
