/*
 * Starts the page query as task 86 with four strings handed to a new PageListRequest; there is no
 * cancel method.
 */
package com.valtenex.rmd.api;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.ConsultWikiListRequest;

/**
 * The service for page list
 *
 */
public class PageListService extends AsyncRequest {

    ApiClient client = null;
    public PageListService() {
        client = new ApiClient(new ConsultWikiListRequest());
    }

    public void queryPages(RequestCallback callback, String pageIndex, String pageSize, String pre_date, String rec_create_date) {
        // This order decides which field each value is sent under.
        startTask(86, callback, new PageListRequest(this), new String[]{pageIndex, pageSize , pre_date, rec_create_date});
    }
}
