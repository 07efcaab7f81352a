/*
 * Worker run for a RecordListRequest that fetches one page of a user's untoward-effect records.
 * execute maps its five positional arguments to request keys and returns the owner's client result
 * cast to UserUntowardEffectListParser.
 */
package com.valtenex.rmd.api;

import java.util.HashMap;

import com.valtenex.rmd.response.UserUntowardEffectListParser;
import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;

class RecordListParams implements TaskWorker<String, UserUntowardEffectListParser> {
   
    final RecordListRequest owner;

   RecordListParams( final RecordListRequest owner)
    {
        this.owner = owner;
       
    }

    @Override
    public UserUntowardEffectListParser execute(String... params) throws NetworkException, RequestException {
        // Arguments are positional: user id, page index, page size, pre_date and rec_create_date.
        // Passing fewer than five throws ArrayIndexOutOfBoundsException before any request is
        // sent.
        HashMap paramsMap = new HashMap();
        paramsMap.put("user_id", params[0]);
        paramsMap.put("pageindex", params[1]);
        paramsMap.put("pagesize", params[2]);
        paramsMap.put("pre_date", params[3]);
        paramsMap.put("rec_create_date", params[4]);

        // This uses the owner's client, which the RecordListRequest constructor creates before any
        // task can start.
        return (UserUntowardEffectListParser) this.owner.client.request(paramsMap, false, false);
    }

}
