/*
 * Receives the reply to a care-answer request for UserCareAnswerActivity. Both outcomes dismiss
 * the progress indicator. A failure shows the error, and a success can advance the activity by one
 * step.
 */
package com.valtenex.rmd.activity;

import net.http.request.callback.RequestCallback;
import base.lib.core.error.ErrorEvent;
import com.valtenex.rmd.response.UserAnswerCareRequest;

class CareAnswerCallback extends RequestCallback {
    final UserCareAnswerActivity activity;
    private boolean refresh = false;
    
	public CareAnswerCallback(UserCareAnswerActivity activity_, boolean refresh_) {
	    activity = activity_;
	    refresh = refresh_;
    }
	
	@Override
	public void onSuccess(Object result) {
		handleResponse((UserAnswerCareRequest)result);
	}
	@Override
	public void onFailure(ErrorEvent error) {
		activity.dismissProgress();
        activity.showError(error);
	}
	
	public void handleResponse(UserAnswerCareRequest response) {
    	activity.dismissProgress();
    	
    	//处理刷新内容
    	if (!refresh) {
    	    // Without refresh, the reply only closes the progress indicator and applyResult is
    	    // never called.
    	    return;
        }
    	
		if (activity.applyResult(response))
		{
			if (activity.step < activity.pages.size())
			{
				// Only the first step advances. With step 0 and at least one page, and when
				// applyResult returned true, step becomes 1 before the buttons and advice are
				// redrawn.
				if (activity.step == 0)
				{
					activity.step++;
					activity.updateButtons();
					activity.updateAdvice();
				}
			}
		}
    }
}
