package com.valtenex.rmd.api;

import app.core.framework.request.BaseService;
import app.core.framework.request.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UserEvaluateRequest;

/**
 * Evaluation Service
 *
 */
public class EvaluateService  extends BaseService{

    ApiClient client = null;
    public EvaluateService() {
        client = new ApiClient(new UserEvaluateRequest());
    }

    public void sendDefault(){
        // Uses request code 6, the same code evaluate passes to request.
        send(6);
    }

    public void evaluate(RequestCallback callback, String user_id, String evaluate_type, String answerscore, String answerlist, String answer_pic_list, String notUse){
        // The first five entries must stay in the order EvaluateRequest reads: user id, type,
        // score, answer list, picture list.
        request(6, callback, new EvaluateRequest(this),  new String[] {
                user_id, evaluate_type, answerscore,
                answerlist, answer_pic_list, notUse});
    }
}
