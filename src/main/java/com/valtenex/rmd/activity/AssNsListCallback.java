/*
 * Passes the list from a successful request straight to the activity's showResults. A failed
 * request is ignored, leaving the screen as it was.
 */
package com.valtenex.rmd.activity;

import java.util.ArrayList;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class AssNsListCallback extends RequestCallback {
	
	final AssNsActivity activity;
	
	AssNsListCallback(AssNsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object object) {
		updateList((ArrayList) object);
	}

	@Override
	public void onFailure(ErrorEvent event) {

	}

	public void updateList(ArrayList arrayList) {
		activity.showResults(arrayList);
	}
}
