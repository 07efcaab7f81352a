/*
 * Sends a user id and a doctor id as a two-field form through DoctorBindService's client. It
 * returns the response as SetDoctorAttentionRequest, the type that service gave its ApiClient.
 */
package com.valtenex.rmd.api;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import com.valtenex.rmd.response.SetDoctorAttentionRequest;
import java.util.HashMap;

/**
 * The binding request to doctor
 *
 */
class DoctorBindRequest implements TaskWorker {

    final DoctorBindService owner;

    DoctorBindRequest(DoctorBindService base) {
        owner = base;
    }

    /**
     * Send the doctor binding request
     */
    public SetDoctorAttentionRequest buildBindDoctor(String... param) throws NetworkException, RequestException{
        // param[0] is the user id and param[1] the doctor id, as bindDoctor builds them; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        HashMap<String, String> opts = new HashMap<String, String>();
        opts.put("user_id", param[0]);
        opts.put("doctor_id", param[1]);
        return (SetDoctorAttentionRequest)owner.client.request(opts, false, false);
    }

    @Override
    public Object execute(Object... param) throws NetworkException, RequestException {
        // Needs a String[] at runtime for the cast.
        return buildBindDoctor((String[])param);
    }

}
