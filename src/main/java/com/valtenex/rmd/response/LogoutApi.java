/*
 * Checks the logout reply and, only when its "code" is "0", resets app status and clears the local
 * cache. setLabel routes to parseJson, which returns a new LogoutApi carrying no data.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.cache.CacheDbHelper;
import com.valtenex.rmd.model.Option;
import com.valtenex.rmd.util.AppStatus;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutApi implements Option {

    @Override
    public Option setLabel(String jsonData) throws ServerException {
        return parseJson(jsonData);
    }

    @Override
    public String getLabel() {
        return "https://api.consult.example/ConsultAndroidAPI/V8/userloginout?";
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * A null body throws ServerException "-1", and a non-"0" code throws the server's code and
     * message. In both cases no local state is touched.
     */
    public LogoutApi parseJson(String jsonData) throws ServerException {
        if (jsonData == null) {
            throw new ServerException("-1", "无返回状态");
        }

        LogoutApi logoutApi = new LogoutApi();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String statusCode = jsonObject.getString("code").toString().trim();
            if (!statusCode.equals("0")) {
                Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"),
                        jsonObject.getString("message")
                        );
            }

            // Runs only after the status check passes. The app status reset happens before the
            // cache is cleared.
            AppStatus.resetAppStatus();
            new CacheDbHelper().clearCache();
        } catch (JSONException e) {
            e.printStackTrace();
            // Thrown inside the catch, so malformed JSON never reaches the return below and leaves
            // status and cache as they were.
            throw new ResponseParseException();
        }

        return logoutApi;
    }

}
