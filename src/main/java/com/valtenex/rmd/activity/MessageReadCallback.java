/*
 * Completes the fetch for an unread message. It copies the returned detail into the selected
 * message in place, redraws the list with the updated fields, then opens the detail. On failure it
 * only hides progress and shows the error.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.response.MessageDetailApi;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;

class MessageReadCallback extends RequestCallback {
	final MessageListActivity activity;
	
	MessageReadCallback(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ErrorEvent error) {
		activity.dismissProgress();
    	activity.showError(error);
	}
    
    public void onMessageLoaded(MessageDetailApi response) {
    	activity.dismissProgress();
    	activity.selectedMessage.copyFrom(response.messageDetail);
    	activity.refreshView();
    	activity.openDetail();
    }

	@Override
	public void onSuccess(Object reponse) {
		onMessageLoaded((MessageDetailApi)reponse);
	}
        
}
