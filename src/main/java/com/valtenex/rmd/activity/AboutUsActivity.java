/*
 * Shows the about screen. onCreate fills the title, a version line built from the app name and
 * AppInfo's version name, and the author signature. It then calls loadAboutInfo, which submits a
 * TypeRequest with an AboutUsCallback bound to this activity. The content and signature views
 * start invisible, and the back button only finishes the activity.
 */
package com.valtenex.rmd.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.TypeRequest;
import app.core.AppInfo;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements OnClickListener {

	/** 左侧按钮(返回) */
	private Button leftButton = null;
	/** 版本 */
	private TextView versionView = null;
	/** 简介文本 */
	TextView contentView = null;
	/** 签名 */
	TextView signView = null;

	private TypeRequest aboutRequest = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		TextView titleTextView = (TextView) this.findViewById(R.id.txt_title);
		titleTextView.setText(R.string.aboutus_title);

		leftButton = (Button) this.findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		versionView = (TextView) this.findViewById(R.id.txt_version);
		// The format resource takes the app name and then the installed version name as its two
		// arguments.
		versionView.setText(String.format(this.getString(R.string.aboutus_version),
				this.getString(R.string.app_name), AppInfo.getVersionName(this)));
		contentView = (TextView) this.findViewById(R.id.txt_content);
		// INVISIBLE keeps the view's layout space, unlike GONE; nothing in this class shows it
		// again.
		contentView.setVisibility(View.INVISIBLE);
		signView = (TextView) this.findViewById(R.id.txt_sign);
		signView.setText(R.string.app_author);

		signView.setVisibility(View.INVISIBLE);
		loadAboutInfo();
	}

	private void loadAboutInfo() {
		// The request object is created once and reused if loadAboutInfo runs again, but each call
		// submits a new callback holding this activity.
		if (aboutRequest == null) {
			aboutRequest = new TypeRequest();
		}
		aboutRequest.submit(new AboutUsCallback(this), "1");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_left:
				this.finish();
				break;

			default:
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
