/*
 * Builds an order form for a package from eight strings and sends it through the client of its
 * ChecklistRequest owner. The response is returned as CreateOrderRequest.
 */
package com.valtenex.rmd.api;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import com.valtenex.rmd.response.CreateOrderRequest;
import java.util.HashMap;

/**
 * The request to buy a package
 *
 */
class PackageBuyRequest implements TaskWorker{

    final ChecklistRequest owner;

    PackageBuyRequest(ChecklistRequest base) {
        owner = base;
    }

    /**
     * Send the package order request
     */
    public CreateOrderRequest buildPackageBuy(String... param) throws NetworkException, RequestException{
        // param[0] to param[7] map to user id, package id, money, count, the three bookcode fields
        // and package_effect_type; each is passed as given, with no validation here.
        HashMap<String, String> opts = new HashMap<String, String>();
        opts.put("user_id", param[0]);
        opts.put("package_id", param[1]);
        opts.put("money", param[2]);
        opts.put("count", param[3]);
        opts.put("bookcode_id", param[4]);
        opts.put("bookcode_type", param[5]);
        opts.put("bookcode", param[6]);
        opts.put("package_effect_type", param[7]);
        // If fewer than eight values arrive, the puts above already throw
        // ArrayIndexOutOfBoundsException before any send.
        return (CreateOrderRequest)owner.client.request(opts, false, false);
    }

    @Override
    public Object execute(Object... param) throws NetworkException, RequestException {
        return buildPackageBuy((String[])param);
    }

}
