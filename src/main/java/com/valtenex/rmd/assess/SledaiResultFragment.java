/*
 * Shows a report's description, its score truncated to an integer and a trend icon chosen by the
 * report level. Tapping the trend area opens TrendAssessActivity with trend type 12. setReport
 * stores the report and paints it only once onCreateView has inflated the layout, which then calls
 * setReport again with the stored value. onSaveInstanceState saves the report and onCreate
 * restores it under one key.
 */
package com.valtenex.rmd.assess;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.activity.TrendAssessActivity;
import com.valtenex.rmd.model.EvaluateResult;

/**
 * SLEDAI 的 评估结果 分数+结果+趋势
 */
public class SledaiResultFragment extends BaseFragment implements View.OnClickListener {

	private View rootView = null;
	private TextView resultText;
	private TextView scoreText;
	private View trendLayout;
	private ImageView trendImage;

	private EvaluateResult report = null;

	private void bindViews(View view) {
		resultText = (TextView) view.findViewById(R.id.txt_result);
		scoreText = (TextView) view.findViewById(R.id.txt_score);
		trendLayout = view.findViewById(R.id.layout_sledai_trend);
		trendLayout.setOnClickListener(this);
		trendImage = (ImageView) view.findViewById(R.id.img_trend);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.page_sledai_result, null);

		bindViews(rootView);
		setReport(report);
		return rootView;
	}

	/**
	 * 显示页面
	 */
	public void setReport(EvaluateResult report) {
		this.report = report;
		if (this.report != null) {
			// Before onCreateView runs, rootView is null and the views are unbound, so the report
			// is only kept for later.
			if (rootView != null) {
				resultText.setText(String.valueOf(report.description));
				// The cast drops the fraction, so 9.8 shows as "9".
				scoreText
						.setText(String.valueOf((int) report.scoreType12));
				// Any level other than 1 or 2, including 0, shows the level icon.
				switch (report.level) {
				case 1: // 升高
					trendImage.setBackgroundResource(R.drawable.icon_asstrend_up);
					break;
				case 2: // 降低
					trendImage.setBackgroundResource(R.drawable.icon_asstrend_down);
					break;
				default: // 持平
					trendImage
							.setBackgroundResource(R.drawable.icon_asstrend_equal);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Only a saved state restores the report. On a first creation it stays null until
		// setReport is called.
		if (savedInstanceState != null) {
			report = (EvaluateResult) savedInstanceState.getSerializable("userevaluatereport_info");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (report != null) {
			outState.putSerializable("userevaluatereport_info", report);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_sledai_trend:// 进入统计图
			Intent intent = new Intent(getActivity(), TrendAssessActivity.class);
			Bundle b = new Bundle();
			b.putInt("trend_answer_type", 12);
			intent.putExtras(b);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}
}
