/*
 * Sends a registration form through RegisterService's client. mpno and password are encrypted with
 * CipherUtil under a constant key and URL-encoded as UTF-8. The other fields go as given, along
 * with fixed device fields.
 */
package com.valtenex.rmd.api;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import base.app.net.exception.ResponseParseException;
import framework.lib.core.task.TaskWorker;
import com.valtenex.rmd.response.RegisterApi;
import com.valtenex.rmd.util.CipherUtil;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * The request of register
 *
 */
class RegisterRequest implements TaskWorker {

    final RegisterService owner;

    RegisterRequest(RegisterService base) {
        owner = base;
    }

    /**
     * Send register request
     */
    public RegisterApi buildRegister(String ...part)throws NetworkException, RequestException{
        // part order from register: 0 mpno, 1 name, 2 birthday, 3 sex, 4 isonjob, 5 password, 6
        // verifycode, 7 location.
        HashMap<String, String> opts = new HashMap<String, String>();
        try {
            // URL encoding is applied to the encrypted output, not to the raw value.
            opts.put("mpno", URLEncoder.encode(CipherUtil.encrypt(part[0], "changeme"), "utf-8"));
            opts.put("name", part[1]);
            opts.put("birthday", part[2]);
            opts.put("sex", part[3]);
            opts.put("isonjob", part[4]);
            opts.put("password", URLEncoder.encode(CipherUtil.encrypt(part[5], "changeme"), "utf-8"));
            opts.put("verifycode", part[6]);
            opts.put("location", part[7]);

            // Constant device fields added to every registration rather than taken from part.
            opts.put("device_type", "2");
            opts.put("device_code", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ResponseParseException();
        }

        return (RegisterApi)owner.client.request(opts, false, false);
    }

    @Override
    public Object execute(Object... param) throws NetworkException, RequestException {

        // Requires a String[] at runtime.
        return buildRegister((String[])param);
    }
}
