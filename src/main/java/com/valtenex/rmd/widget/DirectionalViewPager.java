package com.valtenex.rmd.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that pages horizontally or, after setOrientation(VERTICAL), vertically: vertical
 * drags are handed to the pager as horizontal ones, and each page is drawn shifted from its
 * horizontal slot to the matching vertical one.
 */
public class DirectionalViewPager extends ViewPager {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private int orientation = HORIZONTAL;

	public DirectionalViewPager(Context context) {
		super(context);
	}

	public DirectionalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		placePages();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		placePages();
	}

	private void placePages() {
		int width = getWidth();
		for (int i = 0; i < getChildCount(); i++) {
			View page = getChildAt(i);
			if (orientation == VERTICAL && width > 0) {
				float position = (page.getLeft() - getScrollX()) / (float) width;
				page.setTranslationX(-position * width);
				page.setTranslationY(position * getHeight());
			} else {
				page.setTranslationX(0);
				page.setTranslationY(0);
			}
		}
	}

	/** Swaps the event's axes, scaled to this view's size. */
	private MotionEvent swapAxes(MotionEvent event) {
		float width = getWidth();
		float height = getHeight();
		if (width > 0 && height > 0) {
			event.setLocation(event.getY() / height * width, event.getX() / width * height);
		}
		return event;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (orientation != VERTICAL) {
			return super.onInterceptTouchEvent(event);
		}
		boolean intercepted = super.onInterceptTouchEvent(swapAxes(event));
		swapAxes(event);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (orientation != VERTICAL) {
			return super.onTouchEvent(event);
		}
		return super.onTouchEvent(swapAxes(event));
	}
}
