/*
 * Shows three formula results of a report with two decimals each, a note text and one trend icon
 * per result, each icon taken from a separate report field. The report can be handed in through
 * setReport before or after the view exists. It is stored first and painted only once onCreateView
 * has inflated the layout, which calls setReport again with the stored value. onSaveInstanceState
 * saves it and onCreate reads it back under the same key, so it survives recreation. Tapping a
 * result area opens its trend screen.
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
import com.valtenex.rmd.activity.TrendAssessEgfrActivity;
import com.valtenex.rmd.model.EvaluateResult;

public class EgfrResultFragment extends BaseFragment implements View.OnClickListener {

	private View rootView = null;
	private TextView resultText;
	private TextView egfrScoreText;
	private TextView cEgfrScoreText;
	private TextView ccrScoreText;
	private View egfrLayout;
	private View cEgfrLayout;
	private View ccrLayout;
	private ImageView egfrTrendImage;
	private ImageView cEgfrTrendImage;
	private ImageView ccrTrendImage;

	private EvaluateResult report = null;

	/**
	 * Any value other than 1 or 2, including 0, falls through to the level icon.
	 */
	private void setTrendIcon(int type, ImageView icon) {
		switch (type) {
		case 1: // 升高
			icon.setBackgroundResource(R.drawable.icon_asstrend_up);
			break;
		case 2: // 降低
			icon.setBackgroundResource(R.drawable.icon_asstrend_down);
			break;
		default: // 持平
			icon.setBackgroundResource(R.drawable.icon_asstrend_equal);
		}
	}

	private void bindViews(View view) {
		resultText = (TextView) view.findViewById(R.id.txt_result);
		egfrScoreText = (TextView) view.findViewById(R.id.txt_score_egfr);
		cEgfrScoreText = (TextView) view.findViewById(R.id.txt_score_c_egfr);
		ccrScoreText = (TextView) view.findViewById(R.id.txt_score_ccr);
		egfrLayout = view.findViewById(R.id.layout_trend_egfr);
		cEgfrLayout = view.findViewById(R.id.layout_trend_c_egfr);
		ccrLayout = view.findViewById(R.id.layout_trend_ccr);
		egfrLayout.setOnClickListener(this);
		cEgfrLayout.setOnClickListener(this);
		ccrLayout.setOnClickListener(this);
		egfrTrendImage = (ImageView) view.findViewById(R.id.img_trend_egfr);
		cEgfrTrendImage = (ImageView) view.findViewById(R.id.img_trend_c_egfr);
		ccrTrendImage = (ImageView) view.findViewById(R.id.img_trend_ccr);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.page_egfr_result, null);

		bindViews(rootView);
		setReport(report);
		return rootView;
	}

	/**
	 * 显示页面
	 */
	public void setReport(EvaluateResult report) {
		this.report = report;
		// Until onCreateView runs, rootView is null and the text views are unbound, so an early
		// call only stores the report.
		if (this.report != null && rootView != null) {
			resultText.setText(String.valueOf(report.note));
			// String.format uses the default locale, so 3.14159 shows as "3.14", or as "3,14" in a
			// locale that uses a decimal comma.
			egfrScoreText
					.setText(String.format("%.2f", report.scoreType15));
			cEgfrScoreText.setText(String.format("%.2f",
					report.scoreType16));
			ccrScoreText.setText(String.format("%.2f", report.scoreType17));
			setTrendIcon(report.kind, egfrTrendImage);
			setTrendIcon(report.version, cEgfrTrendImage);
			setTrendIcon(report.weight, ccrTrendImage);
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
		// The first two areas open the same trend screen with no extras. Only the third passes a
		// trend type, 17, in its bundle.
		case R.id.layout_trend_egfr:// 进入公式类统计图
			Intent intent = new Intent(getActivity(), TrendAssessEgfrActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.layout_trend_c_egfr:// 进入公式类统计图
			Intent cegfrintent = new Intent(getActivity(), TrendAssessEgfrActivity.class);
			getActivity().startActivity(cegfrintent);
			break;
		case R.id.layout_trend_ccr:// 进入公式类统计图
			Intent ccrintent = new Intent(getActivity(), TrendAssessActivity.class);
			Bundle cb = new Bundle();
			cb.putInt("trend_answer_type", 17);
			ccrintent.putExtras(cb);
			getActivity().startActivity(ccrintent);
			break;
		default:
			break;
		}
	}
}
