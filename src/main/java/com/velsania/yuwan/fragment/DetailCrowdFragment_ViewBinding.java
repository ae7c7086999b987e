/*
 * Connects DetailCrowdFragment's annotated fields and click handlers to a view tree. The
 * constructor finds each view by id under source, casts it to the field's type and stores it on
 * the fragment. It gives the follow, buy and customer-service views click listeners that call
 * clickFollowButton, clickBuyButton and clickCustomerService. Those three views are kept so unbind
 * can detach their listeners again. unbind nulls every field it set and may run only once per
 * binding.
 */
package com.velsania.yuwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsania.yuwan.R;

public class DetailCrowdFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; null after unbind, which is how a second unbind is detected.
     */
    private DetailCrowdFragment target;

    /**
     * Views that carry click listeners, kept only so unbind can remove them.
     */
    private View view2131689732;
    private View view2131689763;
    private View view2131689667;

    @UiThread
    public DetailCrowdFragment_ViewBinding(final DetailCrowdFragment target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the id is absent or the
        // view has another type.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.sponser = Utils.findRequiredViewAsType(source, R.id.sponsor, "field 'sponser'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
        target.peopleCount = Utils.findRequiredViewAsType(source, R.id.people_count, "field 'peopleCount'", TextView.class);
        target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", TextView.class);
        target.achieveRate = Utils.findRequiredViewAsType(source, R.id.achieve_rate, "field 'achieveRate'", TextView.class);
        target.dayCount = Utils.findRequiredViewAsType(source, R.id.day_count, "field 'dayCount'", TextView.class);
        target.crowdDetail = Utils.findRequiredViewAsType(source, R.id.crowd_detail, "field 'crowdDetail'", LinearLayout.class);
        // follow_button is both a field and a click target, so it is fetched once as a plain View,
        // then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.follow_button, "field 'followButton' and method 'clickFollowButton'");
        target.followButton = Utils.castView(view, R.id.follow_button, "field 'followButton'", LinearLayout.class);
        view2131689732 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not send two follow requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFollowButton();
            }
        });
        target.followText = Utils.findRequiredViewAsType(source, R.id.follow_text, "field 'followText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buy_button, "field 'buyButton' and method 'clickBuyButton'");
        target.buyButton = Utils.castView(view, R.id.buy_button, "field 'buyButton'", TextView.class);
        view2131689763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBuyButton();
            }
        });
        target.totalCountArea = Utils.findRequiredViewAsType(source, R.id.total_count_area, "field 'totalCountArea'", LinearLayout.class);
        // customer_service has no field; it is looked up only to attach its click handler.
        view = Utils.findRequiredView(source, R.id.customer_service, "method 'clickCustomerService'");
        view2131689667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCustomerService();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DetailCrowdFragment target = this.target;
        // A second unbind fails here instead of running on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.sponser = null;
        target.title = null;
        target.status = null;
        target.totalCount = null;
        target.peopleCount = null;
        target.target = null;
        target.achieveRate = null;
        target.dayCount = null;
        target.crowdDetail = null;
        target.followButton = null;
        target.followText = null;
        target.buyButton = null;
        target.totalCountArea = null;

        // Removing the listeners stops these views from holding the fragment through them.
        view2131689732.setOnClickListener(null);
        view2131689732 = null;
        view2131689763.setOnClickListener(null);
        view2131689763 = null;
        view2131689667.setOnClickListener(null);
        view2131689667 = null;
    }
}
