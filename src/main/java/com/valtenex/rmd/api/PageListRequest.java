/*
 * Sends a page query of four fields through PageListService's client and returns the response as
 * ConsultWikiListRequest.
 */
package com.valtenex.rmd.api;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import com.valtenex.rmd.response.ConsultWikiListRequest;
import java.util.HashMap;

/**
 * The request of query page
 *
 */
class PageListRequest implements TaskWorker {

    final PageListService owner;

    PageListRequest(PageListService base) {
        owner = base;
    }

    /**
     * Query page
     */
    public ConsultWikiListRequest buildPageQuery(String ...param)throws NetworkException, RequestException{
        HashMap<String, String> opts = new HashMap<String, String>();
        // Index and size are sent as the given strings; no range check happens here.
        opts.put("pageindex", param[0]);
        opts.put("pagesize", param[1]);
        // param[2] and param[3] are the two date values that queryPages passes after the page
        // size.
        opts.put("pre_date", param[2]);
        opts.put("rec_create_date", param[3]);

        return (ConsultWikiListRequest)owner.client.request(opts, false, false);
    }

    @Override
    public Object execute(Object... param) throws NetworkException, RequestException {
        // The cast needs the runtime array to be a String[].
        return buildPageQuery((String[])param);
    }
}
