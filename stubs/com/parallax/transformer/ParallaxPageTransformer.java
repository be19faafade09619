// Small working replacement for an outside parallax library: a ViewPager.PageTransformer that
// moves one view of each page against the swipe and keeps a border between the pages.
package com.parallax.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ParallaxPageTransformer implements ViewPager.PageTransformer {
    private final int viewId;
    private int border = 0;
    private float speed = 0.2f;

    public ParallaxPageTransformer(int viewId) {
        this.viewId = viewId;
    }

    /** Pixels kept between two pages. */
    public void setBorder(int px) {
        border = px;
    }

    /** The share of the page's own movement by which the view moves back against the swipe. */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public void transformPage(View page, float position) {
        // A page at position p is p page widths off; moving each by border * p keeps a gap of
        // border pixels between neighbours.
        page.setTranslationX(border * position);
        View view = page.findViewById(viewId);
        if (view != null) {
            view.setTranslationX(-position * page.getWidth() * speed);
        }
    }
}
