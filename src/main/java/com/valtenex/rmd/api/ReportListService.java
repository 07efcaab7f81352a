/*
 * Creates an ApiClient around a new SetUserActionRequest on construction and keeps it in a private
 * field.
 */
package com.valtenex.rmd.api;

import frame.base.net.task.AsyncRequest;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.SetUserActionRequest;

public class ReportListService extends AsyncRequest {
    private ApiClient client = null;
    public ReportListService() {
        client = new ApiClient(new SetUserActionRequest());
    }
}
