/*
 * Shows a bottom sheet where the user picks one crowdfunding grade from a grid and then goes on to
 * the crowd-order payment route with that grade. The dialog keeps its own list of ranges. The grid
 * adapter holds the selected index; clicking a cell updates that index, redraws the grid and
 * rebinds the header through bindRange. The buy handler reads the adapter's index, so a purchase
 * can only go through after show. The header also shows the grade count and the user's balance
 * from GlobalConfig.
 */
package com.velsania.yuwan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.UserFinanceBean;
import com.velsania.yuwan.bean.crowdfunding.CrowdfundingRange;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanIntent;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseCrowdGradeDialog {
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.balance)
    TextView balanceView;
    @BindView(R.id.grade_grid)
    GridView gradeGrid;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.buy_button)
    TextView buyButton;
    @BindView(R.id.surplus)
    TextView surplus;


    private Context context;
    private Dialog dialog;

    private GridAdapter adapter;

    /**
     * A private list filled from the one passed in, so later changes to the caller's list do not
     * reach the grid; the range objects themselves are shared.
     */
    private List<CrowdfundingRange> ranges = new ArrayList<>();

    @OnClick(R.id.close_button)
    void clickClose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.buy_button)
    void clickBuy() {
        // The bound check also covers an empty list, where index 0 is not below size 0, so nothing
        // is opened. Before show the adapter is null and the click does nothing.
        if (adapter != null && adapter.currentSelected < ranges.size()) {
            CrowdfundingRange range = ranges.get(adapter.currentSelected);
            if (range != null) {
                Bundle extra = new Bundle();
                // The range travels as a Serializable extra, so the payment screen must read it
                // back with the same key.
                extra.putSerializable(YuwanIntent.EXTRA_CROWD_RANGE, range);
                NavigateManager.navigateTo(context, YuwanIntent.YUWAN_PAY_CROWD_ORDER, extra);
            }
        }

        // Closes whether or not a route was opened.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public ChooseCrowdGradeDialog(Context context, List<CrowdfundingRange> ranges) {
        this.context = context;
        // A null list leaves the dialog empty instead of failing.
        if (ranges != null) {
            this.ranges.addAll(ranges);
        }
    }

    public void show() {
        dialog = new Dialog(context, R.style.dialog_share);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = ViewUtil.inflate(context, R.layout.dialog_choose_grade);
        ButterKnife.bind(this, view);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();

        bindInitData();
    }

    private void bindInitData() {
        // The title format receives the grade count, e.g. 3 when three ranges were given.
        topTitle.setText(context.getString(R.string.choose_crowd_range_title, ranges.size()));

        // The header starts on the first grade, matching the adapter's default selection of 0.
        // With no ranges, the labels keep their layout text.
        if (ranges.size() > 0) {
            bindRange(ranges.get(0));
        }

        adapter = new GridAdapter();
        gradeGrid.setAdapter(adapter);

        UserFinanceBean financeBean = GlobalConfig.getUserFinanceBean();
        int balance = 0;
        if (financeBean != null) {
            // intValue drops any fractional part of the balance; with no finance data the balance
            // shows 0.
            balance = financeBean.balance.intValue();
        }
        balanceView.setText(context.getString(R.string.auction_price_format, balance));
    }

    private void bindRange(CrowdfundingRange range) {
        title.setText(range.title);
        description.setText(range.description);

        if (range.cover != null) {
            GlideUtil.loadCover(range.cover.url, cover);
        }

        // range.price must be non-null, because it is formatted through doubleValue.
        price.setText(context.getString(R.string.money_format_number, range.price.doubleValue()));

        // The enabled state and label are reset on every bind because one button serves every
        // grade. Without the reset, picking a full grade and then an open one would leave the
        // button disabled.
        buyButton.setEnabled(true);
        buyButton.setText(R.string.crowd_buy);
        // A maxJoinNum of 0 or less means no cap, so no remaining count is written and the button
        // stays enabled.
        if (range.maxJoinNum > 0) {
            // The second number is the places left: with a cap of 100 and 40 joined, the format
            // receives 100 and 60, and the result is parsed as HTML.
            surplus.setText(Html.fromHtml(context.getString(R.string.surplus_format, range.maxJoinNum, range.maxJoinNum - range.currentJoinNum)));
            // At or over the cap the grade cannot be bought, so the button is disabled and
            // relabelled.
            if (range.currentJoinNum >= range.maxJoinNum) {
                buyButton.setEnabled(false);
                buyButton.setText(R.string.crowd_range_full);
            }
        }
    }

    /**
     * View holder kept in each cell's tag so that recycled cells skip findViewById.
     */
    private class GridItemViewTag {
        TextView price;
    }

    private class GridAdapter extends BaseAdapter {
        /**
         * Index of the selected grade, read by clickBuy; starts on the first grade.
         */
        private int currentSelected = 0;

        @Override
        public int getCount() {
            return ranges.size();
        }

        @Override
        public Object getItem(int i) {
            return ranges.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types, open and sold out, matching the two layouts that getView inflates.
            return 2;
        }

        @Override
        public int getItemViewType(int i) {
            // Same rule as getView: sold-out grades use their own layout, so recycled cells match.
            CrowdfundingRange range = ranges.get(i);
            return (range.currentJoinNum >= range.maxJoinNum && range.maxJoinNum != 0) ? 1 : 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final CrowdfundingRange range = ranges.get(i);
            final int position = i;
            GridItemViewTag tag;
            // A layout is inflated only for a new cell. A recycled cell already has the right
            // layout, because the grid only hands back views of the type getItemViewType gave for
            // this position.
            if (view == null) {
                if (range.currentJoinNum >= range.maxJoinNum && range.maxJoinNum != 0) {
                    view = ViewUtil.inflate(viewGroup, R.layout.grid_item_crowd_grade_soldout);
                } else {
                    view = ViewUtil.inflate(viewGroup, R.layout.grid_item_crowd_grade);
                }
                tag = new GridItemViewTag();
                tag.price = (TextView) view.findViewById(R.id.price);
                view.setTag(tag);
            } else {
                tag = (GridItemViewTag) view.getTag();
            }
            // The activated state marks the selected cell, so the layout's state drawables can
            // highlight it.
            view.setActivated(i == currentSelected);

            tag.price.setText(context.getString(R.string.money_format_number, range.price.doubleValue()));

            // A new listener is set on every bind so a recycled cell reports its current position
            // and range. Sold-out cells are clickable too, and bindRange then disables the buy
            // button.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSelected = position;
                    // notifyDataSetChanged redraws every cell, so the previously selected cell
                    // loses its activated state.
                    notifyDataSetChanged();

                    bindRange(range);
                }
            });

            return view;
        }
    }
}
