/*
 * Builds a scrolling row of tabs from a ViewPager's adapter and keeps it in step with the pager.
 * setViewPager fills tabsContainer with one FrameLayout per page, each holding a centred TextView;
 * updateTabStyles reads that exact structure back. PageListener feeds currentPosition and
 * currentPositionOffset, which onDraw uses to slide the indicator, and it calls scrollToChild to
 * keep the tab in view. selectedPosition, set when a page is selected, decides which tab gets the
 * selected colour and icon. The setters for icons and typeface restyle tabs that are already
 * built.
 */
package com.lanlenex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Tab strip over a ViewPager: one tab per page (the adapter's page titles, with an optional icon
 * for the selected and unselected state), an indicator line that follows the page while it
 * scrolls, an underline and dividers. Set the public style fields before setViewPager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /** Sizes and heights are in pixels. */
    public int selectedTabTextColor = 0xFF333333;
    public int tabTextColor = 0xFF666666;
    public int tabTextSize;
    public int indicatorHeight;
    public int indicatorColor = 0xFF2E7D32;
    public int dividerColor = 0x1A000000;
    public int underlineHeight;
    /**
     * Only read while setViewPager builds the tabs, so a later change takes effect at the next
     * setViewPager.
     */
    public boolean shouldExpand = false;

    private int underlineColor = 0x1A000000;
    private int dividerPadding;
    private int tabPadding;
    private Typeface tabTypeface = null;
    private int tabTypefaceStyle = Typeface.NORMAL;
    /**
     * Icon resource ids indexed by tab position. A null list or a missing entry means no icon.
     */
    private ArrayList<Integer> selectResIdArr;
    private ArrayList<Integer> unSelectResIdArr;

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * currentPosition and currentPositionOffset track the scroll reported by the pager, while
     * selectedPosition tracks the selected page; the two differ during a swipe.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private int selectedPosition = 0;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to the strip's width, so weighted tabs
        // (shouldExpand) fill it when they are narrower than the screen.
        setFillViewport(true);
        // HorizontalScrollView skips onDraw by default; the underline, indicator and dividers need
        // it.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSelectResIdArr(ArrayList<Integer> selectResIdArr) {
        this.selectResIdArr = selectResIdArr;
        updateTabStyles();
    }

    public void setUnSelectResIdArr(ArrayList<Integer> unSelectResIdArr) {
        this.unSelectResIdArr = unSelectResIdArr;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        updateTabStyles();
    }

    /**
     * Builds one tab per page of the pager's adapter and follows the pager from then on.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageListener());
        tabsContainer.removeAllViews();
        // The pager must already have an adapter when this is called.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // The text and its icon stay together in the middle of the tab.
            TextView text = new TextView(getContext());
            text.setText(pager.getAdapter().getPageTitle(i));
            text.setSingleLine();
            // With the default 16dp tab padding this gives a gap of about 5dp between icon and
            // text.
            text.setCompoundDrawablePadding(tabPadding / 3);
            FrameLayout tab = new FrameLayout(getContext());
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.addView(text, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Both positions start at the pager's current item, so the indicator and the selected
        // style agree before any page event arrives.
        currentPosition = selectedPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles();
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Each child must be a FrameLayout whose first child is the TextView, as setViewPager
            // builds them.
            TextView text = (TextView) ((FrameLayout) tabsContainer.getChildAt(i)).getChildAt(0);
            boolean selected = i == selectedPosition;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            text.setTypeface(tabTypeface, tabTypefaceStyle);
            text.setTextColor(selected ? selectedTabTextColor : tabTextColor);
            ArrayList<Integer> icons = selected ? selectResIdArr : unSelectResIdArr;
            // A resource id of 0 removes the left drawable.
            int icon = icons != null && i < icons.size() ? icons.get(i) : 0;
            text.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
    }

    /**
     * Scrolls so that the tab under the indicator stays in view.
     */
    private void scrollToChild(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Centres the tab being scrolled to. Example: tab left 300, width 100, offset 0.5 and
        // strip width 400 give 300 + 50 - 150 = 200. A negative x is raised to 0, and
        // HorizontalScrollView limits the far end.
        int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(x, 0), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline spans the whole container, which can be wider than the visible strip when
        // the tabs scroll.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        // The indicator slides from the current tab towards the next one with the page offset.
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Example: current tab spans 0–100, next tab 100–250, offset 0.4, so left = 40 and right =
        // 100 + 0.4 × 150 = 160. The last tab has no next tab, so its indicator does not move.
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);

        paint.setColor(dividerColor);
        for (int i = 0; i < count - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            // One-pixel dividers sit between tabs, inset by dividerPadding at top and bottom;
            // there is none after the last tab.
            canvas.drawRect(tab.getRight(), dividerPadding, tab.getRight() + 1, height - dividerPadding, paint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The pager reports the leftmost visible page with an offset from 0 up to, but not
            // including, 1, which matches how onDraw blends toward the next tab.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToChild(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Selection changes only text colours and icons; the indicator follows the scroll
            // callbacks.
            selectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once scrolling stops, the strip snaps to the settled page with zero offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }
    }
}
