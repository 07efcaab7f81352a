/*
 * Starts and cancels the authorize task under id 32, wrapping the three strings in an
 * AuthorizeRequest that uses this service's client; results reach the caller through its
 * RequestCallback.
 */
package com.valtenex.rmd.api;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.SetUserAuthorizeStatusRequest;

/**
 * Authorize for doctor
 *
 */
public class AuthorizeService extends AsyncRequest {

    /**
     * Built once per service and read by each AuthorizeRequest through its owner field.
     */
    ApiClient client = null;
    public AuthorizeService() {
        client = new ApiClient(new SetUserAuthorizeStatusRequest());
    }

    public void cancelPending(){
        // Same id that authorize passes to startTask.
        cancelTask(32);
    }

    public void authorize(RequestCallback callback, String userId, String doctorId, String authorizeStatus){
        startTask(32, callback, new AuthorizeRequest(this),  new String[] {userId,  doctorId, authorizeStatus});
    }
}
