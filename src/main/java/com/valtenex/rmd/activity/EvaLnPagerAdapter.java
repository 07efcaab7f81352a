package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.y;
import android.view.View;

/**
 * Pages are the views held in activity.pages; a page is found and removed by its position in that
 * list, so indices must stay stable while shown.
 */
class EvaLnPagerAdapter extends y {

	final EvaLnReportActivity activity;

	EvaLnPagerAdapter(EvaLnReportActivity activity) {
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
