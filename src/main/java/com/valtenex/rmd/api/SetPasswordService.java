package com.valtenex.rmd.api;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.SetPasswordApi;

/**
 * Service that sends the user id, phone number, password and verify code
 *
 */
public class SetPasswordService extends AsyncRequest {

    ApiClient client = null;
    public SetPasswordService() {
        client = new ApiClient(new SetPasswordApi());

    }

    public void cancelPending(){
        // Uses request code 4, the same code setPassword passes to request.
        cancelTask(4);
    }

    public void setPassword(RequestCallback callback, String userId, String mpno, String password, String verifycode) {
        // The order userId, mpno, password, verifycode must match the indices SetPasswordRequest reads.
        startTask(4, callback, new SetPasswordRequest(this), new String[]{userId, mpno, password, verifycode});
    }
}
