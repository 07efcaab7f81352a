/*
 * Shows the SLEDAI title and about text with a back button and a begin button. Begin opens
 * AssSleFragmentActivity and then calls finishSelf(false); the top-left button calls
 * finishSelf(true). initViews must run after setContentView, since it looks up views in that
 * layout.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;

public class AssSleAboutActivity extends BaseActivity implements View.OnClickListener {
	private void initViews(){ 
		
		//title
		TextView txtTitle = (TextView)findViewById(R.id.txt_title);
		txtTitle.setText(getResources().getString(R.string.ass_sledai_title));
		//set about
		TextView txtAbout = (TextView)findViewById(R.id.txt_about);
		txtAbout.setText(getResources().getString(R.string.ass_sledai_about));
		//set left btn
		Button btnLeft = (Button)findViewById(R.id.btn_left);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		// Uses the back-style drawable, unlike the menu-style one on the results screen.
		btnLeft.setBackgroundResource(R.drawable.style_topbtn_back);		
		//set begin btn
		Button btnBegin = (Button)findViewById(R.id.btn_begin_assess); 
		btnBegin.setOnClickListener(this);		
	}	
	@Override
	public void onClick(View v) { 
		
		switch (v.getId()) {
		case R.id.btn_left:
			finishSelf(true);
			break;
		case R.id.btn_begin_assess:
			// The assessment screen is started before finishSelf is called.
			Intent intent = new Intent(this,AssSleFragmentActivity.class);
			startActivity(intent);
			finishSelf(false);
			break;
		}

	}	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_assess_about);
		initViews();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {				
			Intent intentMain = new Intent(this, MainActivity.class);
			intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentMain);
			return true;
		}
		// Back is consumed and leads to the main screen, while the top-left button calls
		// finishSelf instead. Other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
