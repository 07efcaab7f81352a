/*
 * Handles the login reply. After the "code" check, it saves the "user" object as a PatientProfile
 * and collects "useractionlist" entries as UserAction objects on a new UserLoginApi. setLabel
 * forwards to parseUserLogin.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.Option;
import com.valtenex.rmd.model.PatientProfile;
import com.valtenex.rmd.model.UserAction;

import java.util.ArrayList;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginApi implements Option {
    /**
     * Raw list of UserAction in reply order, set empty before parsing.
     */
    public ArrayList actionList;

    @Override
    public Option setLabel(String jsonData) throws ServerException {
        return parseUserLogin(jsonData);
    }

    @Override
    public String getLabel() {
        return "https://api.consult.example/ConsultAndroidAPI/V8/userlogin?";
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Null input throws ServerException "-1". A non-"0" code throws the server's code and message
     * before any profile is saved.
     */
    public UserLoginApi parseUserLogin(String jsonData) throws ServerException {
        if (jsonData == null) {
            throw new ServerException("-1", "无返回状态");
        }

        UserLoginApi userLoginApi = new UserLoginApi();
        userLoginApi.actionList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String statusCode = jsonObject.getString("code").toString().trim();
            if (!statusCode.equals("0")) {
                Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"),
                        jsonObject.getString("message")
                        );
            }

            // The profile is saved before the action list is read. A reply with a valid "user" but
            // a bad list therefore leaves the profile stored while the call fails.
            PatientProfile.saveToPreferences(PatientProfile.fromJson(jsonObject.getJSONObject("user")));

            // There is no has check here, so a missing "useractionlist" throws and ends as
            // ResponseParseException.
            JSONArray array = jsonObject.getJSONArray("useractionlist");
            int count = array.length();

            for (int i = 0; i < count; i++) {
                JSONObject jobj = array.getJSONObject(i);
                userLoginApi.actionList.add(UserAction.fromJson(jobj));
            }

            return userLoginApi;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        throw new ResponseParseException();
    }

}
