/*
 * Hosts the income area: a balance header, a store shortcut, a details shortcut and a pager with
 * sliding tabs. The pager's tabs come from the LaoTabItem enum, which currently has the single
 * TASK entry. The "extra_tab" argument picks the starting tab by matching LaoTabItem.tab.
 * startLoad asks for finance data, and the reply arrives as a UserFinanceBean event that fills in
 * the balance. The details shortcut sends users without an auth token to the login route first.
 */
package com.velsania.yuwan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.ExchangeStoreActivity;
import com.velsania.yuwan.activity.ToolbarActivity;
import com.velsania.yuwan.bean.UserFinanceBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.view.slidingtab.PagerSlidingTabStrip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaoHomeFragment extends AsyncLoadFragment {
	@BindView(R.id.sliding_tab)
	PagerSlidingTabStrip slidingTabStrip;
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	@BindView(R.id.balance)
	TextView balance;
	/**
	 * A tab key from the arguments, compared with LaoTabItem.tab; it may be null.
	 */
	private String tab;

	@OnClick(R.id.store_area)
	void gotoExchange() {
		getContext().startActivity(new Intent(getContext(), ExchangeStoreActivity.class));
	}

	@OnClick(R.id.detail_area)
	void gotoViewDetail() {
		// An empty or null auth token counts as logged out.
		if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
			NavigateManager.navigateTo(getContext(), "yuwan://user/login");
		} else {
			NavigateManager.navigateTo(getContext(), "yuwan://lao/details");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		Bundle bundle = getArguments();
		if (bundle != null) {
			tab = bundle.getString("extra_tab");
		}
		// The child fragment manager keeps the page fragments nested inside this fragment's
		// lifecycle.
		viewPager.setAdapter(new LaoPagerAdapter(getChildFragmentManager()));
		slidingTabStrip.setViewPager(viewPager);
		int currentTab = getCurrentTab();
		// Index 0 is already the pager's start, so the pager only moves when another tab matches.
		if (currentTab != 0) {
			viewPager.setCurrentItem(getCurrentTab(), true);
		}
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstance) {
		super.onActivityCreated(savedInstance);
		// The cast requires the host activity to be a ToolbarActivity; any other host throws
		// ClassCastException.
		ToolbarActivity activity = (ToolbarActivity)getActivity();
		activity.setCover(R.drawable.income_backgrd);
		activity.transparentToolbar();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(UserFinanceBean bean) {
		if(bean != null){
			// Runs on the main thread because of ThreadMode.MAIN, so the view can be set directly.
			balance.setText(getString(R.string.money_format_number,bean.balance));
		}
	}

	/**
	 * Example: "task" matches TASK and returns 0. An empty, null or unknown key also gives 0.
	 */
	private int getCurrentTab() {
		if (!TextUtils.isEmpty(tab)) {
			for (int i = 0; i < LaoTabItem.values().length; i++) {
				LaoTabItem item = LaoTabItem.values()[i];
				if (TextUtils.equals(item.tab, tab)) {
					return i;
				}
			}
			return 0;
		}
		return 0;
	}

	@Override
	protected void startLoad() {
		RequestCenter.requestUserFinanceBean();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_lao_main;
	}

	private class LaoPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Caches each page by position, so repeated getItem calls return the same instance.
		 */
		private SparseArray<Fragment> fragments = new SparseArray<>();

		public LaoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = fragments.get(position);
			if (fragment == null) {
				LaoTabItem item = LaoTabItem.values()[position];
				// Creates the fragment by class name, with no arguments.
				fragment = Fragment.instantiate(getContext(), item.fragment.getName());
				fragments.append(position,fragment);
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return LaoTabItem.values().length;
		}

		@Override
		public String getPageTitle(int position) {
			return LaoTabItem.values()[position].title;
		}
	}

	enum LaoTabItem {
		/**
		 * The title is read from the app context when the enum initialises. GlobalConfig's context
		 * must therefore exist before LaoTabItem is first used, and the title then stays fixed.
		 */
		TASK(GlobalConfig.getAppContext().getString(R.string.task), "task", LaoTaskFragment.class);
		private String title;
		private String tab;
		private Class<? extends Fragment> fragment;

		LaoTabItem(String title, String tab, Class<? extends Fragment> fragment) {
			this.title = title;
			this.tab = tab;
			this.fragment = fragment;
		}
	}
}
