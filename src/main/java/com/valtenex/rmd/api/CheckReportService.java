/*
 * Submits a check report as task 51 with nine strings that CheckReportRequest maps onto form
 * fields; there is no cancel method.
 */
package com.valtenex.rmd.api;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.SetUserCheckReportRequest;

/**
 * Service for medical report
 *
 */
public class CheckReportService  extends AsyncRequest {

    ApiClient client = null ;
    public CheckReportService() {
        client = new ApiClient(new SetUserCheckReportRequest());
    }

    public void submitCheckReport(RequestCallback callback, String actid, String version, String ts, String vkey, String userId, String userCheckReportId, String checkDetailList, String check_date, String del_pic_id_list) {
        // The worker reads by position, so reordering these arguments would send values under the
        // wrong field names.
        startTask(51, callback, new CheckReportRequest(this), new String[]{actid, version, ts, vkey, userId, userCheckReportId, checkDetailList, check_date, del_pic_id_list});
    }
}
