/*
 * Shows one result page for a kidney-function assessment, using a report that comes from an intent
 * extra or from saved state. onCreate first binds the views. It then loads the questions and
 * report and compares the report with a baseline report from CkdCalculator. Next it inflates the
 * result page into pages and sets the buttons and header, and only then attaches the pager adapter
 * and page-change listener. There is one page and swiping is off, so quit closes the screen and
 * the right button opens consultation.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.CkdCalculator;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.util.DateFormatUtils;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.Date;

public class EvaEgfrReportActivity extends BaseActivity implements OnClickListener{
	private TextView titleText, dateText;
	private View infoLayout;	
	private Button quitButton, lastButton, rightButton;
	private CustomPagerView pager;
	private EvaEgfrPagerAdapter pagerAdapter;
	private ArrayList questions;
	private EvaluateResult report;
	private int step = 0;
	ArrayList<View> pages = new ArrayList<View>();
	
	/**
	 * On a fresh start the questions are rebuilt and the report is read from the intent extra. On
	 * re-creation the step, questions and report come back from the bundle under the keys
	 * onSaveInstanceState writes.
	 */
	private void loadData(Bundle savedInstanceState){
		if(null == savedInstanceState){
			questions = CkdCalculator.buildQuestions();
			report = (EvaluateResult)getIntent().getSerializableExtra("userevaluatereport_info");
		}else{
			step = savedInstanceState.getInt("step", 0);
			questions = (ArrayList)savedInstanceState.getSerializable("question_info");
			report = (EvaluateResult)savedInstanceState.getSerializable("userevaluatereport_info");
		}
		// Both branches assign report before this point, so the baseline comparison runs on every
		// creation, including restores.
		EvaluateResult r = CkdCalculator.findBaselineReport();
		CkdCalculator.compareWithPrevious(report, r);
	}
	
	private void initViews(){
		quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_back);
		lastButton = (Button) findViewById(R.id.btn_middle_bottom);
		lastButton.setOnClickListener(this);
		lastButton.setVisibility(View.INVISIBLE);
		rightButton = (Button) findViewById(R.id.btn_right_bottom);
		rightButton.setOnClickListener(this);
		lastButton.setText(getResources().getString(R.string.btn_last));
		rightButton.setText(getResources().getString(R.string.btn_next));
		pager = (CustomPagerView) findViewById(R.id.pagerview_ass);
		// With swiping disabled, the page can change only through code.
		pager.setCanScroll(false);
		titleText = (TextView) findViewById(R.id.txt_title);
		dateText = (TextView) findViewById(R.id.txt_date);
		infoLayout = (View) findViewById(R.id.layout_info);
		infoLayout.setVisibility(View.GONE);
	}

	@SuppressLint("InflateParams")
	private void addResultPage(){
		// Each score shows two decimals, so 87.456 becomes "87.46". Each sits beside a text field
		// of the report: scoreType15 with alias, scoreType16 with extraInfo and scoreType17 with
		// code.
		View resultView = LayoutInflater.from(this).inflate(R.layout.page_evareport_egfr_result, null);
		((TextView) resultView.findViewById(R.id.txt_egfr_score)).setText(
				String.format("%.2f", new Object[]{report.scoreType15}));
		((TextView) resultView.findViewById(R.id.txt_egfr_result)).setText(report.alias);
		
		((TextView) resultView.findViewById(R.id.txt_cegfr_score)).setText(
				String.format("%.2f", new Object[]{report.scoreType16}));
		((TextView) resultView.findViewById(R.id.txt_cegfr_result)).setText(report.extraInfo);
		
		((TextView) resultView.findViewById(R.id.txt_ccr_score)).setText(
				String.format("%.2f", new Object[]{report.scoreType17}));
		((TextView) resultView.findViewById(R.id.txt_ccr_result)).setText(report.code);
		
		pages.add(resultView);
	}
	
	/**
	 * The result page is both first and last, so the back button stays hidden and the right button
	 * offers consultation at once.
	 */
	private void updateButtons(){		
		lastButton.setVisibility(View.INVISIBLE);			
		rightButton.setText(getResources().getString(R.string.btn_consult));
	}
	
	private void showTitleAndDate(){
		titleText.setText(getResources().getString(R.string.ass_result));
		dateText.setVisibility(View.VISIBLE);	
		// The stored creation date is parsed and shown again in a fixed year-month-day
		// hour:minute:second pattern.
		Date date = DateFormatUtils.parseDate(report.createDate);
		dateText.setText(DateFormatUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
	}
	
	private void setupPager(){
		pagerAdapter = new EvaEgfrPagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new EgfrPageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_quit_bottom:
			finish();
			break;
		case R.id.btn_right_bottom:
			// CLEAR_TOP closes any activities above an existing consultation screen in the task.
			// This screen then finishes so it is not left on the back stack.
			Intent intent = new Intent(this, ConsultSwitchActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			this.finish();
			break;
		default:
			break;
		}
	}
	
	@Override
    protected void onResume() {  	
        super.onResume();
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_report);

        // The report must be loaded before the result page and header read from it. pages is
        // filled before the adapter is created.
        initViews();
        loadData(savedInstanceState);
        addResultPage();
        updateButtons();        
        showTitleAndDate();
        setupPager();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// These keys must match the ones loadData reads back.
    	outState.putSerializable("question_info", questions);
    	outState.putInt("step", step);
    	outState.putSerializable("userevaluatereport_info", report);
    }
}
