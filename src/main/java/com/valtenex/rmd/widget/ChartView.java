/*
 * Draws a touch-aware line chart of trend points over a window of 30 or 45 columns ending today,
 * with a filled area under the line, three date labels on x and three value labels on y. loadData
 * sorts the input, keeps the points that fall inside the window one per segment, gives each a
 * column index and sets the y scale; onDraw then paints axes and grid, the data, an optional touch
 * prompt and, on the first draw after each load, the point markers. Geometry is rebuilt by
 * onMeasure through recomputeLayout; until then the fields hold values computed for an 800 by 800
 * view. setType recomputes the column width and, once refreshXLabels has set endDate, the date
 * labels. Touch events only record touchX and a touching flag, and the next draw picks the entry
 * nearest to that x.
 */
package com.valtenex.rmd.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.core.Logger;
import com.valtenex.rmd.R;
import com.valtenex.rmd.util.DateShiftUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Lint warnings for SimpleDateFormat without a locale and for Handler leaks are suppressed for the
 * whole class.
 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class ChartView extends View implements GestureDetector.OnGestureListener {

	/**
	 * 24小时制日期时间
	 */
	private final String sourcePattern = "yyyyMMddHHmmss";
	// Output patterns for labels and prompts; incoming time strings are always read with
	// sourcePattern.
	private final String datePattern = "yyyy.MM.dd";
	private final String dateTimePattern = "yyyy.MM.dd HH:mm";

	// Field initialisers divide the plot by these as named, while recomputeLayout uses yDivisions
	// (6.5) for xStep and xDivisions (5.5) for yStep.
	private final float xDivisions = 5.5f;
	private final float yDivisions = 6.5f;

	// Y steps from the axis up to maxValue; labels sit at steps 5, 3 and 1, and yScale maps
	// maxValue to 5 * yStep.
	private final int yStepCount = 5;
	
	// When false, drawLatestResult draws nothing, so zero or one entry leaves the plot empty.
	public boolean enabled = true;

	private int viewWidth = 800, viewHeight = 800;
	private float padding = getResources().getDimensionPixelOffset(R.dimen.padding_10);
	private float labelWidth = 150.0f;
	private float lineHeight = 50.0f;
	private float yLabelHeight = 50.0f;
	
	// Plot rectangle and grid steps in pixels; recomputeLayout replaces them on every measure
	// pass.
	private float plotLeft = 150.0f;
	private float plotRight = viewWidth - padding;
	private float plotTop = 100.0f + padding;
	private float plotBottom = viewHeight - padding;
	private float xStep = (plotRight - plotLeft) / xDivisions;
	private float yStep = (plotBottom - plotTop) / yDivisions;
	private int textSize = getResources().getDimensionPixelOffset(R.dimen.chart_view_text_size_default);
	private int yTextSize = getResources().getDimensionPixelOffset(R.dimen.chart_view_y_text_size_default);
	private int axisLineWidth = getResources().getDimensionPixelOffset(R.dimen.chart_view_xy_line_width);
	private int dataLineWidth = getResources().getDimensionPixelOffset(R.dimen.chart_view_data_line_width);
	private int gridLineWidth = getResources().getDimensionPixelOffset(R.dimen.chart_view_grid_line_width);
	private int promptLineWidth = getResources().getDimensionPixelOffset(R.dimen.chart_view_prompt_line_width);
	private int axisColor = 0xffffffff;
	// Public colours are read at each draw, so changes show after the next invalidate.
	public int dataColor = 0xffffffff;
	private int gridColor = 0xffffffff;
	public int fillColor = Color.argb(120, 255, 255, 255);
	private int promptBgColor = Color.argb(150, 255, 255, 255);
	private int textColor = 0xffffffff;
	private float promptRadius = getResources().getDimensionPixelOffset(R.dimen.chart_view_prompt_bg_radius);

	private GestureDetector gestureDetector;
	private Paint linePaint;
	private TextPaint textPaint, yTextPaint;
	private String[] xLabels = { "", "", "" };
	private String[] yLabels = { "", "", "" };

	// TrendPoint items with column indexes set; null before loading and after clear(), which makes
	// drawData and drawPoints return early.
	private List entries;
	// 1 numeric values, 2 two text levels (value 2 plotted at the top label, anything else at the
	// bottom one), 3 five levels with values 1 to 5.
	private int mode = 1;

	private String unit;

	private float maxValue = 5.0f;
	// Pixels per column, xStep * 6 / spanDays, so all columns together fill six x steps.
	private float dayWidth = xStep * 6f / 30f;
	// Pixels per value unit; maxValue lands yStepCount * yStep above plotBottom.
	private float yScale = yStep * yStepCount / maxValue;
	private boolean showUnit = false;
	// Span type: 3 and 6 give 45 columns of 2 and 4 days, any other value 30 columns of one day.
	private int type = 1;

	private boolean touching = false;
	private boolean hasData = false;

	// Last touch x in view pixels, taken from every touch event.
	private float touchX = -1;

	// 1 shows date and time with the score prompt, any other value the date only with the result
	// prompt.
	private int entryMode = 1;

	// Tomorrow's midnight in sourcePattern, set by refreshXLabels; while it is null or empty,
	// setType does not rebuild x labels.
	private String endDate = null;

	// Parses and formats in the default time zone, matching the Calendar used by
	// getTomorrowDateLong.
	private SimpleDateFormat dateFormat = new SimpleDateFormat(sourcePattern);
	private DecimalFormat decimalFormat = new DecimalFormat("0.00");
	// 0 prints values truncated to integers; any other value keeps the two-decimal decimalFormat.
	private int decimalPlaces = 2;
	private Handler handler;
	// Set by loadData; the next onDraw draws markers once and clears it.
	boolean redrawPending = false;

	// Field initialisers have already run when this body starts, so their resource dimensions are
	// available here.
	public ChartView(final Context context) {
		super(context);
		initPaints();
		handler = new ChartHandler(this);
	}

	public ChartView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		
		initPaints();
		handler = new ChartHandler(this);
	}

	public ChartView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
		handler = new ChartHandler(this);
	}

	// Number of x columns; multiplied by getSegmentCount this gives 30 days for type 1, 90 for
	// type 3 and 180 for type 6.
	private int getSpanDays(int type) {
		int spanDays;
		switch (type) {
		case 3:
			spanDays = 45;
			break;
		case 6:
			spanDays = 45;
			break;
		default:
			spanDays = 30;
		}

		return spanDays;
	}

	/**
	 * 计算时间所在的列序号
	 * 
	 * @param time
	 * @return
	 */
	private int getColumnIndex(String time) {
		// Time width of one column: 24, 48 or 96 hours.
		int spanHours = 24 * getSegmentCount(type);
		long spanMillis = spanHours * 3600 * 1000L;

		int spanDays = getSpanDays(type);
		// Defaults to the rightmost column, which is kept for times after today and when parsing
		// fails.
		int index = spanDays - 1;
		try {
			long longTime = dateFormat.parse(time).getTime();
			long tomorrowTime = getTomorrowDateLong() - 1;

			// Whole segments between the time and the last millisecond of today; e.g. type 1,
			// yesterday at noon is 36 hours back, dayDiff 1, index 28; type 3, three days ago at
			// noon is 84 hours back, 84 / 48 = 1, index 43.
			int dayDiff = (int) ((tomorrowTime - longTime) / spanMillis);
			// A time after today would give zero or a negative dayDiff, so it is pinned to the
			// last column instead.
			index = index - (tomorrowTime < longTime ? 0 : dayDiff);
			Logger.logDebug(index + " " + dayDiff + " " + " " + time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return index;
	}

	/**
	 * @return tomorrow's millis
	 */
	public long getTomorrowDateLong() {
		// Local midnight at the start of tomorrow; add rolls over month and year ends.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.DAY_OF_YEAR, 1);

		return c.getTimeInMillis();
	}

	/**
	 * XY轴坐标值显示
	 * 
	 * @param value
	 * @return
	 */
	private String formatValue(float value) {

		// Two decimals by default, e.g. 3.456 prints as 3.46, or 3 when decimalPlaces is 0.
		String valueText = decimalFormat.format(value);

		if (decimalPlaces == 0) {
			valueText = String.valueOf((int)value);
		}

		// In modes 2 and 3 exact level values become text, e.g. 3.0 in mode 3 gives ++; other
		// values keep the numeric text.
		switch (mode) {
		case 2:
			if (value == 1.0f) {
				valueText = "阴性";
			} else if (value == 2.0f) {
				valueText = "阳性";
			}
			break;
		case 3:
			if (value == 1.0f) {
				valueText = "阴性";
			} else if (value == 2.0f) {
				valueText = "+";
			} else if (value == 3.0f) {
				valueText = "++";
			} else if (value == 4.0f) {
				valueText = "+++";
			} else if (value == 5.0f) {
				valueText = "++++";
			}
			break;
		case 1:
		default:
			break;
		}
		return valueText;
	}

	private void drawAxes(final Canvas canvas) {

		linePaint.setColor(axisColor);
		linePaint.setStrokeWidth(axisLineWidth);
		linePaint.setStyle(Paint.Style.STROKE);

		// 画x轴
		canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, linePaint);
		// 画y轴
		canvas.drawLine(plotLeft, plotTop, plotLeft, plotBottom, linePaint);

		// Baseline for x labels, half a label line plus padding below the axis.
		final float y = plotBottom + yLabelHeight / 2 + padding;
		final int count = xLabels.length;

		// 填写日期
		textPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < count; i++) {
			final float x = plotLeft + (i * 2 + 1) * xStep;
			canvas.drawText(xLabels[i], x, y, textPaint);
		}

		// 绘制Y轴坐标
		final float yTextBottom = yTextPaint.getFontMetrics().bottom;
		// Y labels are right-aligned just left of the axis and ellipsized to the margin width.
		final float x = plotLeft - padding / 3;
		final float maxWidth = plotLeft - padding * 2 / 3;
		final int yCount = yLabels.length;
		for (int i = 0; i < yCount; i++) {
			// Label i goes to 5, 3 and 1 y steps above the axis, moved down half a line and by the
			// font bottom so the text sits around that grid line.
			final float r = plotBottom - (yStepCount - i * 2) * yStep + yLabelHeight / 2 - yTextBottom;
			canvas.drawText((String) TextUtils.ellipsize(yLabels[i], yTextPaint, maxWidth, TextUtils.TruncateAt.END), x, r, yTextPaint);
		}

		// 绘制网格
		linePaint.setColor(gridColor);
		linePaint.setStrokeWidth(gridLineWidth);
		// Vertical lines every xStep from the axis, stopping before plotRight; horizontal lines
		// every yStep, stopping before plotTop.
		for (float i = plotLeft; i < plotRight; i += xStep) {
			canvas.drawLine(i, plotTop, i, plotBottom, linePaint);
		}

		for (float j = plotBottom; j > plotTop; j -= yStep) {
			canvas.drawLine(plotLeft, j, plotRight, j, linePaint);
		}
	}

	// Marker is a filled 12 px circle in the prompt background colour; linePaint is left in FILL
	// style.
	private void drawPoint(final Canvas canvas, final PointF pointer) {
		final int radius = 12;
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setColor(promptBgColor);
		canvas.drawCircle(pointer.x, pointer.y, radius, linePaint);
	}

	/**
	 * 绘制文本框
	 * 
	 * @param canvas
	 * @param r
	 * @param message
	 */
	private void drawTextBox(final Canvas canvas, final RectF r, final String message) {
		textPaint.setTextAlign(Paint.Align.LEFT);
		// Wraps the message to the box width with each line centred.
		final StaticLayout layout = new StaticLayout(message, textPaint, (int) (r.right - r.left), Layout.Alignment.ALIGN_CENTER, 1.0F, 0, true);
		final int h = layout.getHeight();
		// Outline first, then the translucent fill is drawn over the same rounded rectangle.
		linePaint.setColor(axisColor);
		linePaint.setStrokeWidth(promptLineWidth);
		linePaint.setStyle(Paint.Style.STROKE);
		canvas.drawRoundRect(r, promptRadius, promptRadius, linePaint);

		linePaint.setColor(promptBgColor);
		linePaint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(r, promptRadius, promptRadius, linePaint);
		canvas.save();
		// Moves the origin so the laid-out text is vertically centred in r.
		canvas.translate(r.left, (r.bottom + r.top - h) / 2);
		layout.draw(canvas);
		canvas.restore();
	}

	// Message used when fewer than two entries are loaded: a prompt when there are none, otherwise
	// the single point's date and value.
	private void drawLatestResult(Canvas canvas, TrendPoint datum) {

		if (enabled == false) {
			return;
		}
		String message = "";

		if (datum == null) {
			message = entryMode == 1 ? "最近还未评估过" : "最近还未填写过检验项目";
		} else {

			String value = formatValue(datum.getValue());
			// Type 1 formats date and value; other types also pass the segment count.
			if (type == 1) {
				message = String.format(getResources().getString(R.string.trend_result_1),
						DateShiftUtils.reformatDate(
								datum.getTime(), sourcePattern,
								entryMode == 1 ? dateTimePattern : datePattern), value);
			} else {
				message = String.format(getResources().getString(R.string.trend_result_start_1),
						DateShiftUtils.reformatDate(
								datum.getTime(), sourcePattern, datePattern),
						getSegmentCount(type), value);
			}

		}

		if (!TextUtils.isEmpty(message)) {
			drawMessage(canvas, message);
		}

	}

	@Override
	protected void onDraw(final Canvas canvas) {

		System.currentTimeMillis();

		super.onDraw(canvas);
		// 绘制轴线
		drawAxes(canvas);
		if (showUnit) {
			drawUnit(canvas);
		}

		// Layers in order: axes and grid, unit, line and fill, touch prompt, then markers, each
		// painted over the previous.
		drawData(canvas);

		// 画触摸后提示框
		if (touching && hasData) {
			drawTouchPrompt(canvas);
		}

		// Markers appear only on the draw right after loadData; removing message 1000 first keeps
		// a single one queued.
		if (redrawPending) {
			// 1000: 重画点的消息
			handler.removeMessages(1000);
			drawPoints(canvas);
			redrawPending = false;
			// 半秒后重画点
			handler.sendEmptyMessageDelayed(1000, 500);
		}
	}

	// Paints the trend when two or more entries exist, otherwise the latest-result message, all
	// clipped to the plot rectangle.
	private void drawData(final Canvas canvas) {
		if (entries == null) {
			return;
		}
		canvas.save();
		// The clip saved here is restored in both branches below.
		canvas.clipRect(new RectF(plotLeft, plotTop, plotRight, plotBottom));
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(dataLineWidth);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setColor(dataColor);

		final int count = entries.size();
		final Path path = new Path();

		if (count > 1) {
			// 绘制线
			for (int i = 0; i < count; i++) {
				final TrendPoint datum1 = (TrendPoint) entries.get(i);
				// x comes from the stored column index, y from the value, both through getPointAt.
				final PointF point1 = getPointAt(datum1.getIndex(), datum1.getValue());

				if (i == 0) {
					// The path starts on the axis under the first point; filling closes it from
					// the bottom under the last point back here.
					path.moveTo(point1.x, plotBottom);
					path.lineTo(point1.x, point1.y);
				}

				if (i + 1 < count) {
					final TrendPoint datum2 = (TrendPoint) entries.get(i + 1);
					final PointF point2 = getPointAt(datum2.getIndex(), datum2.getValue());
					canvas.drawLine(point1.x, point1.y, point2.x, point2.y, linePaint);
					path.lineTo(point2.x, point2.y);

					if (i + 1 == count - 1) {
						// After the last segment the path drops back to the axis.
						path.lineTo(point2.x, plotBottom);
					}
				}
			}
			// 填充线段与轴线围成的区域

			linePaint.setStyle(Paint.Style.FILL);
			linePaint.setColor(fillColor);
			canvas.drawPath(path, linePaint);

			canvas.restore();
		} else {
			// With one entry its result is shown as text; with none, drawLatestResult gets null.
			TrendPoint point = count == 0 ? null : (TrendPoint) entries.get(0);
			drawLatestResult(canvas, point);
			canvas.restore();
		}
	}

	/**
	 * 绘制所有数据点
	 * 
	 * @param canvas
	 */
	private void drawPoints(final Canvas canvas) {
		if (entries == null) {
			return;
		}
		final int count = entries.size();

		for (int i = 0; i < count; i++) {
			final TrendPoint datum = (TrendPoint) entries.get(i);
			// Same mapping as drawData, so markers sit on the line's vertices.
			final PointF point = getPointAt(datum.getIndex(), datum.getValue());
			drawPoint(canvas, point);
		}
	}

	// Days per column; getColumnIndex, loadData and refreshXLabels multiply by it to get spans in
	// hours or milliseconds.
	private int getSegmentCount(int type) {
		int segmentCount;
		switch (type) {
		case 3:
			segmentCount = 2;
			break;
		case 6:
			segmentCount = 4;
			break;
		default:
			segmentCount = 1;
		}
		return segmentCount;
	}

	// Maps a column and value to pixels; e.g. yStep 100 and maxValue 7.5 give yScale 100 * 5 / 7.5
	// ≈ 66.7, so value 4.5 lands 300 px above plotBottom.
	private PointF getPointAt(final int index, final float value) {
		final PointF point = new PointF();
		point.x = plotLeft + dayWidth * index;
		// Mode 2 fixes maxValue at 5, so value 2 lands on the top label line and every other value
		// on the bottom one.
		if (mode == 2) {
			float yv = 1;
			if (value == 2.0f) {
				yv = 5;
			} else {
				yv = 1;
			}
			point.y = plotBottom - yv * yScale;
		} else {
			point.y = plotBottom - yScale * value;
		}
		return point;
	}

	/**
	 * 在绘图区中部绘制提示文本框
	 * 
	 * @param canvas
	 * @param message
	 */
	private void drawMessage(final Canvas canvas, final String message) {
		// Box spans two text lines plus 6 px, ending at the vertical middle of the plot and inset
		// four paddings from each side.
		float top = plotTop + (plotBottom - plotTop) / 2;
		float paddingOut = padding * 4;
		final RectF r = new RectF(plotLeft + paddingOut, top - lineHeight * (1 + 1) - 6, plotRight - paddingOut, top);
		drawTextBox(canvas, r, message);
	}

	// Draws the cursor line at touchX and a box with the date and value of the entry nearest to
	// it.
	private void drawTouchPrompt(final Canvas canvas) {

		canvas.save();
		canvas.clipRect(new RectF(plotLeft, plotTop, plotRight, plotBottom));
		linePaint.setColor(gridColor);
		linePaint.setStrokeWidth(gridLineWidth);
		// Cursor line is clipped to the plot.
		canvas.drawLine(touchX, plotTop, touchX, plotBottom, linePaint);

		canvas.restore();

		if (entries == null) {
			return;
		}
		final int count = entries.size();
		TrendPoint entry = null;
		// The scan relies on entries being in x order: it stops at the first pair that brackets
		// touchX, and outside the first or last point that end point is chosen.
		for (int i = 0; i < count; i++) {
			final TrendPoint datum1 = (TrendPoint) entries.get(i);
			final PointF point1 = getPointAt(datum1.getIndex(), datum1.getValue());

			// 触摸点在第一个点之前或最后一个点之后
			if ((i == 0 && touchX < point1.x) || (i == count - 1 && point1.x < touchX)) {
				entry = datum1;
				break;
			}

			if (i + 1 < count) {
				final TrendPoint datum2 = (TrendPoint) entries.get(i + 1);
				final PointF point2 = getPointAt(datum2.getIndex(), datum2.getValue());
				if (touchX > point1.x && touchX < point2.x) {
					// The closer point wins, the right one at an exact midpoint; e.g. points at
					// 100 and 160, touch at 140: distances 40 and 20, so the right point.
					entry = Math.abs(point2.x - touchX) > Math.abs(point1.x - touchX) ? datum1 : datum2;
					break;
				}
			}
		}

		if (entry != null) {
			// Pop the center of the interested point
			final PointF pop = getPointAt(entry.getIndex(), entry.getValue());
			drawPoint(canvas, pop);

			// The prompt box sits in the strip above plotTop.
			float top = plotTop - lineHeight - 6 - padding;
			float paddingOut = padding * 3;
			final RectF r = new RectF(plotLeft + paddingOut, top, plotRight - paddingOut, top + lineHeight + 6);
			String value = formatValue(entry.getValue());
			// Both branches use the same date pattern choice, so entryMode 1 shows date and time
			// with the score text, others the date with the result text.
			String message = entryMode == 1 ? getResources().getString(R.string.trend_prompt_date_score,
					DateShiftUtils.reformatDate(
							entry.getTime(), sourcePattern, entryMode == 1 ? dateTimePattern : datePattern),
					value) : getResources().getString(R.string.trend_prompt_date_result,
					DateShiftUtils.reformatDate(
							entry.getTime(), sourcePattern, entryMode == 1 ? dateTimePattern : datePattern), value);

			drawTextBox(canvas, r, message);
		}
	}

	/**
	 * 绘制单位
	 * 
	 * @param canvas
	 */
	private void drawUnit(final Canvas canvas) {

		// Unit caption and unit are drawn at the top left, one and two text lines down.
		textPaint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText("单位：", padding, lineHeight, textPaint);
		if (!TextUtils.isEmpty(unit)) {
			canvas.drawText(unit, padding, lineHeight * 2, textPaint);
		}
	}

	private void initPaints() {
		// 触摸事件
		gestureDetector = new GestureDetector(getContext(), this);
		gestureDetector.setIsLongpressEnabled(true);
		// 线段、点、拟合线画笔
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setTextSize(1000f);

		// label字体
		textPaint = new TextPaint();
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);

		yTextPaint = new TextPaint();
		yTextPaint.setColor(textColor);
		yTextPaint.setTextSize(yTextSize);
		yTextPaint.setTextAlign(Paint.Align.RIGHT);
		yTextPaint.setAntiAlias(true);

		// These metrics feed recomputeLayout: lineHeight and yLabelHeight size the top and bottom
		// margins, labelWidth (six zeros wide) the left margin.
		lineHeight = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
		yLabelHeight = yTextPaint.getFontMetrics().bottom - yTextPaint.getFontMetrics().top;
		labelWidth = yTextPaint.measureText("000000");
	}

	/**
	 * 当大小改变的时候，重新计算布局
	 */
	private void recomputeLayout() {
		// Needs the metrics from initPaints; e.g. width 1080, padding 20 and labelWidth 150 give
		// plotLeft 170, plotRight 1060 and xStep 890 / 6.5 ≈ 137.
		plotLeft = labelWidth + padding;
		plotRight = viewWidth - padding;
		plotTop = (float) (lineHeight * 2 + padding / 2);
		plotBottom = viewHeight - yLabelHeight - padding;
		// Six of the 6.5 x steps hold all columns and five of the 5.5 y steps hold maxValue,
		// leaving half a step spare on each axis.
		xStep = (plotRight - plotLeft) / yDivisions;
		yStep = (plotBottom - plotTop) / (xDivisions + 1 - 1);
		// Recomputes dayWidth from the new xStep and, if endDate is set, the x labels.
		setType(type);

		// yScale follows the new yStep with the current maxValue.
		yScale = yStep * yStepCount / maxValue;

	}

	// Returning true lets the detector report the down event as handled, so this view keeps
	// receiving the rest of the gesture.
	@Override
	public boolean onDown(final MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		return true;
	}

	@Override
	public void onLongPress(final MotionEvent e) {
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// With 0 as default, the size is the spec size for AT_MOST and EXACTLY and 0 for
		// UNSPECIFIED; super then gets that size as EXACTLY.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));

		// Layout depends on the measured size, so it is rebuilt on every measure pass.
		this.recomputeLayout();
	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
		// Stops a scrolling parent from taking over the drag so the cursor can follow the finger.
		if( getParent() != null ) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return true;
	}

	@Override
	public void onShowPress(final MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent e) {
		return true;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// The detector runs first, so onDown and onScroll see each event before the flags change.
		final boolean result = gestureDetector.onTouchEvent(event);

		final int action = event.getAction();

		// getAction is not masked, so secondary-pointer actions fall to default and clear touching
		// like UP and CANCEL.
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			touching = true;
			break;
		case MotionEvent.ACTION_DOWN:
			touching = true;
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			break;
		default:
			touching = false;
		}

		// touchX is updated for every action; the prompt is drawn only while touching and hasData
		// are both true.
		touchX = event.getX();
		invalidate();
		return result;
	}

	/**
	 * 设置数据,已弃用
	 * 
	 * @param list
	 */
	@Deprecated
	public void setDataList(List list) {

		// Gives every point a column index without the window and segment filtering of loadData,
		// and leaves maxValue and the y scale unchanged.
		if (entries == null) {
			entries = new ArrayList();
		} else {
			entries.clear();
		}

		for (Object object : list) {
			TrendPoint point = (TrendPoint) object;
			point.setIndex(getColumnIndex(point.getTime()));
			entries.add(point);
		}
		Collections.sort(entries);
		invalidate();
	}

	public void refreshXLabels() {
		// endDate is tomorrow's midnight, the right edge of the last column.
		endDate = dateFormat.format(getTomorrowDateLong());

		long spanMillis;
		// Days per x step: 5 for type 1, 15 for type 3, 30 for type 6; label i is 2i+1 steps
		// before endDate, e.g. 5, 15 and 25 days back for type 1, stored in slots 2, 1 and 0.
		int divisions = getSpanDays(type) * getSegmentCount(type) / 6;

		String labelDate;
		for (int i = 0; i < 3; i++) {
			// The int product here is at most 432,000,000 ms before the long multiply.
			spanMillis = 24 * i * 2 * 3600000;
			spanMillis += 24 * 3600000;
			spanMillis *= divisions;
			labelDate = DateShiftUtils.shiftDate(sourcePattern, endDate, -spanMillis);
			labelDate = DateShiftUtils.reformatDate(labelDate, sourcePattern, datePattern);
			xLabels[2 - i] = labelDate;
		}
		invalidate();
	}

	// The caller's list is sorted in place; kept points get their column index set.
	public void loadData(List datumList, float difValue) {
		// hasData is set even if no point falls inside the window.
		hasData = true;
		maxValue = 0f;
		System.currentTimeMillis();
		int segmentCount = getSegmentCount(type);
		int spanDays = getSpanDays(type);

		int spanHours = 24 * segmentCount; // 一个segment的小时数
		int spanDaysMayOverToday = spanDays * segmentCount; // 有可能超出今天的天数

		long spanMillis = spanHours * 3600000L; // 一个segment的毫秒

		if (entries != null) {
			entries.clear();
		}
		entries = new ArrayList();
		Collections.sort(datumList); // 从小到大排序
		int count = datumList.size();
		boolean gotTheFirstOne = false;

		// upBound为当前区间的起点, lowerBound为当前区间的终点
		long tomorrowDateLong = getTomorrowDateLong();
		// Window start: tomorrow midnight minus spanDays segments, e.g. 30 days back for type 1
		// and 180 for type 6.
		long upBound = tomorrowDateLong - spanDaysMayOverToday * 86400000L;
		long lowerBound = upBound + spanMillis;

		Calendar calendar = Calendar.getInstance();
		TrendPoint dateTrendPoint = null;
		for (int i = 0; i < count; i++) {
			// Stops once the current segment begins after today.
			if (upBound > tomorrowDateLong) { // 区间起点已超过今天
				break;
			}
			lowerBound = lowerBound > tomorrowDateLong ? tomorrowDateLong : lowerBound;
			dateTrendPoint = (TrendPoint) datumList.get(i);
			try {
				long itemTime = dateFormat.parse(dateTrendPoint.getTime()).getTime();
				// Points before the current segment start are skipped.
				if (itemTime >= upBound) {// 在统计范围内的数据
					if (!gotTheFirstOne) { // 确定第一个item的upBound,lowerBound
						gotTheFirstOne = true;
						// The first kept point anchors segments to its own local midnight instead
						// of the window start.
						calendar.clear();
						calendar.setTimeInMillis(itemTime);
						calendar.set(Calendar.HOUR_OF_DAY, 0);
						calendar.set(Calendar.MINUTE, 0);
						calendar.set(Calendar.SECOND, 0);
						calendar.set(Calendar.MILLISECOND, 0);
						upBound = calendar.getTimeInMillis();
						lowerBound = upBound + spanMillis;
					}
					Logger.logDebug(String.format("%1$s %2$s %3$s", dateFormat.format(new Date(upBound)), dateFormat.format(new Date(itemTime)), dateFormat.format(new Date(lowerBound))));

					// 计算该条数据属于哪一个区间
					while (itemTime >= lowerBound) { // 下移一个区间
						// Steps forward whole segments until the point fits, capping each end at
						// tomorrow midnight.
						upBound = lowerBound;
						lowerBound = upBound + spanMillis;

						if (upBound > tomorrowDateLong) {
							break;
						} else if (lowerBound > tomorrowDateLong) { // 检查是否到了明天,更正该数据所属的最后一个区间
							lowerBound = tomorrowDateLong;
						}
					}
					// 将该数据添加到所属区间
					if (upBound <= itemTime && itemTime < lowerBound) {
						// The point lies in the current segment, so it gets its column, may raise
						// maxValue and is kept.
						dateTrendPoint.setIndex(getColumnIndex(dateTrendPoint.getTime()));
						if (maxValue < dateTrendPoint.getValue()) {
							maxValue = dateTrendPoint.getValue();
						}
						entries.add(dateTrendPoint);

						// 为下一次迭代确定区间
						calendar.clear();
						calendar.setTimeInMillis(itemTime);
						calendar.set(Calendar.HOUR_OF_DAY, 0);
						calendar.set(Calendar.MINUTE, 0);
						calendar.set(Calendar.SECOND, 0);
						calendar.set(Calendar.MILLISECOND, 0);
						long next = calendar.getTimeInMillis();
						// The next segment starts one span after this point's midnight, so later
						// points in the same segment fail the start test; e.g. type 3, a point on
						// day D moves the start to D+2 at 00:00 and a point on D+1 is dropped.
						upBound = next + spanMillis;
						lowerBound = upBound + spanMillis;
						if (upBound > tomorrowDateLong) {
							break;
						} else if (lowerBound > tomorrowDateLong) { // 检查是否到了明天,更正该数据所属的最后一个区间
							lowerBound = tomorrowDateLong;
						}
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// A positive difValue replaces the computed maximum for the axis.
		if (difValue > 0) {
			// 设置坐标轴
			maxValue = difValue;
		}
		// setModeAndScale then rounds maxValue per mode, e.g. 7.3 in mode 1 becomes 7.5.
		setMaxValue(maxValue);
		// Makes the next draw add point markers.
		redrawPending = true;
		invalidate();
	}

	public void setDecimal(int decimal) {
		this.decimalPlaces = decimal;
		invalidate();
	}

	// Unlike the other setters, does not invalidate, so the change shows on the next draw.
	public void setEntry(int entryMode) {
		this.entryMode = entryMode;
	}

	/**
	 * 是否显示单位
	 * 
	 * @param value
	 */
	public void setIsShowUnit(boolean value) {
		showUnit = value;
		invalidate();
	}

	public void setMaxValue(float value) {
		setModeAndScale(mode, value);
	}

	// Uses the stored maxValue, which mode 1 may already have rounded up.
	public void setMode(int mode) {
		setModeAndScale(mode, maxValue);
	}

	/**
	 * 设置模式,1,2,3
	 * 
	 * @param mode
	 * @param maxValue
	 */
	public void setModeAndScale(int mode, float maxValue) {

		// Both fields are stored first; the switch may then overwrite maxValue.
		this.mode = mode;
		this.maxValue = maxValue;
		final DecimalFormat format = new DecimalFormat("0.0");
		float step = 0;
		switch (mode) {
		case 1:
			// 步长保留一位小数并略向上取
			try {
				// Step is maxValue / 5 plus 0.04, formatted to one decimal; e.g. 7.3 gives 1.50,
				// step 1.5, labels 7.5, 4.5 and 1.5.
				step = format.parse(format.format(this.maxValue / 5 + 0.04)).floatValue();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			yLabels = new String[] { format.format(step * 5), format.format(step * 3), format.format(step) };
			// maxValue becomes the top label value so that label sits exactly at 5 y steps.
			this.maxValue = step * 5;
			break;
		case 2:
			// Text modes fix maxValue at 5 so levels 1 to 5 map to whole y steps.
			yLabels = new String[] { "阳性", "", "阴性" };
			this.maxValue = 5;
			break;
		case 3:
			yLabels = new String[] { "++++", "++", "阴性" };
			this.maxValue = 5;
			break;
		// Other modes keep the previous labels and the given maxValue.
		default:
			break;
		}
		// yScale is rebuilt for every mode.
		yScale = yStep * yStepCount / this.maxValue;
		invalidate();
	}

	/**
	 * 设置时间跨度类型
	 * 
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;

		int spanDays = getSpanDays(type);
		// Type 1 gives dayWidth xStep / 5, types 3 and 6 xStep / 7.5.
		dayWidth = xStep * 6f / spanDays;
		if (!TextUtils.isEmpty(endDate)) {
			refreshXLabels();
		}
	}

	public void setUnit(String unit) {
		// Setting a unit also turns the unit display on; clear() turns it off again.
		showUnit = true;
		this.unit = unit;
		invalidate();
	}

	// drawAxes places element i at 2i+1 x steps.
	public void setXValues(final String[] values) {
		xLabels = values;
		invalidate();
	}

	// Appends type and entryMode to View's own description.
	@Override
	public String toString() {
		StringBuffer value = new StringBuffer(super.toString());
		value.append(" > ").append("mType=").append(this.type).append(" ");
		value.append("mEntry=").append(this.entryMode).append(" ");
		return value.toString();
	}

	// Resets data and unit; x labels, mode and type are kept, and with entries null drawData draws
	// neither line nor message.
	public void clear() {
		hasData = false;
		showUnit = false;

		if (entries != null) {
			entries.clear();
		}
		entries = null;
		yLabels = new String[] { "", "", "" };
		unit = null;
		invalidate();
	}

}
