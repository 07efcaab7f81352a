/*
 * Sends a password-setting form through SetPasswordService's client. mpno and password are
 * encrypted by CipherUtil under a constant key and URL-encoded as UTF-8; user id and verify code
 * are sent as given.
 */
package com.valtenex.rmd.api;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import base.app.net.exception.ResponseParseException;
import framework.lib.core.task.TaskWorker;
import com.valtenex.rmd.response.SetPasswordApi;
import com.valtenex.rmd.util.CipherUtil;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * The request that sends the encrypted phone number and password
 *
 */
class SetPasswordRequest implements TaskWorker {

    final SetPasswordService owner;

    SetPasswordRequest(SetPasswordService base) {
        owner = base;
    }

    /**
     * Expects user id, mpno, password and verify code at indices 0 to 3.
     */
    public SetPasswordApi buildLogin(String ...part)throws NetworkException, RequestException{
        HashMap<String, String> opts = new HashMap<String, String>();
        try {
            // user_id is sent unencrypted, unlike the next two values.
            opts.put("user_id", part[0]);
            opts.put("mpno",   URLEncoder.encode(CipherUtil.encrypt(part[1], "changeme"), "utf-8"));
            opts.put("password", URLEncoder.encode(CipherUtil.encrypt(part[2], "changeme"), "utf-8"));
            opts.put("verifycode", part[3]);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ResponseParseException();
        }


        // Cast to SetPasswordApi, the type SetPasswordService built its client with.
        return (SetPasswordApi)owner.client.request(opts, false, false);
    }

    @Override
    public Object execute(Object... param) throws NetworkException, RequestException {

        return buildLogin((String[])param);
    }
}
