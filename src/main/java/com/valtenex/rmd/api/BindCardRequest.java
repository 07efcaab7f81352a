/*
 * Turns three strings into a form and posts it through the client held by its ArticleListRequest
 * owner; execute forwards the task's string array to bindCard.
 */
package com.valtenex.rmd.api;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import com.valtenex.rmd.response.ModifyCardReadStatusApi;
import java.util.HashMap;

/**
 * Sends the user card id and type of the patient
 *
 */
class BindCardRequest implements TaskWorker {

    final ArticleListRequest owner;

    BindCardRequest(ArticleListRequest base) {
        owner = base;
    }

    /**
     * Reads param[0] user id, param[1] card id and param[2] type; a shorter array throws
     * ArrayIndexOutOfBoundsException, and extra elements are not read.
     */
    public ModifyCardReadStatusApi bindCard(String ...param)throws NetworkException, RequestException{
        HashMap<String, String> opts = new HashMap<String, String>();
        opts.put("user_id", param[0]);
        opts.put("usercard_id", param[1]);
        opts.put("type", param[2]);

        return (ModifyCardReadStatusApi)owner.client.request(opts, false, false);
    }

    @Override
    public Object execute(Object... param) throws NetworkException, RequestException {
        // The cast requires the array to be a String[] at runtime.
        return bindCard((String[])param);
    }

}
