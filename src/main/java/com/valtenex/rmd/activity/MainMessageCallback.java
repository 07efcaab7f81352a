package com.valtenex.rmd.activity;

import android.content.Intent;

import net.http.request.callback.RequestCallback;
import net.http.request.error.ErrorEvent;

import com.valtenex.rmd.response.MessageDetailApi;

class MainMessageCallback extends RequestCallback<MessageDetailApi> {
    final MainActivity activity;

    MainMessageCallback(MainActivity a) {
		this.activity = a;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		// Failure only hides loading. No error handling or message is shown.
		activity.dismissLoading();
	}

	@Override
	public void onSuccess(MessageDetailApi response) {
		activity.dismissLoading();
		
		Intent intent = new Intent(activity, MessageDetailActivity.class);
		intent.putExtra("message_info", response.message);
		activity.startActivity(intent);
	}
}
