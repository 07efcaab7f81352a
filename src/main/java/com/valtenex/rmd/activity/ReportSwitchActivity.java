/*
 * Shows a two-entry report menu in a grid. onCreate fills three parallel lists from resources,
 * then gives this activity to a ReportSwitchAdapter and a ReportSwitchItemClickListener. Those
 * lists are package-visible, so both helpers can reach them through the activity. The back key and
 * the top-left button both go back to MainActivity with FLAG_ACTIVITY_CLEAR_TOP rather than simply
 * finishing this screen.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ReportSwitchActivity extends BaseActivity implements OnClickListener{
	
	Button btnLeft = null;
	GridView reportGrid = null;
	/**
	 * Parallel lists with titles and icons: index 0 is the consult entry and index 1 the evaluate
	 * entry. A new entry has to be added to all three lists at the same position, or the lists
	 * stop lining up.
	 */
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<String> sources = new ArrayList<String>();
	ArrayList<Integer> icons = new ArrayList<Integer>();
	
	private ReportSwitchAdapter reportAdapter;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and never reaches the default handler, so the screen is
        // not just popped off the task.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Intent intent = new Intent(this, MainActivity.class);
    		// CLEAR_TOP brings an existing MainActivity to the front and finishes every activity
    		// above it, this one included.
    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(intent);
    		return true;
        }
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_left:
				Intent intent = new Intent(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_switch);
        
        // The lists are filled before the adapter is created and attached at the end of onCreate.
        titles.add(getResources().getString(R.string.report_consult_title));
        titles.add(getResources().getString(R.string.report_evaluate_title));
        sources.add(getResources().getString(R.string.report_consult_from));
        sources.add(getResources().getString(R.string.report_evaluate_from));
        icons.add(R.drawable.icon_report_consult);
        icons.add(R.drawable.icon_report_assess);
        
        TextView title = (TextView) findViewById(R.id.txt_title);
		title.setText(getResources().getString(R.string.title_report));
		
		btnLeft = (Button) findViewById(R.id.btn_left);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		btnLeft.setBackgroundResource(R.drawable.style_topbtn_menu);
        
		reportGrid = (GridView) findViewById(R.id.gv_report_list);
		reportAdapter = new ReportSwitchAdapter(this,this);
		reportGrid.setAdapter(reportAdapter);
		reportGrid.setOnItemClickListener(new ReportSwitchItemClickListener(this));
	}
	
}
