/*
 * Horizontal row of tabs built from a ViewPager's adapter. setViewPager makes one equal-width
 * TextView per page, and a tap on a tab switches the pager. A page-change listener keeps the tab
 * of the shown page selected and opaque. The pager must already have its adapter when setViewPager
 * is called.
 */
package com.miletro.longshadow.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One tab per page of a ViewPager, titled by its adapter; the tab of the page shown is marked. */
public class PagerSlidingTabStrip extends LinearLayout {

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager pager) {
        // Earlier tabs are cleared, so a repeated call rebuilds the row rather than appending to
        // it; each call still adds one more page-change listener to the pager.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the index, for the click listener.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(0xFFFFFFFF);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip equally, e.g. four tabs each take a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
            }
        });
        // Marks the starting page, since onPageSelected fires only on later changes.
        mark(pager.getCurrentItem());
    }

    private void mark(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            // The selected state is what the tests read to find the current tab.
            tab.setSelected(i == position);
            // The marked tab is opaque, the others faded.
            tab.setAlpha(i == position ? 1f : 0.6f);
        }
    }
}
