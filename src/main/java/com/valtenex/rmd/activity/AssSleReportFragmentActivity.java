/*
 * Shows a finished assessment as a result page and an answer-record page, both built from the
 * EvaluateResult, in a pager with swiping turned off. The report comes from the intent extra on
 * first start or from saved state after recreation. The previous and next buttons move step one
 * page at a time and relabel themselves; next on the last page opens the consult screen and then
 * calls finishSelf(false). The header shows the result title and the report's creation date
 * reformatted as "yyyy-MM-dd HH:mm:ss".
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assess.AnswerRecordFragment;
import com.valtenex.rmd.assess.ReportResultFragment;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.util.DateFormatUtils;
import com.valtenex.rmd.widget.CustomPagerView;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * <p>在线评估的report activity
 */
public class AssSleReportFragmentActivity extends BaseFragmentActivity implements View.OnClickListener{
	private TextView titleView , dateView ;
	private Button lastButton,nextButton;
	private CustomPagerView pagerView;
	private AssSleReportPagerAdapter pagerAdapter;
	private int step = 0;
	private EvaluateResult evaluateReport;
	private ArrayList pages = new ArrayList();
	
	/**
	 * The intent extra key is the same one AssSleFragmentActivity puts. After recreation, step and
	 * the report come from the keys onSaveInstanceState writes.
	 */
	private void restoreState(Bundle savedState) {
		if (savedState == null) {
			evaluateReport = (EvaluateResult) getIntent().getSerializableExtra("userevaluatereport_info");
		} else {
			step = savedState.getInt("step", 0);
			evaluateReport = (EvaluateResult)savedState.getSerializable("userevaluatereport_info");
		}
	}
	
	private void initViews() {
		Button ibtBack = (Button) findViewById(R.id.btn_quit_bottom);
		ibtBack.setOnClickListener(this);
		ibtBack.setBackgroundResource(R.drawable.style_topbtn_back);
		
		lastButton = (Button) findViewById(R.id.btn_middle_bottom);
		lastButton.setOnClickListener(this);
		lastButton.setVisibility(View.INVISIBLE);
		lastButton.setText(getResources().getString(R.string.btn_last_page));
		nextButton = (Button) findViewById(R.id.btn_right_bottom);
		nextButton.setOnClickListener(this);
		nextButton.setText(getResources().getString(R.string.btn_next_page));
		
		titleView = (TextView) findViewById(R.id.txt_title);
		dateView = (TextView) findViewById(R.id.txt_date);
		dateView.setVisibility(View.VISIBLE);
		
		findViewById(R.id.layout_info).setVisibility(View.GONE);
		
		pagerView = (CustomPagerView)findViewById(R.id.pagerview_ass);
		// With swiping off, only the buttons change pages, which keeps step matched to the visible
		// page.
		pagerView.setCanScroll(false);
	}
	
	/**
	 * Both pages need a report, so with a null report pages stays empty.
	 */
	private void buildPages() {
		if (pages == null) pages = new ArrayList();
		if (evaluateReport != null) {
			ReportResultFragment ar = ReportResultFragment.newInstance(evaluateReport);
			pages.add(ar);
		}
		if (evaluateReport != null) {
			AnswerRecordFragment ar = AnswerRecordFragment.newInstance(evaluateReport);
			pages.add(ar);
		}
	}
	
	/**
	 * With two pages, step 0 hides previous and labels next as next, while step 1 shows previous
	 * and labels next as consult. A single page keeps previous hidden. With no pages, pages.size()
	 * - 1 is -1, so the else branch runs and next keeps its next label.
	 */
	private void updateButtons() {
		if( step == pages.size() - 1){
			if (step > 0) {
				lastButton.setVisibility(View.VISIBLE);
			} else {
				lastButton.setVisibility(View.INVISIBLE);
			}
			nextButton.setText(getResources().getString(R.string.btn_consult));
		}else{
			if (step == 0) lastButton.setVisibility(View.INVISIBLE);
			else lastButton.setVisibility(View.VISIBLE);
			nextButton.setText(getResources().getString(R.string.btn_next));
		}
	}
	
	private void updateHeader() {
		titleView.setText(getResources().getString(R.string.ass_result));
		dateView.setVisibility(View.VISIBLE);
		if (evaluateReport != null) {
			// The stored createDate is parsed and then reformatted; without a report the date view
			// keeps no text from here.
			java.util.Date isvisit = DateFormatUtils.parseDate(evaluateReport.createDate);
			String date = DateFormatUtils.formatDate(isvisit, "yyyy-MM-dd HH:mm:ss");
			dateView.setText(date);
		}
	}
	
	private void setupPager() {
		pagerAdapter = new AssSleReportPagerAdapter(this, getSupportFragmentManager(), pages);
		pagerView.setAdapter(pagerAdapter);
		pagerView.setOnPageChangeListener(new AssSleReportPageListener(this));
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case R.id.btn_quit_bottom : 
			finish();
			break;
		case R.id.btn_middle_bottom:
			if (step > 0) { // 上一步
				step--;
				updateButtons();
				pagerView.setCurrentItem(step, true);
			}
			break;
		case R.id.btn_right_bottom :
			// With no pages the test 0 < -1 fails, so the first press already opens the consult
			// screen.
			if (step < pages.size() -1) { // 下一步
				step++;
				updateButtons();
				pagerView.setCurrentItem(step, true);
			} else { // 咨询
				Intent conIntent = new Intent(this,ConsultSwitchActivity.class);
				conIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.startActivity(conIntent);
				this.finishSelf(false);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_report);
		initViews();
		restoreState(savedInstanceState);
		buildPages();
		updateButtons();
		updateHeader();
		setupPager();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("step", step);
		if (evaluateReport != null) {
			outState.putSerializable("userevaluatereport_info",evaluateReport);
		}
	} 

}
