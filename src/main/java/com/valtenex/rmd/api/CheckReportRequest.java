/*
 * Packs nine caller strings plus a fixed check_mode into one form for saving a check report, and
 * sends it through CheckReportService's client. The service starts the task with id 51, and the
 * framework calls execute, which hands the array on.
 */
package com.valtenex.rmd.api;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import com.valtenex.rmd.response.SetUserCheckReportRequest;
import java.util.HashMap;

/**
 * The request that saves a check report
 *
 */
class CheckReportRequest implements TaskWorker {

    final CheckReportService owner;

    CheckReportRequest(CheckReportService base) {
        owner = base;
    }


    /**
     * Indices 0 to 8 map in order to actid, version, ts, vkey, user_id, usercheckreport_id, the
     * detail list, checkdate and delpicidlist, matching the array submitCheckReport builds.
     */
    public SetUserCheckReportRequest buildCheckReport(String ...part)throws NetworkException, RequestException{
        HashMap<String, String> opts = new HashMap<String, String>();

        opts.put("actid", part[0]);
        opts.put("version", part[1]);
        opts.put("ts", part[2]);
        opts.put("vkey", part[3]);
        opts.put("user_id", part[4]);
        opts.put("usercheckreport_id", part[5]);
        opts.put("usercheckreportdetaillist", part[6]);
        opts.put("checkdate", part[7]);
        opts.put("delpicidlist", part[8]);
        // Fixed value added whatever the caller passed; it is not taken from part.
        opts.put("check_mode", "2");

        return (SetUserCheckReportRequest)owner.client.request(opts, false, false);
    }

    @Override
    public Object execute(Object... param) throws NetworkException, RequestException {
        return buildCheckReport((String[])param);
    }
}
