package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class PagerAdapter extends android.support.v4.view.y {
	final PersonalInfoActivity activity;

	PagerAdapter(PersonalInfoActivity ownerActivity) {
		activity = ownerActivity;
	}

	/**
	 * Adds the page view and returns that same view, so the identity check below matches a view to
	 * its own key.
	 */
	@Override
	public Object a(View container, int position) {
		((ViewPager) container).addView((View) activity.pages.get(position));
		return activity.pages.get(position);
	}

	@Override
	public int b() {
		return activity.pages.size();
	}

	@Override
	public boolean a(View view, Object object) {
		boolean isSame = false;
		if (view == object) {
			isSame = true;
		}

		return isSame;
	}

	@Override
	public void b(View container) {
	}

	/**
	 * Removes the view found at this position in pages, so pages must keep its order while views
	 * are attached.
	 */
	@Override
	public void a(View container, int position, Object object) {
		((ViewPager) container).removeView((View) activity.pages.get(position));
	}
}
