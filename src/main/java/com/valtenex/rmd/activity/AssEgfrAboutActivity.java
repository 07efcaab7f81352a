/*
 * Shows the about screen for the eGFR assessment in the shared about layout. setupViews fills the
 * text and wires the buttons: the begin button starts AssEgfrFragmentActivity and calls
 * finishSelf(false), and the back-styled left button calls finishSelf(true). The back key goes to
 * MainActivity instead.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;

public class AssEgfrAboutActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Looks up views in the current layout, so it must run after setContentView, as onCreate does.
	 */
	private void setupViews(){
		((TextView)findViewById(R.id.txt_title)).setText(getResources().getString(R.string.ass_egfr_title));
		((TextView)findViewById(R.id.txt_about)).setText(getResources().getString(R.string.ass_egfr_about));
		
		Button leftBtn = (Button)findViewById(R.id.btn_left);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		leftBtn.setBackgroundResource(R.drawable.style_topbtn_back);
	
		
		((Button)findViewById(R.id.btn_begin_assess)).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_left:
			// Unlike the back key, which opens MainActivity, the left button only calls
			// finishSelf(true).
			finishSelf(true);
			break;
		case R.id.btn_begin_assess:

			Intent intent = new Intent(this, AssEgfrFragmentActivity.class);
			startActivity(intent);
			finishSelf(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_assess_about);
		setupViews();

	}

	/**
	 * Back returns to MainActivity and clears the screens above it.
	 * Back is consumed, so default back handling never runs; other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
