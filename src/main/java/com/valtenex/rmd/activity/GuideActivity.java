/*
 * Shows the guide pages in a ViewPager backed by GuidePagerAdapter. It records whether the screen
 * was opened from the launch screen, keeps that across recreation, and makes the back key exit the
 * whole app in that case.
 */
package com.valtenex.rmd.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.util.CkApplication;

public class GuideActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener {
	
	static int[] guideImages = { R.drawable.guide_step1, R.drawable.guide_step2, R.drawable.guide_step3, R.drawable.guide_step4 };
	/**
	 * Static, so it is shared across instances, but every onCreate overwrites it from saved state
	 * or the intent, defaulting to false.
	 */
	static boolean fromLaunch = false;

	private ViewPager guidePager;

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
	}

	private void initPager() {
		guidePager = (ViewPager) this.findViewById(R.id.viewPager);
		GuidePagerAdapter adapter = new GuidePagerAdapter(this,
				getSupportFragmentManager());
		guidePager.setAdapter(adapter);
		guidePager.setOnPageChangeListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_guide);
		if (savedInstanceState != null) {
			fromLaunch = savedInstanceState.getBoolean("from_launch", false);
		} else {
			fromLaunch = getIntent().getBooleanExtra("from_launch", false);
		}
		initPager();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// From launch, back exits the app and finishes. The call still falls through to
		// super.onKeyDown, so default back handling also runs, and it is the only handling when
		// not from launch.
		if (keyCode == KeyEvent.KEYCODE_BACK && fromLaunch) {
			CkApplication.exitApp();
			finish();
		} 
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Written before super, so the flag is in the bundle alongside the framework's own state.
		outState.putBoolean("from_launch", fromLaunch);
		super.onSaveInstanceState(outState);
	}
}
