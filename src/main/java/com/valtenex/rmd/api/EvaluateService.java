/*
 * Starts and cancels the evaluation task under id 6, handing the caller's strings to an
 * EvaluateRequest.
 */
package com.valtenex.rmd.api;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UserEvaluateRequest;

/**
 * Evaluation Service
 *
 */
public class EvaluateService  extends AsyncRequest{

    ApiClient client = null;
    public EvaluateService() {
        client = new ApiClient(new UserEvaluateRequest());
    }

    public void cancelPending(){
        // Same id that evaluate starts.
        cancelTask(6);
    }

    public void evaluate(RequestCallback callback, String user_id, String evaluate_type, String answerscore, String answerlist, String answer_pic_list, String notUse){
        // Six strings are passed; EvaluateRequest maps the first five to form fields in this
        // order.
        startTask(6, callback, new EvaluateRequest(this),  new String[] {
                user_id, evaluate_type, answerscore,
                answerlist, answer_pic_list, notUse});
    }
}
