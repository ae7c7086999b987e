/*
 * Connects DetailGoodActivity's fields to views found by id in a source view. It also wires three
 * click targets to clickCollect, clickExchange and clickCustomerService through
 * DebouncingOnClickListener. The one-argument constructor uses the activity window's decor view as
 * the source. unbind nulls every bound field in the activity, removes the three click listeners
 * and drops the stored views. A second unbind call throws IllegalStateException.
 */
package com.velsania.yuwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class DetailGoodActivity_ViewBinding implements Unbinder {
	/**
	 * The activity being bound. It is null after unbind, which is how a repeated unbind is
	 * detected.
	 */
	private DetailGoodActivity target;

	/**
	 * These views are kept only so unbind can remove their click listeners.
	 */
	private View view2131689667;
	private View view2131689668;
	private View view2131689670;

	@UiThread
	public DetailGoodActivity_ViewBinding(DetailGoodActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DetailGoodActivity_ViewBinding(final DetailGoodActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails when the view is missing or has another type; the string
		// names the field in that error.
		target.mSimpleToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mSimpleToolBar'", Toolbar.class);
		target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.mToolBarTitle, "field 'mToolBarTitle'", TextView.class);
		target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
		target.inventory = Utils.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", TextView.class);
		target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", LinearLayout.class);
		// collect_button is looked up once and serves both as the collectButton field and as the
		// clickCollect target.
		view = Utils.findRequiredView(source, R.id.collect_button, "field 'collectButton' and method 'clickCollect'");
		target.collectButton = Utils.castView(view, R.id.collect_button, "field 'collectButton'", LinearLayout.class);
		view2131689668 = view;
		// DebouncingOnClickListener ignores further clicks until the main thread runs a posted
		// reset, so a quick double tap calls clickCollect once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickCollect();
			}
		});
		target.collectText = Utils.findRequiredViewAsType(source, R.id.collect_text, "field 'collectText'", TextView.class);
		view = Utils.findRequiredView(source, R.id.exchange_button, "field 'exchaneButton' and method 'clickExchange'");
		target.exchaneButton = Utils.castView(view, R.id.exchange_button, "field 'exchaneButton'", TextView.class);
		view2131689670 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickExchange();
			}
		});
		// customer_service has no field; only its view is kept, for removing the listener.
		view = Utils.findRequiredView(source, R.id.customer_service, "method 'clickCustomerService'");
		view2131689667 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickCustomerService();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		DetailGoodActivity target = this.target;
		// A second unbind fails with an exception instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so the check above trips on any later call.
		this.target = null;

		target.mSimpleToolBar = null;
		target.mToolBarTitle = null;
		target.cover = null;
		target.title = null;
		target.price = null;
		target.inventory = null;
		target.goodsDetail = null;
		target.collectButton = null;
		target.collectText = null;
		target.exchaneButton = null;

		// The listeners are removed so these views no longer call into the activity.
		view2131689668.setOnClickListener(null);
		view2131689668 = null;
		view2131689670.setOnClickListener(null);
		view2131689670 = null;
		view2131689667.setOnClickListener(null);
		view2131689667 = null;
	}
}
