/*
 * Splash screen. It creates the external and private voice directories, caches the terminal id and
 * stores it once, clears download and refresh flags, starts a version check and the push client,
 * and posts a message delayed by 2000 ms to LaunchHandler. navigateNext picks the next screen and
 * finishes this one. The back key is swallowed while the splash is shown.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.valtenex.rmd.R;
import com.valtenex.rmd.StoragePaths;
import com.valtenex.rmd.model.PatientProfile;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.AppUtils;
import com.valtenex.rmd.util.CkApplication;

import app.core.App;
import app.core.AppInfo;

import java.io.File;

public class LaunchActivity extends BaseActivity {

	@SuppressLint("HandlerLeak")
	private Handler handler = new LaunchHandler(this);

	/**
	 * A stored guide version equal to the current version name means the guide was already seen.
	 * Then user id 0 goes to login, and an incomplete profile goes to PersonalInfoFillActivity:
	 * userMode 0, null or empty diseases, or empty treatStatus. Any other profile goes to the main
	 * screen. A mismatch opens the guide with from_launch set to true.
	 */
	public void navigateNext() {
		Intent intent = new Intent();
		if (AppStatus.getShowGuideMain()
				.equals(AppInfo.getVersionName(this))) {
			// 判断是否存在用户
			if (AppStatus.getUserId() == 0) {
				intent.setClass(LaunchActivity.this, LoginActivity.class);
			} else {
				PatientProfile patientProfile = PatientProfile.fromPreferences();
				if (patientProfile.userMode == 0
						|| patientProfile.diseases == null
						|| patientProfile.diseases.size()==0 
						|| TextUtils.isEmpty(patientProfile.treatStatus)) {
					intent.setClass(LaunchActivity.this,
							PersonalInfoFillActivity.class);
				} else {
					intent.setClass(LaunchActivity.this, MainActivity.class);
				}
			}
		} else {
			intent.setClass(LaunchActivity.this, GuideActivity.class);
			Bundle b = new Bundle();
			b.putBoolean("from_launch", true);
			intent.putExtras(b);
		}
		this.startActivity(intent);
		// Finishes the splash after starting the next screen, so back from there does not return
		// here.
		this.finishSelf(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_launch);

		// 创建app程序所需的目录
		File externalFile = new File(StoragePaths.externalDir);
		if (!externalFile.exists()) {
			externalFile.mkdirs();
		}
		
		// 语音的目录
		String voiceFilesDir = App.getAppContext().getDir("Rmd",
				Context.MODE_PRIVATE).toString() + "/voice";
		File voiceFile = new File(voiceFilesDir);
		if (!voiceFile.exists()) {
			voiceFile.mkdirs();
		}
		
		AppUtils.cachedValue = AppInfo.getTerminalId(App.getAppContext());
		// cachedValue is refreshed on every launch, but the stored terminal id is written only
		// when none is stored yet.
		if (TextUtils.isEmpty(AppStatus.getTermId())) 
			AppStatus.setTermId(AppUtils.cachedValue);

		// 是否正在下载应用程序
		AppStatus.setDownloding(false);
		AppStatus.setMustRefresh(false);
		AppStatus.setNeedRefresh(false);

		// Message 0 reaches LaunchHandler after a 2000 ms delay, keeping the splash visible at
		// least that long.
		handler.sendEmptyMessageDelayed(0, 2000);// 2000ms

		sessionTimer.checkVersion(false);
		
		CkApplication.initScreenMetrics().startPushClient();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consumes back so the splash cannot be dismissed before navigation.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
