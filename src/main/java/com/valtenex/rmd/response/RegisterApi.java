/*
 * Validates the register reply and saves the "user" object it carries as a PatientProfile through
 * saveToPreferences. setLabel calls parseJson, which returns a new RegisterApi with no fields.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.Option;
import com.valtenex.rmd.model.PatientProfile;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterApi implements Option {

    @Override
    public Option setLabel(String jsonData) throws ServerException {
        return parseJson(jsonData);
    }

    @Override
    public String getLabel() {
        return "https://api.consult.example/ConsultAndroidAPI/V8/register?";
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Null input throws ServerException "-1". A non-"0" code throws the server's code and message
     * before anything is saved.
     */
    public RegisterApi parseJson(String jsonData) throws ServerException {
        if (jsonData == null) {
            throw new ServerException("-1", "无返回状态");
        }

        RegisterApi updatePasswordApi = new RegisterApi();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String statusCode = jsonObject.getString("code").toString().trim();
            if (!statusCode.equals("0")) {
                Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"),
                        jsonObject.getString("message")
                        );
            }

            // A missing or non-object "user" makes getJSONObject throw before saveToPreferences is
            // reached, so nothing is saved and the caller gets ResponseParseException.
            PatientProfile.saveToPreferences(PatientProfile.fromJson(jsonObject.getJSONObject("user")));

        } catch (JSONException e) {
            e.printStackTrace();
            throw new ResponseParseException();
        }

        return updatePasswordApi;
    }

}
