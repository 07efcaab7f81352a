/*
 * Shows two related score series in one TrendDoubleItemView and lets the user swap which series is
 * drawn first. onCreate sets the eGFR title and hides the change button and the chart. It then
 * shows the loading layout, clears switched and starts a record load with a
 * TrendAssessEgfrCallback holding this activity. The change button swaps primaryMap and
 * secondaryMap in the view only while switched is true, and mode tracks the current order.
 * buildRecordMap builds per-day TrendPoint maps like the single-score screen, adding types 15, 16
 * and 17 read from evaluateType 7 records.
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
import com.valtenex.rmd.widget.TrendDoubleItemView;
import com.valtenex.rmd.widget.TrendPoint;

import java.util.ArrayList;
import java.util.HashMap;

public class TrendAssessEgfrActivity extends BaseActivity implements View.OnClickListener {
    private Button quitButton = null;
    private Button consultButton = null;
    View loadingLayout = null;
    TrendDoubleItemView doubleItemView = null;
    Button changeButton = null;
    
    private RecordListApi requester = new RecordListApi();
    /**
     * The two series given to doubleItemView: mode 1 passes primaryMap first and mode 2 passes
     * secondaryMap first.
     */
    HashMap primaryMap;
    HashMap secondaryMap;
    /**
     * Current order of the two series, 1 or 2; each new instance starts at 1 because no state is
     * saved.
     */
    int mode = 1;
    /**
     * Gates the change button; while it is false, clicks on that button change nothing.
     */
    boolean switched = false;
    
    // 按日期（yyyyMMdd）取每天的第一条记录，生成趋势点
    HashMap buildRecordMap(ArrayList resultList, int type)
    {
    	// Keeps one point per day, keyed by the first eight characters of createDate, and the
    	// first record in list order wins because containsKey is tested before put. Example: two
    	// evaluateType 7 records from the same day with type 15 give one point, taken from the
    	// earlier record. A null list returns an empty map, and an unknown type returns an empty
    	// map.
    	HashMap resultMap = new HashMap();
    	if(resultList == null)
    		return resultMap;
    	EvaluateResult result;
    	String day;
		for(int index = 0; index < resultList.size(); index++)
		{
			result = (EvaluateResult) resultList.get(index);
			// Skips records without a 14-character createDate, since the day key is cut from that
			// fixed-width stamp.
			if(result == null || result.createDate == null || result.createDate.length() != 14)
				continue;
			day = result.createDate.substring(0, 8);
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
				// Types 15, 16 and 17 all accept only evaluateType 7 records and differ only in
				// the score field read. Maps built for these three types from the same list
				// therefore hold the same days.
				case 15:
					if(result.evaluateType == 7
					   && !resultMap.containsKey(day)){
						TrendPoint point5 = new TrendPoint();
						point5.setTime(result.createDate);
						point5.setValue((float)result.scoreType15);
						resultMap.put(day, point5);
					}
					break;
				case 16:
					if(result.evaluateType == 7
					   && !resultMap.containsKey(day)){
						TrendPoint point6 = new TrendPoint();
						point6.setTime(result.createDate);
						point6.setValue((float)result.scoreType16);
						resultMap.put(day, point6);
					}
					break;
				case 17:
					if(result.evaluateType == 7
					   && !resultMap.containsKey(day)){
						TrendPoint point7 = new TrendPoint();
						point7.setTime(result.createDate);
						point7.setValue((float)result.scoreType17);
						resultMap.put(day, point7);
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
            	// CLEAR_TOP removes the activities above an existing ConsultSwitchActivity in the
            	// task rather than stacking a new one, and this screen finishes as well.
            	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(i);
            	finish();
                break;
            // Each swap clears the view, passes the maps in the other order and changes the button
            // background to match. The background becomes btn_trend_china after moving to mode 2
            // and btn_trend_international after returning to mode 1.
            case R.id.btn_change:
            	if(switched)
            	{
	            	if(mode == 1)
	            	{
	            		mode = 2;
	            		doubleItemView.clear();
	            		doubleItemView.setData(secondaryMap, primaryMap);
	            		changeButton.setBackgroundResource(R.drawable.btn_trend_china);
	            	}
	            	else
	            	{
	            		mode = 1;
						doubleItemView.clear();
						doubleItemView.setData(primaryMap, secondaryMap);
						changeButton.setBackgroundResource(R.drawable.btn_trend_international);
	            	}
            	}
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
        setContentView(R.layout.activity_trend_assess_egfr);
        //-----------------------------------------
        TextView centerTitle = (TextView) this.findViewById(R.id.txt_title);
        centerTitle.setText(R.string.trend_assess_egfr_title);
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
        changeButton = (Button) this.findViewById(R.id.btn_change);
        // The change button starts hidden, and switched starts false, so no swap can run while
        // primaryMap and secondaryMap are still null.
        changeButton.setVisibility(View.INVISIBLE);
        changeButton.setOnClickListener(this);
        //-----------------------------------------
        this.loadingLayout = this.findViewById(R.id.layout_requesting);
        //-----------------------------------------
        doubleItemView = (TrendDoubleItemView)this.findViewById(R.id.tiv_evaluate);
        //-----------------------------------------
        loadingLayout.setVisibility(View.VISIBLE);
        // Loading is shown and the chart hidden before the request starts.
        doubleItemView.setVisibility(View.INVISIBLE);
        //-----------------------------------------
        switched = false;
        // switched is reset just before the load begins, so a recreated activity also starts with
        // swapping blocked.
        this.requester.loadRecords(new TrendAssessEgfrCallback(this));
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        if (requester != null) {
        	// Cancels the record load started in onCreate.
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
        // Only the superclass state is saved, so mode and both maps are lost on recreation; the
        // new instance starts at mode 1 and loads again in onCreate.
        super.onSaveInstanceState(outState);
    }
}
