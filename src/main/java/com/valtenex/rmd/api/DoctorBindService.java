/*
 * Starts doctor binding as task 88 through a new DoctorBindRequest on each call; there is no
 * cancel method.
 */
package com.valtenex.rmd.api;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.SetDoctorAttentionRequest;

/**
 * The service for doctor binding
 *
 */
public class DoctorBindService extends AsyncRequest {
    ApiClient client = null;
    public DoctorBindService() {
        client = new ApiClient(new SetDoctorAttentionRequest());
    }

    public void bindDoctor(RequestCallback callback, String user_id, String doctor_id){
        // user_id must come first, since the worker reads by position.
        startTask(88, callback, new DoctorBindRequest(this), new String[]{user_id, doctor_id});
    }
}
