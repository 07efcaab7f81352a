/*
 * Fetches a message's details and, on success, opens MessageDetailActivity with the returned
 * detail under "message_info". Both outcomes dismiss the progress dialog, and failure shows no
 * error.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

import com.valtenex.rmd.response.MessageDetailApi;

class MainMessageCallback extends RequestCallback<MessageDetailApi> {
    final MainActivity activity;

    MainMessageCallback(MainActivity a) {
		this.activity = a;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		activity.dismissProgress();
	}

	@Override
	public void onSuccess(MessageDetailApi response) {
		activity.dismissProgress();
		
		Intent intent = new Intent(activity, MessageDetailActivity.class);
		intent.putExtra("message_info", response.messageDetail);
		activity.startActivity(intent);
	}
}
