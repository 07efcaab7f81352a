/*
 * Supplies the guide pager with one GuidePageFragment per entry in GuideActivity.guideImages, each
 * created with its page index.
 */
package com.valtenex.rmd.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class GuidePagerAdapter extends FragmentPagerAdapter {

    final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity act, FragmentManager fm) {
        super(fm);
        this.activity = act;
    }

    @Override
    public Fragment getItem(int i) {
        return GuidePageFragment.newInstance(i);
    }

    @Override
    public int getCount() {
        return GuideActivity.guideImages.length;
    }

}
