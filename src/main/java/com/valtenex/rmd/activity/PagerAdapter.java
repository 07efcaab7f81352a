/*
 * Pages the activity's prepared views in a ViewPager. Each page view is its own key:
 * instantiateItem adds the view and returns it, isViewFromObject compares by identity, and
 * destroyItem removes it again.
 */
package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class PagerAdapter extends android.support.v4.view.PagerAdapter {
	final PersonalInfoActivity activity;

	PagerAdapter(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) activity.pages.get(position));
		return activity.pages.get(position);
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		boolean isSame = false;
		if (view == object) {
			isSame = true;
		}

		return isSame;
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) activity.pages.get(position));
	}
}
