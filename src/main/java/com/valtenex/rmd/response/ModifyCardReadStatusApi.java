/*
 * Checks the reply of the card read status change and returns a new, empty ModifyCardReadStatusApi
 * when its "code" is "0". setLabel forwards to parseJson; no body fields beyond the status are
 * read.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyCardReadStatusApi implements Option {
    @Override
    public Option setLabel(String jsonData) throws ServerException {
        return parseJson(jsonData);
    }

    @Override
    public String getLabel() {
        return "https://api.consult.example/ConsultAndroidAPI/V8/modifycardreadstatus?";
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Null input throws ServerException "-1", and a non-"0" code throws the server's code and
     * message. Unparseable JSON or a missing "code" throws ResponseParseException from the catch.
     */
    public ModifyCardReadStatusApi parseJson(String jsonData) throws ServerException {
        if (jsonData == null) {
            throw new ServerException("-1", "无返回状态");
        }

        ModifyCardReadStatusApi modifyCardReadStatusApi = new ModifyCardReadStatusApi();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // A numeric 0 passes as well as the string "0", since getString converts the value to
            // text before trim.
            String statusCode = jsonObject.getString("code").toString().trim();
            if (!statusCode.equals("0")) {
                Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"),
                        jsonObject.getString("message")
                        );
            }

        } catch (JSONException e) {
            e.printStackTrace();
            throw new ResponseParseException();
        }

        return modifyCardReadStatusApi;
    }

}
