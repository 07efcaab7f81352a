package com.valtenex.rmd.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valtenex.rmd.R;

/**
 * Draws circles (one for each view). The current view position is filled and
 * others are only stroked.
 */
public class CirclePageIndicator extends View {
	/**
	 * 页面圆点底色画笔
	 */
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * 页面圆点边框画笔
	 */
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * 当前页面圆点填充画笔
	 */
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * 页面圆点是否居中
	 */
	private boolean centered;
	
	/**
	 * 圆点半径
	 */
	private float radius;
	
	/**
	 * 圆点数量
	 */
	private int totalCount;
	
	/**
	 * 当前位置
	 */
	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * attrs is only passed to super. Colours, stroke width and radius come from resource defaults
	 * and can be changed later through the setters.
	 */
	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		final Resources res = getResources();
		final int defaultPageColor = res
		        .getColor(R.color.default_circle_indicator_page_color);
		final int defaultFillColor = res
		        .getColor(R.color.default_circle_indicator_fill_color);
		final int defaultStrokeColor = res
		        .getColor(R.color.default_circle_indicator_stroke_color);
		final float defaultStrokeWidth = res
		        .getDimension(R.dimen.default_circle_indicator_stroke_width);
		final float defaultRadius = res
		        .getDimension(R.dimen.default_circle_indicator_radius);

		centered = true;

		pagePaint.setStyle(Paint.Style.FILL);
		pagePaint.setColor(defaultPageColor);

		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(defaultStrokeColor);
		strokePaint.setStrokeWidth(defaultStrokeWidth);

		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(defaultFillColor);

		radius = defaultRadius;
	}
	
	/**
	 * Determines the width of this view
	 * 
	 * @param measureSpec
	 *            A measureSpec packed into an int
	 * @return The width of the view, honoring constraints from measureSpec
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specSize;
		} else {
			// Calculate the width according the views count
			result = (int) ((totalCount > 0 ? totalCount * 2 * radius + (totalCount - 1) * radius : 0)
					+ (getPaddingLeft() + getPaddingRight()) + 1);
			// Respect AT_MOST value if that was what is called for by
			// measureSpec
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}

		return result;
	}

	/**
	 * Determines the height of this view
	 * 
	 * @param measureSpec
	 *            A measureSpec packed into an int
	 * @return The height of the view, honoring constraints from measureSpec
	 */
	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specSize;
		} else {
			// Measure the height
			result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
			// Respect AT_MOST value if that was what is called for by
			// measureSpec
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	public int getFillColor() {
		return fillPaint.getColor();
	}

	public int getPageColor() {
		return pagePaint.getColor();
	}

	public float getRadius() {
		return radius;
	}

	public int getStrokeColor() {
		return strokePaint.getColor();
	}

	public float getStrokeWidth() {
		return strokePaint.getStrokeWidth();
	}

	public int getTotalCount() {
		return totalCount;
	}

	@Override
    protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		final int count = totalCount;
		// With no dots there is nothing to draw, and measureWidth returns only padding plus 1.
		if (count == 0) {
			return;
		}
		
		// An out-of-range page is clamped to the last dot. setCurrentItem invalidates, so the dots
		// are drawn on the next pass and this pass draws nothing.
		if (currentPage >= count) {
			setCurrentItem(count - 1);
			return;
		}
		
		final int width = getWidth();
		final int paddingLeft = getPaddingLeft();
		final int paddingRight = getPaddingRight();
		final int paddingTop = getPaddingTop();
		// Dot centres are 3r apart, so the gap between dots is one radius.
		final float spacing = 2 * radius + radius;
		
        float centerY = paddingTop + radius;
        float leftX = paddingLeft + radius;
        
        if (centered) {
        	// The dots span (3*count-1)*r from the first left edge to the last right edge. They
        	// are shifted so this span sits in the middle of the padded width. For example, 3 dots
        	// at r=4 span 32, so they are moved left by 16 from the centre.
        	leftX += ((width - paddingLeft - paddingRight) / 2.0f) - (((3 * count - 1) * radius) / 2.0f);
        }
        
        float radiusWidthStroke = radius;
        if (strokePaint.getStrokeWidth() > 0) {
        	// The stroke is drawn centred on radius r, so its inner edge is at r - width/2. The
        	// page fill is shrunk to that radius. For example, r=4 with width 2 gives a fill
        	// radius of 3.
        	radiusWidthStroke -= strokePaint.getStrokeWidth() / 2.0f;
        }
		
		// Draw stroked circles
		for (int iLoop = 0; iLoop < count; iLoop++) {
			float cx = leftX + (iLoop * spacing);
			// A fully transparent page colour draws nothing, so the call is skipped.
			if (pagePaint.getAlpha() > 0) {
				canvas.drawCircle(cx, centerY, radiusWidthStroke, pagePaint);
			}
			// The outline is drawn only when the stroke width is positive.
			if (radiusWidthStroke != radius) {
				canvas.drawCircle(cx, centerY, radius, strokePaint);
			}
		}
		
		// Draw the filled circle according to the current scroll
		float cx = leftX + (currentPage * spacing);
		// The current dot is drawn last, so its fill covers the page fill and the outline at that
		// position.
		canvas.drawCircle(cx, centerY, radius, fillPaint);
    }
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
    }
	
	/**
	 * Set whether or not the indicator should be centered.
	 * 
	 * @param centered
	 *            Set {@code true} if centered, {@code false} otherwise.
	 */
	public void setCentered(boolean centered) {
		this.centered = centered;
		invalidate();
	}
	
	/**
	 * 设置当前显示item的位置
	 * 
	 * @param item
	 */
	public void setCurrentItem(int item) {
		currentPage = item;
		invalidate();
	}
	
	/**
	 * Set the fill color of the progress marker.
	 * 
	 * @param fillColor
	 *            Integer with color value.
	 */
	public void setFillColor(int fillColor) {
		fillPaint.setColor(fillColor);
		invalidate();
	}
	
	/**
	 * Set the color of the page. (i.e. the non-filled portion of the circles)
	 * 
	 * @param pageColor
	 *            Integer with color value
	 */
	public void setPageColor(int pageColor) {
		pagePaint.setColor(pageColor);
		invalidate();
	}
	
	/**
	 * Set the radius of the tab indicators of the circles.
	 * 
	 * @param radius
	 *            radius radius value
	 */
	public void setRadius(float radius) {
		this.radius = radius;
		invalidate();
	}
	
	/**
	 * Set the fill color of the stroke around the tab indicators
	 * 
	 * @param strokeColor
	 *            Integer with color value.
	 */
	public void setStrokeColor(int strokeColor) {
		strokePaint.setColor(strokeColor);
		invalidate();
	}

	/**
	 * Set the width of the stroke around the tab indicators
	 * 
	 * @param strokeWidth
	 *            width to set
	 */
	public void setStrokeWidth(float strokeWidth) {
		strokePaint.setStrokeWidth(strokeWidth);
		invalidate();
	}

	/**
	 * 设置圆点数量
	 * 
	 * @param totalCount
	 *            number tabs to display
	 */
	public void setTotalCount(int totalCount) {
		// The width depends on the count, so the view is measured and drawn again.
		this.totalCount = totalCount;
		requestLayout();
		invalidate();
	}
}
