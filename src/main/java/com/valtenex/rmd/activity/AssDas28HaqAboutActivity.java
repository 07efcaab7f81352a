/*
 * Shows the about screen for the DAS28-HAQ assessment and routes from it. The begin button starts
 * AssDas28HaqActivity and then calls finishSelf(false); the menu button and the back key both
 * return to MainActivity.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;

public class AssDas28HaqAboutActivity extends BaseActivity implements
		View.OnClickListener {
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:

			Intent intent = new Intent(AssDas28HaqAboutActivity.this,
					MainActivity.class);
			// CLEAR_TOP closes any screens above an existing MainActivity instead of stacking a
			// new one on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;

		case R.id.btn_begin_assess:

			Intent intent1 = new Intent(this, AssDas28HaqActivity.class);
			startActivity(intent1);
			finishSelf(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The about layout is shared with other assessments; the title and text set below fill it
		// for this one.
		setContentView(R.layout.acticity_assess_about);

		((TextView) findViewById(R.id.txt_title)).setText(getResources()
				.getString(R.string.ass_das28haq_title));
		((TextView) findViewById(R.id.txt_about)).setText(getResources()
				.getString(R.string.ass_das28haq_about));

		Button leftBtn = (Button) findViewById(R.id.btn_left);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		
		// The left button gets the menu style, matching its jump to MainActivity.
		leftBtn.setBackgroundResource(R.drawable.style_topbtn_menu);
		((Button) findViewById(R.id.btn_begin_assess)).setOnClickListener(this);
	}

	/**
	 * Back goes to MainActivity like the menu button. Back is consumed,
	 * so default back handling never runs; other keys get the default handling.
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
