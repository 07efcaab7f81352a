package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.y;
import android.view.View;

/**
 * Pages are the views held in activity.pages; removal looks the view up by position there, so the
 * list order must not change while pages are attached.
 */
class EvaUprPagerAdapter extends y {

	final EvaUprReportActivity activity;

	EvaUprPagerAdapter(EvaUprReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public int b() {
		return activity.pages.size();
	}

	@Override
	public Object a(View container, int position) {
		((ViewPager) container).addView((View) activity.pages.get(position));
		return activity.pages.get(position);
	}

	@Override
	public void a(View container, int position, Object object) {
		((ViewPager) container).removeView((View) activity.pages.get(position));
	}

	@Override
	public boolean a(View container, Object object) {
		return container == object;
	}

	@Override
	public void b(View arg0) {

	}

}
