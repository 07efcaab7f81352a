/*
 * Shows a report's score and description. The report is read once in onCreate from the arguments
 * that newInstance stores and is written into the views after onCreateView binds them.
 */
package com.valtenex.rmd.assess;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.EvaluateResult;

/**
 * SLEDAI SCORE 的 评估结果 包含SCORE 显示
 */
public class ReportResultFragment extends BaseFragment {

	private TextView scoreText;
	private TextView resultText;

	private EvaluateResult report;

	/**
	 * 显示评估分数
	 */
	private void showReport() {
		if (report != null) {
			// The cast drops the fraction, so 12.6 shows as "12". With no report, both views keep
			// their layout text.
			scoreText.setText(String.valueOf((int) report.scoreType12));
			resultText.setText(report.description);
		}
	}

	public static ReportResultFragment newInstance(EvaluateResult report) {
		ReportResultFragment fragment = new ReportResultFragment();
		Bundle args = new Bundle();
		args.putSerializable("userevaluatereport_info", report);
		fragment.setArguments(args);
		return fragment;
	}

	private void bindViews(View view) {
		scoreText = (TextView) view.findViewById(R.id.txt_score);
		resultText = (TextView) view.findViewById(R.id.txt_result);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.page_sledai_evareport_result,
				null);

		bindViews(view);
		showReport();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments the report stays null, so the fragment must be created through
		// newInstance to show anything.
		if (args != null) {
			report = (EvaluateResult) args.getSerializable("userevaluatereport_info");
		}
	}

}
