/*
 * Starts the consult task under id 24 with nine strings handed to a ConsultRequest, and can cancel
 * it by the same id.
 */
package com.valtenex.rmd.api;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UserConsultRequest;

/**
 * Consult Service
 *
 */
public class ConsultService extends AsyncRequest {

    ApiClient client = null;
    public ConsultService() {
        client = new ApiClient(new UserConsultRequest());
    }

    public void cancelPending(){
        // Matches the id that consult uses.
        cancelTask(24);
    }

    public void consult(RequestCallback callback, String user_id, String doctor_id, String content, String pic1, String pic2, String pic3, String pic4, String url_voice, String callSec){
        // Array order fixes which form field and file slot each argument lands in; the worker
        // skips empty picture strings.
        startTask(24, callback, new ConsultRequest(this),  new String[] {user_id, doctor_id, content,
                pic1, pic2, pic3, pic4, url_voice, callSec});
    }
}
