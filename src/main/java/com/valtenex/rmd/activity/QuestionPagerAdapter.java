/*
 * Serves the pre-built page views in activity.pages to a ViewPager. Each position adds its view
 * when the page is created and removes the same view when it is destroyed. The view itself serves
 * as the page key.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

class QuestionPagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // This holds because instantiateItem returns the page view itself as the key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.pages.get(position));
        return activity.pages.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pages.get(position));
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    QuestionPagerAdapter(AssGoutTwoActivity assGoutTwoActivity) {
        this.activity = assGoutTwoActivity;
    }

    final AssGoutTwoActivity activity;
}
