/*
 * Charts one assessment score over time, chosen by the integer type passed in the
 * "trend_answer_type" extra. onCreate reads that type, or takes it from the saved-state bundle
 * when the activity is recreated. It then picks the title, the chart background color and, for
 * types 2 and 12, zero decimal places. Next it shows the loading layout, hides the chart and
 * starts a record load with a TrendAssessCallback that holds this activity. buildRecordMap turns a
 * list of EvaluateResult records into at most one TrendPoint per day for a given type, and
 * onSaveInstanceState writes the type back under the same key.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.RecordListApi;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.widget.TrendItemView;
import com.valtenex.rmd.widget.TrendPoint;

import java.util.ArrayList;
import java.util.HashMap;

public class TrendAssessActivity extends BaseActivity implements View.OnClickListener {
    private Button quitButton = null;
    private Button consultButton = null;
    /**
     * loadingLayout and itemView have package access, unlike the buttons, so other classes in this
     * package can reach them through an instance of this activity.
     */
    View loadingLayout = null;
    TrendItemView itemView = null;
    
    private RecordListApi requester = new RecordListApi();
    /**
     * Selects which score is charted: 1, 2, 10, 12 and 17 each get their own title and color,
     * while any other value keeps the das28 title and the view's own background.
     */
    int answerType;
    HashMap resultMap;
    
    // 按日期（yyyyMMdd）取每天的第一条记录，生成趋势点
    HashMap buildRecordMap(ArrayList resultList, int type)
    {
    	// Days are keyed by the first eight characters of createDate, and containsKey is checked
    	// before put, so the first record of each day in list order wins. Example: three
    	// evaluateType 1 records with type 1, the first two sharing their eight-character prefix,
    	// give two points, and the second record is dropped. A null list returns an empty map, and
    	// the HashMap carries no ordering of days.
    	HashMap resultMap = new HashMap();
    	if(resultList == null)
    		return resultMap;
    	EvaluateResult result;
    	String day;
		for(int index = 0; index < resultList.size(); index++)
		{
			result = (EvaluateResult) resultList.get(index);
			// The day key is cut from a fixed-width stamp, so records whose createDate is null or
			// not exactly 14 characters are skipped instead of yielding a bad key.
			if(result == null || result.createDate == null || result.createDate.length() != 14)
				continue;
			day = result.createDate.substring(0, 8);
			// Each chart type accepts only certain evaluateType values and reads its own score
			// field. Type 1 takes evaluateType 1 with scoreType1, and type 2 takes 1 or 4 with
			// scoreType2. Type 10 takes 3 with scoreType10, type 12 takes 5 with scoreType12, and
			// type 17 takes 7 with scoreType17. Any other type yields an empty map.
			switch(type)
			{
				case 1:
					if(result.evaluateType == 1
					   && !resultMap.containsKey(day)){
						TrendPoint point1 = new TrendPoint();
						point1.setTime(result.createDate);
						point1.setValue((float)result.scoreType1);
						resultMap.put(day, point1);
					}
					break;
				case 2:
					if((result.evaluateType == 1
					   || result.evaluateType == 4)
					   && !resultMap.containsKey(day)){
						TrendPoint point2 = new TrendPoint();
						point2.setTime(result.createDate);
						point2.setValue((float)result.scoreType2);
						resultMap.put(day, point2);
					}
					break;
				case 10:
					if(result.evaluateType == 3
					   && !resultMap.containsKey(day)){
						TrendPoint point3 = new TrendPoint();
						point3.setTime(result.createDate);
						point3.setValue((float)result.scoreType10);
						resultMap.put(day, point3);
					}
					break;
				case 12:
					if(result.evaluateType == 5
					   && !resultMap.containsKey(day)){
						TrendPoint point4 = new TrendPoint();
						point4.setTime(result.createDate);
						point4.setValue((float)result.scoreType12);
						resultMap.put(day, point4);
					}
					break;
				case 17:
					if(result.evaluateType == 7
					   && !resultMap.containsKey(day)){
						TrendPoint point5 = new TrendPoint();
						point5.setTime(result.createDate);
						point5.setValue((float)result.scoreType17);
						resultMap.put(day, point5);
					}
					break;
				default:break;
			}
		}
    	return resultMap;
    }
	
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right_bottom:
            	// 切换到就诊地点页面
            	Intent i = new Intent(this, ConsultSwitchActivity.class);
            	// FLAG_ACTIVITY_CLEAR_TOP drops the activities above an existing
            	// ConsultSwitchActivity in the task rather than stacking another one on top, and
            	// this screen then finishes itself too.
            	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(i);
            	finish();
                break;
                
               
            case R.id.btn_quit_bottom:
                finish();
                break;
                
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend_assess);
        // A fresh launch reads the intent extra, while a recreation reads the bundle written in
        // onSaveInstanceState; both fall back to type 1.
        if (savedInstanceState == null) {
        	answerType = this.getIntent().getIntExtra("trend_answer_type", 1);
        }
        else {
        	answerType = savedInstanceState.getInt("trend_answer_type", 1);
        }	
        //-----------------------------------------
        TextView centerTitle = (TextView) this.findViewById(R.id.txt_title);
        // The das28 title is set first as the default, and the branches below replace it for the
        // other types.
        centerTitle.setText(R.string.trend_assess_das28_title);
        //-----------------------------------------
        ImageView iconView = (ImageView) this.findViewById(R.id.icon_type);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.icon_trend);
        //-----------------------------------------
        quitButton = (Button) this.findViewById(R.id.btn_quit_bottom);
        quitButton.setVisibility(View.VISIBLE);
        quitButton.setOnClickListener(this);
        consultButton = (Button) this.findViewById(R.id.btn_right_bottom);
        consultButton.setOnClickListener(this);
        consultButton.setText(this.getResources().getString(R.string.btn_consult));
        //-----------------------------------------
        this.loadingLayout = this.findViewById(R.id.layout_requesting);
        //-----------------------------------------
        itemView = (TrendItemView)this.findViewById(R.id.tiv_evaluate);
        //-----------------------------------------
        if(answerType == 1)
        {
        	centerTitle.setText(R.string.trend_assess_das28_title);
        	itemView.setBackgroundColor(this.getResources().getColor(R.color.trend_das28));
        }
        else if(answerType == 2)
        {
        	centerTitle.setText(R.string.trend_assess_haq_title);
        	itemView.setBackgroundColor(this.getResources().getColor(R.color.trend_haq));
        	// Zero decimals for types 2 and 12 match the list screen, which formats those two
        	// scores with %.0f.
        	itemView.setDecimal(0);
        }
        else if(answerType == 10)
        {
        	centerTitle.setText(R.string.trend_assess_asdas_title);
        	itemView.setBackgroundColor(this.getResources().getColor(R.color.trend_asdas));
        }
        else if(answerType == 12)
        {
        	centerTitle.setText(R.string.trend_assess_sledai_title);
        	itemView.setBackgroundColor(this.getResources().getColor(R.color.trend_sledai));
        	itemView.setDecimal(0);
        }
        else if(answerType == 17)
        {
			centerTitle.setText(R.string.trend_assess_ccr_title);
			itemView.setBackgroundColor(this.getResources().getColor(R.color.trend_ccr));
		}
        
        // The loading indicator is shown and the chart hidden before the request starts, so the
        // chart is not displayed before any records have been fetched.
        loadingLayout.setVisibility(View.VISIBLE);
        itemView.setVisibility(View.INVISIBLE);
        
        this.requester.loadRecords(new TrendAssessCallback(this));
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        if (requester != null) {
        	// Cancels the record load started in onCreate once the activity is destroyed.
        	requester.cancel();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        // Must use the same key that onCreate reads, or a recreated screen falls back to type 1.
        outState.putInt("trend_answer_type", answerType);
    }
}
