/*
 * Measures the grid against a huge AT_MOST height while the public adaptiveHeight flag is true, so
 * it takes the height of all its rows instead of scrolling.
 */
package com.valtenex.rmd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AdaptiveHeightGridView extends GridView {

	public boolean adaptiveHeight = true;

	public AdaptiveHeightGridView(Context context) {
		this(context, null);
	}

	public AdaptiveHeightGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdaptiveHeightGridView(Context context, AttributeSet attrs,
	        int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (adaptiveHeight) {
			// The shift keeps the size within the 30 bits a MeasureSpec holds below its two mode
			// bits.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
			        MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
