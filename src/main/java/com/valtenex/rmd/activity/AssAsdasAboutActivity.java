/*
 * Introduces the ASDAS assessment and lets the user start it or leave. Starting opens
 * AssAsdasActivity and ends this screen through finishSelf. The top-left button and the hardware
 * back key take the same route to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so both behave alike.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;

/**
 * ASDAS评估选择
 */
public class AssAsdasAboutActivity extends BaseActivity implements OnClickListener {

	@Override
	public void onClick(View v) {
		// Clicks from views other than these two ids match no case and have no effect.
		switch (v.getId()) {

		/** 返回 **/
		case R.id.btn_left:
			// CLEAR_TOP removes the activities stacked above an existing MainActivity instead of
			// pushing a new screen over this one.
			Intent intent = new Intent(this, MainActivity.class);
			// 此行代码可以将之前在同一stack上的activity都干掉
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;

		/** 开始评估 **/
		case R.id.btn_begin_assess:
			Intent assIntent = new Intent(this, AssAsdasActivity.class);
			startActivity(assIntent);
			this.finishSelf(false);
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_assess_about);
		TextView txtTitle = (TextView) this.findViewById(R.id.txt_title);
		txtTitle.setText(getResources().getString(R.string.ass_asdas_title));

		TextView txtAbout = (TextView) this.findViewById(R.id.txt_about);
		txtAbout.setText(getResources().getString(R.string.ass_asdas_about));

		Button btnLeft = (Button) this.findViewById(R.id.btn_left);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		// The left button gets the menu background, yet its click still goes back to MainActivity.
		btnLeft.setBackgroundResource(R.drawable.style_topbtn_menu);
		Button btnBegin = (Button) this.findViewById(R.id.btn_begin_assess);
		btnBegin.setOnClickListener(this);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 点击物理回退按钮返回主界面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			// 此行代码可以将之前在同一stack上的activity都干掉
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	
}
