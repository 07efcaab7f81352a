/*
 * Shows a fixed title and about text for the assessment, with a back button and a start button.
 * Start opens AssLnActivity and leaves with finishSelf(false), while the top-left button leaves
 * with finishSelf(true); the Back key instead brings MainActivity forward with CLEAR_TOP.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.EvaluateResultApi;

public class AssLnAboutActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Starts null; onDestroy calls reload on it only when it is not null.
	 */
	private EvaluateResultApi cleanupTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_lnabout);

		setupViews();
	}

	private void setupViews() {
		TextView titleText = (TextView) findViewById(R.id.txt_title);
		titleText.setText(getResources().getString(R.string.ass_ln_title));

		TextView aboutView = (TextView) findViewById(R.id.txt_about);
		aboutView.setText(getResources().getString(R.string.ass_ln_about));

		Button bntLeft = (Button) findViewById(R.id.btn_left);
		bntLeft.setVisibility(View.VISIBLE);
		bntLeft.setOnClickListener(this);
		bntLeft.setBackgroundResource(R.drawable.style_topbtn_back);

		Button assessButton = (Button) findViewById(R.id.btn_begin_assess);
		assessButton.setOnClickListener(this);
	}

	/**
	 * Back opens MainActivity with CLEAR_TOP instead of the default handling, and Back is
	 * consumed, so this activity is not finished here. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.cleanupTask != null) {
			this.cleanupTask.reload();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finishSelf(true);
			return;
		case R.id.btn_begin_assess:
			// start LnActivity
			Intent intent = new Intent(this, AssLnActivity.class);
			startActivity(intent);
			finishSelf(false);
			return;
		}
	}
}
