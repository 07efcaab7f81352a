/*
 * Sends an evaluation form of five fields through EvaluateService's client. The service starts it
 * as task 6, and the framework's call to execute passes the array on.
 */
package com.valtenex.rmd.api;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import com.valtenex.rmd.response.UserEvaluateRequest;
import java.util.HashMap;

/**
 * The request of user evaluation
 *
 */
class EvaluateRequest implements TaskWorker {

    final EvaluateService owner;

    EvaluateRequest(EvaluateService base) {
        owner = base;
    }

    /**
     * Send evaluate request
     */
    public UserEvaluateRequest buildEvaluate(String ...part)throws NetworkException, RequestException{
        // Reads part[0] to part[4] as user id, type, score, answer list and picture list; no
        // element after index 4 is read.
        HashMap<String, String> opts = new HashMap<String, String>();
        opts.put("user_id", part[0]);
        opts.put("evaluate_type", part[1]);
        opts.put("answerscore", part[2]);
        opts.put("answerlist", part[3]);
        opts.put("answer_pic_list", part[4]);

        // Returns the response cast to UserEvaluateRequest, the type EvaluateService built its
        // client with.
        return (UserEvaluateRequest)owner.client.request(opts, false, false);
    }

    @Override
    public Object execute(Object... param) throws NetworkException, RequestException {

        return buildEvaluate((String[])param);
    }
}
