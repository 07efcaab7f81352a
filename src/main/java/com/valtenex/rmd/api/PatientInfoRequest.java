/*
 * Maps sixteen profile strings onto the form that saves patient information and sends it through
 * PatientInfoService's client. The service flattens a PatientProfile into those strings, so both
 * sides depend on the same index order.
 */
package com.valtenex.rmd.api;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import com.valtenex.rmd.response.SetUserInfoRequest;
import java.util.HashMap;

/**
 * Saving patient information
 *
 */
class PatientInfoRequest implements TaskWorker {

    final PatientInfoService owner;

    PatientInfoRequest(PatientInfoService base) {
        owner = base;
    }


    public SetUserInfoRequest buildPatientInfo(String ...part)throws NetworkException, RequestException{
        // part[7] and part[14] carry the already converted disease and treatment record lists; the
        // other entries are single values.
        HashMap<String, String> opts = new HashMap<String, String>();

        opts.put("user_id", part[0]);
        opts.put("name", part[1]);
        opts.put("birthday", part[2]);
        opts.put("sex", part[3]);
        opts.put("isonjob", part[4]);
        opts.put("location", part[5]);
        opts.put("user_mode", part[6]);
        opts.put("user_disease", part[7]);
        // The key is sent as "IDCard" with capitals, unlike the lower-case keys around it.
        opts.put("IDCard", part[8]);
        opts.put("education", part[9]);
        opts.put("occupation", part[10]);
        opts.put("home_income", part[11]);
        opts.put("care_cost", part[12]);
        opts.put("treat_status", part[13]);
        opts.put("treat_record", part[14]);
        opts.put("patient_diagnosis_time", part[15]);

        // Cast to SetUserInfoRequest, the type PatientInfoService gave its client.
        return (SetUserInfoRequest)owner.client.request(opts, false, false);
    }

    @Override
    public Object execute(Object... param) throws NetworkException, RequestException {
        return buildPatientInfo((String[])param);
    }
}
