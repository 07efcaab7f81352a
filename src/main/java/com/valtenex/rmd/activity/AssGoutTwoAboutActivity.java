/*
 * Shows the intro text for the second gout assessment. Begin opens AssGoutTwoActivity and closes
 * this screen, and the top-left button closes it directly.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;

/**
 * 痛风评估介绍界面
 * 
 */
public class AssGoutTwoAboutActivity extends BaseActivity implements
		OnClickListener {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back does not finish this screen. It opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP
			// and consumes the key, while any other key goes to the superclass.
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finishSelf(true);
			break;
		case R.id.btn_begin_assess:
			Intent i2 = new Intent(this, AssGoutTwoActivity.class);
			startActivity(i2);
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
		// 查找界面中的控件
		TextView txtTitle = (TextView) this.findViewById(R.id.txt_title);
		Resources res = getResources();
		txtTitle.setText(res.getString(R.string.ass_gouttwo_title));
		TextView txtAbout = (TextView) this.findViewById(R.id.txt_about);
		txtAbout.setText(res.getString(R.string.ass_gouttwo_about));
		Button leftButton = (Button) findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		leftButton.setBackgroundResource(R.drawable.style_topbtn_back);
		Button beginButton = (Button) findViewById(R.id.btn_begin_assess);
		beginButton.setOnClickListener(this);
	}
}
