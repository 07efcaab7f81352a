/*
 * A ViewPager whose swiping can be switched off: while canScroll is false, both touch handlers
 * return false without calling the superclass, so the pager neither intercepts nor consumes
 * touches.
 */
package com.valtenex.rmd.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomPagerView extends ViewPager {

	/**
	 * 是否可以滑动vivwPager
	 */
	private boolean canScroll = true;

	/**
	 * Only read by the next touch event; the current page is left as is.
	 */
	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	public CustomPagerView(Context context) {
		super(context);
	}

	public CustomPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!canScroll) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canScroll) {
			return false;
		}
		return super.onTouchEvent(ev);
	}
}
