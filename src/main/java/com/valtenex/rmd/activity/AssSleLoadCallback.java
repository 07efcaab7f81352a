/*
 * Receives the loaded check norm data. On success, the progress dialog closes and the parser's
 * checkNormList replaces answerItems, unless the parser is null. On failure, the dialog just
 * closes and answerItems keeps its old value.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.response.CheckNormResourceParser;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class AssSleLoadCallback extends RequestCallback {
	
	final AssSleFragmentActivity activity;
	
	AssSleLoadCallback(AssSleFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object object) {
		handleLoadResult((CheckNormResourceParser) object);
	}

	@Override
	public void onFailure(ErrorEvent event) {
		activity.dismissProgress();
	}

	public void handleLoadResult(CheckNormResourceParser parserOject) {
		activity.dismissProgress();
		if (parserOject != null) {
			activity.answerItems = parserOject.checkNormList;
		}
	}
}
