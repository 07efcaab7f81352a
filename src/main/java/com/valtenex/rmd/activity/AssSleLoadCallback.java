package com.valtenex.rmd.activity;

import com.valtenex.rmd.response.CheckNormResourceParser;

import lib.http.client.callback.RequestCallback;
import lib.http.client.error.ErrorEvent;

/**
 * Progress is dismissed on success and on failure alike.
 */
class AssSleLoadCallback extends RequestCallback {
	
	final AssSleFragmentActivity activity;
	
	AssSleLoadCallback(AssSleFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSucceed(Object object) {
		handleLoadResult((CheckNormResourceParser) object);
	}

	@Override
	public void onFailed(ErrorEvent event) {
		activity.dismissProgress();
	}

	public void handleLoadResult(CheckNormResourceParser parserOject) {
		activity.dismissProgress();
		// A null result keeps the previous answerItems.
		if (parserOject != null) {
			activity.answerItems = parserOject.checkNormList;
		}
	}
}
