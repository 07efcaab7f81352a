/*
 * Starts and cancels registration as task 1, passing eight strings to a new RegisterRequest that
 * uses this service's client.
 */
package com.valtenex.rmd.api;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.RegisterApi;

/**
 * Register Service
 *
 */
public class RegisterService extends AsyncRequest {

    ApiClient client = null;
    public RegisterService() {
        client = new ApiClient(new RegisterApi());
    }

    public void cancelPending(){
        // Same id that register uses.
        cancelTask(1);
    }

    public void register(RequestCallback callback, String mpno, String name, String birthday, String sex, String isonjob, String password, String verifycode, String location){
        // mpno and password sit at indices 0 and 5, the two entries RegisterRequest encrypts.
        startTask(1, callback, new RegisterRequest(this),  new String[] {mpno,  name, birthday, sex, isonjob, password, verifycode, location});
    }
}
