/*
 * Shows a two-entry grid, health knowledge and the book. Each entry's title and icon sit at the
 * same index in two parallel lists. Both the top-left button and the back key return to
 * MainActivity with CLEAR_TOP.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class DiseaseKnowledgeSwitchActivity extends BaseActivity implements View.OnClickListener {
	Button leftButton = null;
	GridView gridView = null;
	
	/**
	 * titles and icons must keep the same length and order, since index i of one pairs with index
	 * i of the other.
	 */
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<Integer> icons = new ArrayList<Integer>();
	
	private DiseaseKnowledgeSwitchAdapter adapter;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Goes to MainActivity with CLEAR_TOP rather than only finishing this screen.
		case R.id.btn_left:
			Intent intent = new Intent(DiseaseKnowledgeSwitchActivity.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_diseaseknowledge_switch);

		// The lists are filled before the adapter is made: entry 0 is the knowledge page and entry
		// 1 is the book.
		titles.add(getResources().getString(R.string.title_knowledge));
		titles.add(getResources().getString(R.string.title_book));
		icons.add(R.drawable.icon_health_knowledge);
		icons.add(R.drawable.icon_rmd_book);
		
		TextView titleView = (TextView)findViewById(R.id.txt_title);
		titleView.setText(getResources().getString(R.string.title_disease));
		leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		leftButton.setBackgroundResource(R.drawable.style_topbtn_menu);
		gridView = (GridView)findViewById(R.id.gv_knowledge_list);
		adapter = new DiseaseKnowledgeSwitchAdapter(this, this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new DiseaseKnowledgeSwitchItemClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the main screen with CLEAR_TOP and is consumed. Other keys get the
		// default handling.
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent(DiseaseKnowledgeSwitchActivity.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

}
