/*
 * Turns the JSON reply of the consult request into one ConsultAnswer stored on a fresh ConsultApi.
 * setLabel delegates to parseConsult, which accepts the body only when the trimmed "code" is "0"
 * and then reads the "consult" object.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.ConsultAnswer;
import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultApi implements Option {

    public ConsultAnswer consult;

    @Override
    public Option setLabel(String jsonData) throws ServerException {
        return parseConsult(jsonData);
    }

    @Override
    public String getLabel() {
        return "https://api.consult.example/ConsultAndroidAPI/V8/getuserconsult?";
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Null input throws ServerException "-1". If an error reply has no "message", getString throws
     * JSONException, so the caller gets ResponseParseException instead of the server code.
     */
    public ConsultApi parseConsult(String jsonData) throws ServerException {
        if (jsonData == null) {
            throw new ServerException("-1", "无返回状态");
        }

        ConsultApi consultApi = new ConsultApi();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String statusCode = jsonObject.getString("code").toString().trim();
            if (!statusCode.equals("0")) {
                Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"),
                        jsonObject.getString("message")
                        );
            }
            // "consult" is required: if it is missing or not an object, JSONException is thrown
            // and no partial result is returned.
            consultApi.consult = ConsultAnswer.fromJson(jsonObject.getJSONObject("consult"));
            return consultApi;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        throw new ResponseParseException();
    }

}
