/*
 * Shows the result of a gout assessment on one page: a result text from the report and an answer
 * list backed by GoutAnswerAdapter. onCreate binds the bottom buttons and header, then restores
 * the step, question list and report, or builds them fresh. It then inflates the result page into
 * pages, fills it, and only then attaches the pager adapter and page-change listener. There is one
 * page and swiping is off, so quit closes the screen and the right button opens consultation.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.GoutAssessment;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.util.DateFormatUtils;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.Date;

@SuppressLint("InflateParams")
public class EvaGoutReportActivity extends BaseActivity implements OnClickListener{
	private TextView titleText, dateText;
	private View infoLayout;	
	private Button quitButton, lastButton, rightButton;
	private CustomPagerView pager;
	private GoutPagerAdapter pagerAdapter;
	ArrayList questions;
	EvaluateResult report;
	private int step = 0;
	ArrayList<View> pages = new ArrayList<View>();	
	
	private void updateButtons(){
		lastButton.setVisibility(View.INVISIBLE);			
		rightButton.setText(getResources().getString(R.string.btn_consult));
	}
	
	private void showTitleAndDate(){
		titleText.setText(getResources().getString(R.string.ass_result));
		dateText.setVisibility(View.VISIBLE);	
		Date date = DateFormatUtils.parseDate(report.createDate);
		dateText.setText(DateFormatUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
	}
	
	/**
	 * The page is added to pages before fillResult runs, because fillResult finds its views
	 * through the last entry of pages.
	 */
	private void addResultPage(){			
		LayoutInflater inflater = LayoutInflater.from(this);
		
		View resultView = inflater.inflate(R.layout.page_assgout_result, null);
		final ListView answerListView = (ListView) resultView.findViewById(R.id.list_answer);
		// The adapter is attached here and refreshed in fillResult once the result text has been
		// set.
		GoutAnswerAdapter answerAdapter = new GoutAnswerAdapter(this, this);
		answerListView.setAdapter(answerAdapter);	
		pages.add(resultView);
		fillResult();		
	}
	
	private void fillResult(){
		// Without a report, the result text and answer list stay as they were inflated.
		if(null == report)
			return;
		else{
			View resultView = (View)pages.get(pages.size() - 1);
			TextView txtResult = (TextView) resultView.findViewById(R.id.txt_gout_result);
			txtResult.setText(report.tag);
			final ListView answerListView = (ListView)resultView.findViewById(R.id.list_answer);
			GoutAnswerAdapter adapter = (GoutAnswerAdapter)answerListView.getAdapter();
			// The adapter is read back from the list view and cast. It must therefore be the
			// GoutAnswerAdapter set in addResultPage, or the cast fails.
			adapter.refresh();
		}		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_quit_bottom:
			finish();
			break;
		case R.id.btn_right_bottom:
			Intent intent = new Intent(this, ConsultSwitchActivity.class);
			// CLEAR_TOP closes any activities above an existing consultation screen in the task.
			// This screen then finishes so it does not stay behind.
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

        quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_back);
		lastButton = (Button) findViewById(R.id.btn_middle_bottom);
		lastButton.setOnClickListener(this);
		lastButton.setVisibility(View.INVISIBLE);
		rightButton = (Button) findViewById(R.id.btn_right_bottom);
		rightButton.setOnClickListener(this);
		lastButton.setText(getResources().getString(R.string.btn_last));
		// The right button reads consultation from the start, since the only page is also the
		// last.
		rightButton.setText(getResources().getString(R.string.btn_consult));
		pager = (CustomPagerView) findViewById(R.id.pagerview_ass);
		pager.setCanScroll(false);
		titleText = (TextView) findViewById(R.id.txt_title);
		dateText = (TextView) findViewById(R.id.txt_date);
		infoLayout = (View) findViewById(R.id.layout_info);
		infoLayout.setVisibility(View.GONE);
		
        // A fresh start builds the questions from GoutAssessment and reads the report from the
        // intent extra. Re-creation reads the step, questions and report from the bundle.
        if(null == savedInstanceState){
            questions = GoutAssessment.buildQuestions();
            report = (EvaluateResult)getIntent().getSerializableExtra("userevaluatereport_info");
        }else {
            step = savedInstanceState.getInt("step", 0);
            // The questions are stored under "question_list" here. This key must stay the same as
            // the one in onSaveInstanceState.
            questions = (ArrayList)savedInstanceState.getSerializable("question_list");
            report = (EvaluateResult)savedInstanceState.getSerializable("userevaluatereport_info");
        }

        // The report must be loaded before these calls, since the result page and the header both
        // read it.
        addResultPage();
        updateButtons();        
        showTitleAndDate();
        
        pagerAdapter = new GoutPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new EvaGoutPageChangeListener(this));
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	outState.putSerializable("question_list", questions);
    	outState.putInt("step", step);
    	outState.putSerializable("userevaluatereport_info", report);
    }
}
