package com.valtenex.rmd.activity;

import android.view.View;

import b.a.a.a.c_2;
import b.a.a.c.b_2;
import com.valtenex.rmd.response.AppInfoParser;

/**
 * Both outcomes dismiss the progress indicator. Only success fills contentView and reveals
 * signView.
 */
class AboutUsCallback extends c_2 {
	final AboutUsActivity activity;

	AboutUsCallback(AboutUsActivity aboutUsActivity) {
		this.activity = aboutUsActivity;
	}

	@Override
	public void a(b_2 paramError) {
		activity.dismissProgress();
	}

	public void showAboutUs(AppInfoParser appInfoParser) {
		this.activity.dismissProgress();
		this.activity.contentView.setText(appInfoParser.appInfo);
		this.activity.contentView.setVisibility(View.VISIBLE);
		this.activity.signView.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(Object object) {
		// The result must be an AppInfoParser, or the cast throws ClassCastException.
		showAboutUs((AppInfoParser) object);
	}

}
