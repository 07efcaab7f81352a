/*
 * Adapts the HAQ report activity's prebuilt page views to a ViewPager. The pager gets the view at
 * a position added on request and removed on destruction, with nothing done after an update.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class EvaHaqPagerAdapter extends android.support.v4.view.PagerAdapter {
    final EvaHaqReportActivity activity;

    EvaHaqPagerAdapter(EvaHaqReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The object returned for a page is the view itself, so identity decides the match.
        return view == obj;
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView(activity.pages.get(position));
        return activity.pages.get(position);
    }

    @Override
    public void destroyItem(View view, int position, Object arg2) {
        ((ViewPager) view).removeView(activity.pages.get(position));
    }

    @Override
    public void finishUpdate(View arg0) {
    }
}
