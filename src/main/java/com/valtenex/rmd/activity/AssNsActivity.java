/*
 * Shows the latest result of four assessments on one screen and links to each assessment's start
 * screen. onCreate sets the layout, and initViews then finds the score views and paints them
 * black. Each onResume asks loader for the record list again, passing a callback that holds this
 * activity, so results made on the linked screens can appear when the user returns. showResults
 * writes at most one record per assessment type into the views; an LN record whose flag is not 1
 * sends a second request through queryTask instead. onDestroy cancels both requests.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.EvaluateResultApi;
import com.valtenex.rmd.api.RecordListApi;
import com.valtenex.rmd.assessment.EvaluateReportStore;
import com.valtenex.rmd.assessment.ReportUtil;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

public class AssNsActivity extends BaseActivity implements View.OnClickListener {

	//LN
	EvaluateResult latestRecord = null;
	EvaluateReportStore recordStore = new EvaluateReportStore();
	/**
	 * Created only when the first LN record needing a detail request is seen, then reused.
	 */
	private EvaluateResultApi queryTask = null;
	
	
	private TextView scoreSledai;
	private TextView degreeSledai;
	private TextView scoreUpr;
	TextView scoreLn;
	private TextView scoreEgfr;
	private TextView scoreCegfr;
	private TextView scoreCcr;
	
	/**
	 * Built with the activity, so every onResume reuses this one instance and onDestroy can cancel
	 * it.
	 */
	private RecordListApi loader = new RecordListApi();
	@Override
	protected void onResume() {
		super.onResume();
		//加载evaluate记录
		loader.loadRecords(new AssNsListCallback(AssNsActivity.this));
	}
	
	/**
	 * Uses the first record of each evaluateType 5, 8, 6 and 7 in list order, so the caller's
	 * ordering decides which record counts. Later records of a type already seen are skipped. Any
	 * type not found gets the not-assessed text, so an empty list sets that text on all seven
	 * views.
	 */
	void showResults(ArrayList<EvaluateResult> rsList){
		boolean is5=false,is8=false ,is6=false,is7=false;
		for(EvaluateResult e :rsList){
			if(!is5 && e.evaluateType == 5){
				is5 = true;
				// If the score is fractional, the cast drops the fraction, e.g. 7.8 shows as 7,
				// while the degree below tests the uncut value.
				scoreSledai.setText(String.valueOf((int)e.scoreType12));
				scoreSledai.setTextColor(getResources().getColor(R.color.font_skyblue));
				
				//Not, 2) mild, 3) moderate and 4) severe
				if (e.scoreType12>=0 && e.scoreType12<=4){
					// Bands are 0–4 not, 5–9 mild, 10–14 moderate, 15 and up severe; e.g. 12 gets
					// the moderate text. A score matching no band, such as a negative one, reaches
					// the final else and also gets the not text.
					degreeSledai.setText(getResources().getString(R.string.ass_ns_degree_not));
				} else if (e.scoreType12>=5 && e.scoreType12<=9){
					degreeSledai.setText(getResources().getString(R.string.ass_ns_degree_mild));
				} else if (e.scoreType12>=10 && e.scoreType12<=14){
					degreeSledai.setText(getResources().getString(R.string.ass_ns_degree_moderate));
				} else if (e.scoreType12 >= 15){
					degreeSledai.setText(getResources().getString(R.string.ass_ns_degree_severe));
				} else{
					degreeSledai.setText(getResources().getString(R.string.ass_ns_degree_not));
				}
				degreeSledai.setTextColor(getResources().getColor(R.color.font_skyblue));
			} else if(!is8 && e.evaluateType == 8){
				is8 = true;
				// Two decimals in the default locale, e.g. 1.456 shows as 1.46.
				scoreUpr.setText(String.format("%.2f", e.scoreType18));
				scoreUpr.setTextColor(getResources().getColor(R.color.font_skyblue));
			} else if(!is6 && e.evaluateType == 6){
				is6 = true;
				// With flag 1 the LN types are formatted from this record directly. Any other flag
				// keeps the record in latestRecord and requests the full result by user id and
				// evaluateResultId, both sent as strings.
				if(e.flag == 1){
					String typeNames = ReportUtil.formatTypeNames(e, 1);
					if(!TextUtils.isEmpty(typeNames)){
						scoreLn.setText(typeNames);
						scoreLn.setTextColor(getResources().getColor(R.color.font_skyblue));
					}else{
						// Only the text changes here, not the colour.
						scoreLn.setText("-");
					}
				} else{
					latestRecord=null;
					latestRecord = e;
					if(queryTask==null){
						queryTask = new EvaluateResultApi();
					}
					if(queryTask==null){
						queryTask = new EvaluateResultApi();
					}
					// This branch leaves scoreLn untouched, so it keeps its earlier text until the
					// reply is handled.
					queryTask.loadEvaluateResult(new AssNsSaveCallback(this), ""+AppStatus.getUserId(), ""+e.evaluateResultId);
				}
			} else if(!is7 && e.evaluateType == 7){
				is7 = true;
				scoreEgfr.setText(String.format("%.2f", e.scoreType15));
				scoreEgfr.setTextColor(getResources().getColor(R.color.font_skyblue));
				scoreCegfr.setText(String.format("%.2f", e.scoreType16));
				scoreCegfr.setTextColor(getResources().getColor(R.color.font_skyblue));
				scoreCcr.setText(String.format("%.2f", e.scoreType17));
				scoreCcr.setTextColor(getResources().getColor(R.color.font_skyblue));
			}
			
			// Once all four types are found, the remaining records are never read.
			if(is5 && is8 && is6 && is7)
				break;
		}
		
		// Only the text is replaced here; the colour stays as it was.
		if(!is5){
			scoreSledai.setText(getResources().getString(R.string.ass_ns_assess_no));
			degreeSledai.setText(getResources().getString(R.string.ass_ns_assess_no));
		}
		if(!is8){
			scoreUpr.setText(getResources().getString(R.string.ass_ns_assess_no));
		}
		if(!is6){
			scoreLn.setText(getResources().getString(R.string.ass_ns_assess_no));
		}
		if(!is7){
			scoreEgfr.setText(getResources().getString(R.string.ass_ns_assess_no));
			scoreCegfr.setText(getResources().getString(R.string.ass_ns_assess_no));
			scoreCcr.setText(getResources().getString(R.string.ass_ns_assess_no));
		}
	}
	
	/**
	 * Wires the top-left button and all four start buttons to onClick and sets every score view to
	 * black, the colour showResults replaces with sky blue for found results.
	 */
	private void initViews() { 
		//title
		TextView txtTitle = (TextView)findViewById(R.id.txt_title);
		txtTitle.setText(getResources().getString(R.string.ass_sledai_title));
		//set left btn
		Button btnLeft = (Button)findViewById(R.id.btn_left);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		btnLeft.setBackgroundResource(R.drawable.style_topbtn_menu);		
		//set begin btn
		Button btnBeginUpr = (Button)findViewById(R.id.btn_begin_assess_sledai); 
		btnBeginUpr.setOnClickListener(this);	
		// btnBeginUpr is reused for each start button; only this one gets a new label.
		btnBeginUpr = (Button)findViewById(R.id.btn_begin_assess_upr); 
		btnBeginUpr.setText(this.getResources().getString(R.string.ass_btn_record));
		btnBeginUpr.setOnClickListener(this);
		btnBeginUpr = (Button)findViewById(R.id.btn_begin_assess_ln); 
		btnBeginUpr.setOnClickListener(this);
		btnBeginUpr = (Button)findViewById(R.id.btn_begin_assess_egfr); 
		btnBeginUpr.setOnClickListener(this);
		
		scoreSledai = (TextView) this.findViewById(R.id.txt_score_sledai);
		scoreSledai.setTextColor(getResources().getColor(R.color.font_black));
		degreeSledai = (TextView) this.findViewById(R.id.txt_degree_sledai);
		degreeSledai.setTextColor(getResources().getColor(R.color.font_black));
		scoreUpr = (TextView) this.findViewById(R.id.txt_score_upr);
		scoreUpr.setTextColor(getResources().getColor(R.color.font_black));
		scoreLn = (TextView) this.findViewById(R.id.txt_score_ln);
		scoreLn.setTextColor(getResources().getColor(R.color.font_black));
		scoreEgfr = (TextView) this.findViewById(R.id.txt_score_egfr);
		scoreEgfr.setTextColor(getResources().getColor(R.color.font_black));
		scoreCegfr = (TextView) this.findViewById(R.id.txt_score_cegfr);
		scoreCegfr.setTextColor(getResources().getColor(R.color.font_black));
		scoreCcr = (TextView) this.findViewById(R.id.txt_score_ccr);
		scoreCcr.setTextColor(getResources().getColor(R.color.font_black));

	}
	
	@Override
	public void onClick(View v) { 

		switch (v.getId()) {
		case R.id.btn_begin_assess_sledai:
			Intent intent = new Intent(this,AssSleAboutActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_begin_assess_upr:
			Intent intentUpr = new Intent(this,AssUprAboutActivity.class);
			startActivity(intentUpr);
			break;
		case R.id.btn_begin_assess_ln:
			Intent intentLn = new Intent(this,AssLnAboutActivity.class);
			startActivity(intentLn);
			break;
		case R.id.btn_begin_assess_egfr:
			Intent intentegfr = new Intent(this,AssEgfrAboutActivity.class);
			startActivity(intentegfr);
			break;
		case R.id.btn_left:
				Intent intentMain = new Intent(this, MainActivity.class);
				// CLEAR_TOP returns to an existing MainActivity by closing the screens above it.
				intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentMain);
			break;
		}

	}	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_ns);
		initViews();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// queryTask is non-null only if an LN detail request was ever made.
		if (queryTask != null) {
			queryTask.cancel();
		}
		if (loader != null) {
			loader.cancel();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {				
			Intent intentMain = new Intent(this, MainActivity.class);
			intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentMain);
			return true;
		}
		// Only back is consumed here. Back always leads to the main screen.
		return super.onKeyDown(keyCode, event);
	}
	
}
