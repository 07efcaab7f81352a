/*
 * Shows the HAQ explanation screen with a start button. Starting opens AssHaqActivity and closes
 * this screen with finishSelf(false). The top-left button and Back both open MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and do not finish this activity here.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;

/**
 * HAQ问卷评估说明.
 */
public class AssHaqAboutActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		Intent intent = null; // 准备跳转.
		switch (v.getId()) {
		// CLEAR_TOP brings an existing MainActivity forward and removes the activities above it in
		// the task.
		case R.id.btn_left: // 退出到首页.
			intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
			break;
		case R.id.btn_begin_assess: // 启动评估.
			this.startActivity(new Intent(this, AssHaqActivity.class));
			// finishSelf(false) removes this screen, so leaving the assessment does not return
			// here.
			this.finishSelf(false);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_assess_about);
		TextView txtTitle = (TextView) this.findViewById(R.id.txt_title);
		txtTitle.setText(getResources().getString(R.string.ass_haq_title));
		TextView txtAbout = (TextView) this.findViewById(R.id.txt_about);
		txtAbout.setText(getResources().getString(R.string.ass_haq_about));
		Button btnLeft = (Button) this.findViewById(R.id.btn_left);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		btnLeft.setBackgroundResource(R.drawable.style_topbtn_menu);
		Button btnRight = (Button) findViewById(R.id.btn_begin_assess);
		btnRight.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leads to MainActivity instead of the previous screen. Other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
