/*
 * Shows one article. The article id comes from the launching intent's data string and is handed to
 * a DetailArticleFragment placed in the frame container. The id is also sent, with the signed-in
 * user's id, to Detail1Presenter to ask for the share status. The presenter answers through the
 * Detail1View callbacks, which enable sharing on the toolbar, show or hide the income badge and
 * set ShareUtil.hasIncome. The activity listens on the default EventBus from bindView until
 * onDestroy, and a ShareEvent hides the income badge.
 */
package com.velsania.yuwan.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.base.BaseActivity;
import com.velsania.yuwan.base.BasePresenter;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.event.ShareEvent;
import com.velsania.yuwan.fragment.DetailArticleFragment;
import com.velsania.yuwan.net.bean.ShareStatus;
import com.velsania.yuwan.presenter.Detail1Presenter;
import com.velsania.yuwan.util.BitmapUtil;
import com.velsania.yuwan.util.ShareUtil;
import com.velsania.yuwan.view.DetailSimpleToolbar;
import com.velsania.yuwan.view.inter.Detail1View;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DetailActivityNew extends BaseActivity implements Detail1View {

	@BindView(R.id.simple_toolbar)
	public DetailSimpleToolbar mSimpleToolbar;
	@BindView(R.id.cover)
	ImageView cover;

	/**
	 * Article id taken from the intent data. It stays null when the intent has no data, and is
	 * then passed on as null to both the fragment and the status request.
	 */
	private String id;

	@Override
	public BasePresenter getPresenter() {
		return new Detail1Presenter();
	}

	@Override
	public void bindView(Bundle saveInstance) {
		// A white status bar is only readable with dark icons, which
		// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR provides from API 23 (M), so both are set together and
		// skipped on older devices.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(android.R.color.white));
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// Registered here and unregistered in onDestroy, so ShareEvent posts reach
		// onEventMainThread for the activity's whole life.
		EventBus.getDefault().register(this);
		Intent intent = getIntent();
		Bundle savedBundle = new Bundle();
		if (intent.getExtras() != null) {
			savedBundle.putAll(intent.getExtras());
		}

		if (intent != null && intent.getData() != null) {
			String fullPath = intent.getDataString();
			//"yuwan://detail/article/"
			//取第23为开始截取剩下的
			id = fullPath.substring("yuwan://detail/article/".length());
		}
		DetailArticleFragment detailArticleFragment = new DetailArticleFragment();

		Bundle argument = new Bundle();
		argument.putString("extra_id", id);
		detailArticleFragment.setArguments(argument);
		replaceFragment(R.id.frame_container, detailArticleFragment, false);

		Map<String, String> busParams = new HashMap<>();
		busParams.put("id", id);
		// A signed-out user is sent as an empty string, not null. Otherwise the id is turned into
		// text by string concatenation.
		busParams.put("userId",GlobalConfig.getUserBean() == null ? "" : GlobalConfig.getUserBean().getId() + "");
		if (mPresenter != null && mPresenter instanceof Detail1Presenter) {
			((Detail1Presenter) mPresenter).getContentShareStatus(busParams);
		}
	}

	@Override
	public int getResLayoutId() {
		return R.layout.activity_detail1;
	}

	public ImageView getCoverView() {
		return cover;
	}

	public byte[] getShareBitmapBytes() {
		// Returns null when the cover view is not bound. Otherwise it returns the cover drawable
		// converted to bytes by BitmapUtil.drawableToByteArrayForWeixin.
		return cover != null ? BitmapUtil.drawableToByteArrayForWeixin(cover.getDrawable()) : null;
	}

	@Override
	public void shareSuccess() {
	}

	@Override
	public void shareFailure(String msg) {

	}

	@Override
	public void getShareSuccess(ShareStatus shareStatus) {
		// Sharing is enabled here and in getShareFailure alike; only the income badge depends on
		// the reply.
		mSimpleToolbar.setShareEnable(true);
		if (shareStatus.isShareStatus()) {
			// hasIncome is a static field on ShareUtil, so its value outlives this activity and is
			// overwritten by each status reply.
			ShareUtil.hasIncome = true;
			mSimpleToolbar.setIncomeVisible(true);
			// The share frequency is shown as plain text, e.g. 3 becomes "3".
			mSimpleToolbar.setCanGetAccount(shareStatus.getShareFrequency() + "");
		} else {
			ShareUtil.hasIncome = false;
			mSimpleToolbar.setIncomeVisible(false);
		}
	}

	@Override
	public void getShareFailure(String msg) {
		mSimpleToolbar.setShareEnable(true);

	}

	@Override
	public void showNoNet() {

	}

	@Subscribe
	public void onEventMainThread(ShareEvent mShareEvent) {
		// Guards against a null toolbar reference before hiding the income badge.
		if (mSimpleToolbar != null) {
			mSimpleToolbar.setIncomeVisible(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
