/*
 * Submits a care record as task 11, giving four strings and this service to a CareAnswerCallback
 * worker; there is no cancel method.
 */
package com.valtenex.rmd.api;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UserAnswerCareRequest;

/**
 * The service for care record
 *
 */
public class RecordService extends AsyncRequest {

    /**
     * Created here around a UserAnswerCareRequest and package-private, so classes in this package
     * can reach it.
     */
    ApiClient client = null ;
    public RecordService() {
        client = new ApiClient(new UserAnswerCareRequest());
    }

    public void submitRecord(RequestCallback callback, String answerList, String answerScoe, String allUsedCard, String usedCard) {
        // The array order is answerList, answerScoe, allUsedCard, usedCard.
        startTask(11, callback, new CareAnswerCallback(this), new String[]{answerList, answerScoe, allUsedCard, usedCard});
    }
}
