/*
 * Handles the reply to a knowledge card read-status request for UserKnowledgeDetailActivity.
 * Either outcome dismisses the progress indicator, and a success sets the activity's resultSet
 * flag only when the callback was made with refresh true.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;
import com.valtenex.rmd.response.ModifyCardReadStatusApi;

/**
 * 文章详情请求处理
 * @clsName KnowledgeDetailLoadCallback
 *
 */
class KnowledgeDetailLoadCallback extends RequestCallback {
    final UserKnowledgeDetailActivity activity;
    private boolean refresh = false;
    
    public KnowledgeDetailLoadCallback(UserKnowledgeDetailActivity activity_, boolean refresh_) {
        activity = activity_;
    	refresh = refresh_;
    }
    
    @Override
    public void onSuccess(Object result) {
    	handleResponse((ModifyCardReadStatusApi)result);
    }
    
    @Override
    public void onFailure(ErrorEvent error) {
    	// A failure only closes the progress indicator and leaves resultSet as it was.
    	activity.dismissProgress();
    }

    public void handleResponse(ModifyCardReadStatusApi response) {
    	activity.dismissProgress();
    	
        if (refresh)
        {
        	activity.resultSet = true;
        }
    }
}
