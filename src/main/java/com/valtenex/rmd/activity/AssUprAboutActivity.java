/*
 * Intro screen for an assessment. It fills the title and about text from string resources. Its
 * back button calls finishSelf(true), and its begin button opens AssUprActivity and then calls
 * finishSelf(false). The back key is handled in onKeyDown rather than left to the default.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;

public class AssUprAboutActivity extends BaseActivity implements
		View.OnClickListener {
	
	private void initViews() {
		TextView title = (TextView) findViewById(R.id.txt_title);
		title.setText(getResources().getString(R.string.ass_upr_title));
		TextView info = (TextView) findViewById(R.id.txt_about);
		info.setText(getResources().getString(R.string.ass_upr_about));
		Button leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		leftButton.setBackgroundResource(R.drawable.style_topbtn_back);
		Button beginButton = (Button) findViewById(R.id.btn_begin_assess);
		// The begin button reuses the record label string rather than the layout's own text.
		beginButton.setText(getResources().getString(R.string.ass_btn_record));
		beginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			this.finishSelf(true);
			break;
		case R.id.btn_begin_assess:
			Intent assess = new Intent(this,AssUprActivity.class);
			this.startActivity(assess);
			this.finishSelf(false);
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_assess_about);
		initViews();
	}

	/**
	 * Back reopens MainActivity with CLEAR_TOP; if MainActivity is already in the task, this
	 * closes everything above it, this screen included. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent conIntent = new Intent(this,MainActivity.class);
			conIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(conIntent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
