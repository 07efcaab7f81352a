/*
 * Supplies the activity's prebuilt page views to a ViewPager. The page count comes from
 * activity.pages, and each position's view is added to or removed from the container as the pager
 * asks. The view itself serves as the page key.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class CareAnswerPagerAdapter extends android.support.v4.view.PagerAdapter {
    final UserCareAnswerActivity activity;

    CareAnswerPagerAdapter(UserCareAnswerActivity activity) {
        this.activity = activity;
    }

    // 页面数量
    @Override
    public int getCount() {
        return activity.pages.size();
    }

    // 添加页面
    @Override
    public Object instantiateItem(View container, int i) {
        ((ViewPager) container).addView(activity.pages.get(i));
        return activity.pages.get(i);
    }

    // 移除页面
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pages.get(position));
    }

    /**
     * Left empty because nothing needs finishing after the pager adds or removes pages.
     */
    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity match holds because instantiateItem returns the added page View itself as the
        // key.
        return view == object;
    }
}
