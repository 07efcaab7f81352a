package com.valtenex.rmd.api;

import app.core.framework.request.BaseService;
import app.core.framework.request.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UserAnswerCareRequest;

/**
 * The service for care record
 *
 */
public class RecordService extends BaseService {

    ApiClient client = null ;
    public RecordService() {
        client = new ApiClient(new UserAnswerCareRequest());
    }

    public void submitRecord(RequestCallback callback, String answerList, String answerScoe, String allUsedCard, String usedCard) {
        // Uses request code 11. The four strings go to CareAnswerCallback in the order answer
        // list, score, all used cards, used card.
        request(11, callback, new CareAnswerCallback(this), new String[]{answerList, answerScoe, allUsedCard, usedCard});
    }
}
