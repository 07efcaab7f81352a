package com.valtenex.rmd.api;

import app.core.framework.request.BaseService;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.SetUserActionRequest;

/**
 * Only creates its client; this class issues no requests of its own.
 */
public class ReportListService extends BaseService {
    private ApiClient client = null;
    public ReportListService() {
        client = new ApiClient(new SetUserActionRequest());
    }
}
