/*
 * Serves the prebuilt views in activity.pages to the consult ViewPager. Each page is added to the
 * pager when the pager needs it and removed when the pager drops it. The view itself is the key
 * object, which is why isViewFromObject compares by identity. The count follows the size of the
 * list, so any change to pages has to be followed by notifying the adapter.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class ConsultPagerAdapter extends PagerAdapter {
    final ConsultDetailActivity activity;

    ConsultPagerAdapter(ConsultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView((View) activity.pages.get(arg1));
        return activity.pages.get(arg1);
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) activity.pages.get(arg1));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public void finishUpdate(View arg0) {
    }
}
