/*
 * Keeps a row of TextView tabs in step with a ViewPager: setViewPager builds one tab per adapter
 * page and registers pageListener, tab taps move the pager, and the pager's onPageSelected calls
 * selectTab. selectTab records currentPosition, recolours the tabs, scrolls the row and
 * invalidates; onDraw then paints the indicator under the tab at currentPosition. The strip keeps
 * no copy of the page count, so tabs are rebuilt only when setViewPager runs again.
 */
package com.velsania.yuwan.view.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of tabs over a ViewPager, titled by the adapter's page titles. Tapping a tab shows its
 * page; the current page's tab is selected and underlined, and the row scrolls to keep it in view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int INDICATOR_HEIGHT_DP = 2;
    private static final int TAB_PADDING_DP = 16;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    /**
     * Index of the selected tab, read by onDraw; only selectTab sets it.
     */
    private int currentPosition;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to at least the strip's width, so the weight-1 tabs share the
        // spare room when their text is narrower than the strip.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // HorizontalScrollView skips onDraw unless this flag is cleared, and the indicator is
        // painted in onDraw.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (INDICATOR_HEIGHT_DP * density);
        tabPadding = (int) (TAB_PADDING_DP * density);
        indicatorPaint.setColor(Color.parseColor("#FF4081"));

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per page of the pager's adapter, which must be set before this call.
     */
    public void setViewPager(ViewPager viewPager) {
        // Unregisters from the earlier pager so it no longer drives this strip's selection.
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(pageListener);

        // Old tabs go first; a pager with no adapter leaves the strip empty.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Marks the pager's current item as selected at once, since pageListener only hears later
        // page changes.
        selectTab(pager.getCurrentItem());
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the pager moves here; the highlight follows through pageListener's
                // onPageSelected.
                pager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
    }

    private void selectTab(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            // The selected tab's text takes the indicator colour; all others turn dark grey.
            tab.setTextColor(i == position ? indicatorPaint.getColor() : Color.DKGRAY);
        }
        View current = tabsContainer.getChildAt(position);
        if (current != null) {
            // Centres the tab in the strip: a 200 px wide strip and a 100 px tab at left 300
            // scroll to 300 - 50 = 250; the scroll view clamps targets outside its range.
            smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index out of range, so no indicator is drawn before the
        // tabs exist.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
