package com.valtenex.rmd.api;

import app.core.framework.request.BaseService;
import app.core.framework.request.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.SetUserAuthorizeStatusRequest;

/**
 * Authorize for doctor
 *
 */
public class AuthorizeService extends BaseService {

    ApiClient client = null;
    public AuthorizeService() {
        client = new ApiClient(new SetUserAuthorizeStatusRequest());
    }

    public void sendDefault(){
        // Uses request code 32, the same code authorize passes to request.
        send(32);
    }

    public void authorize(RequestCallback callback, String userId, String doctorId, String authorizeStatus){
        // The order user id, doctor id, authorize status must match the indices AuthorizeRequest
        // reads.
        request(32, callback, new AuthorizeRequest(this),  new String[] {userId,  doctorId, authorizeStatus});
    }
}
