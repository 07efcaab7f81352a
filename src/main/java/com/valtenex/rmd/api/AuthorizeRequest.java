/*
 * Builds the form that sets a user's authorize status for a doctor and sends it through the owning
 * AuthorizeService's ApiClient. AuthorizeService creates one worker per authorize call, and the
 * framework's call to execute forwards the string array to buildAuthorize.
 */
package com.valtenex.rmd.api;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import com.valtenex.rmd.response.SetUserAuthorizeStatusRequest;
import java.util.HashMap;

/**
 * The request of authorize for doctor
 *
 */
class AuthorizeRequest implements TaskWorker {

    /**
     * The service whose client sends the request; set once in the constructor.
     */
    final AuthorizeService owner;

    AuthorizeRequest(AuthorizeService base) {
        owner = base;
    }

    /**
     * Send authorize request
     */
    public SetUserAuthorizeStatusRequest buildAuthorize(String ...part)throws NetworkException, RequestException{
        // Expects part[0] user id, part[1] doctor id and part[2] status, in the order
        // AuthorizeService.authorize builds them; fewer than three elements throws
        // ArrayIndexOutOfBoundsException.
        HashMap<String, String> opts = new HashMap<String, String>();

        opts.put("user_id", part[0]);
        opts.put("doctor_id", part[1]);
        opts.put("authorize_status", part[2]);

        // Cast to SetUserAuthorizeStatusRequest, the type whose instance AuthorizeService gave its
        // ApiClient.
        return (SetUserAuthorizeStatusRequest)owner.client.request(opts, false, false);
    }

    @Override
    public Object execute(Object... param) throws NetworkException, RequestException {

        // The cast needs the runtime array to be a String[]; an Object[] would throw
        // ClassCastException.
        return buildAuthorize((String[])param);
    }
}
