package com.valtenex.rmd.api;

import app.core.framework.request.BaseService;
import app.core.framework.request.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.SetPasswordApi;

/**
 * Service that sends the user id, phone number, password and verify code
 *
 */
public class LoginService extends BaseService {

    ApiClient client = null;
    public LoginService() {
        client = new ApiClient(new SetPasswordApi());

    }

    public void sendDefault(){
        // Uses request code 4, the same code login passes to request.
        send(4);
    }

    public void login(RequestCallback callback, String userId, String mpno, String password, String verifycode) {
        // The order userId, mpno, password, verifycode must match the indices LoginRequest2 reads.
        request(4, callback, new LoginRequest2(this), new String[]{userId, mpno, password, verifycode});
    }
}
