package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.y;
import android.view.View;

/**
 * Pages come from activity.pages. Each page view serves as its own key and is added to or removed
 * from the ViewPager by position.
 */
class QuestionPagerAdapter extends y {
    @Override
    public int b() {
        return activity.pages.size();
    }

    @Override
    public boolean a(View arg0, Object arg1) {
        // Identity comparison works because the page view itself is returned as the key.
        return arg0 == arg1;
    }

    @Override
    public Object a(View container, int position) {
        ((ViewPager) container).addView(activity.pages.get(position));
        return activity.pages.get(position);
    }

    @Override
    public void a(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pages.get(position));
    }

    @Override
    public void b(View arg0) {
    }

    QuestionPagerAdapter(AssGoutTwoActivity assGoutTwoActivity) {
        this.activity = assGoutTwoActivity;
    }

    final AssGoutTwoActivity activity;
}
