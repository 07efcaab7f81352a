package com.valtenex.rmd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class EssgPagerAdapter extends android.support.v4.view.y {

	EssgPagerAdapter(DiaEssgActivity activity) {
		this.activity = activity;
	}

	@Override
	public int b() {
		return activity.pages.size();
	}

	@Override
	public boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public void a(View view, int position, Object object) {
		((ViewPager) view).removeView(activity.pages.get(position));
	}

	@Override
	public Object a(View container, int position) {
		((ViewPager) container).addView(activity.pages.get(position));
		// The page view itself is the returned key, which a(View, Object) compares by identity.
		return activity.pages.get(position);
	}

	@Override
	public void b(View view) {
	}

	private final DiaEssgActivity activity;
}
