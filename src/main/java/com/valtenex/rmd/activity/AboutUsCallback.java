/*
 * Handles the answer to the about-us request. On failure it only dismisses the progress indicator,
 * so the content and sign views keep whatever visibility they had. On success it dismisses
 * progress, puts the parsed app info text into the activity's content view, then shows that view
 * and the sign view.
 */
package com.valtenex.rmd.activity;

import android.view.View;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;
import com.valtenex.rmd.response.AppInfoParser;

class AboutUsCallback extends RequestCallback {
	final AboutUsActivity activity;

	AboutUsCallback(AboutUsActivity aboutUsActivity) {
		this.activity = aboutUsActivity;
	}

	@Override
	public void onFailure(ErrorEvent paramError) {
		activity.dismissProgress();
	}

	public void showAboutUs(AppInfoParser appInfoParser) {
		this.activity.dismissProgress();
		this.activity.contentView.setText(appInfoParser.appInfo);
		this.activity.contentView.setVisibility(View.VISIBLE);
		this.activity.signView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(Object object) {
		// The cast assumes this request always delivers an AppInfoParser; any other result type
		// would throw ClassCastException here.
		showAboutUs((AppInfoParser) object);
	}

}
