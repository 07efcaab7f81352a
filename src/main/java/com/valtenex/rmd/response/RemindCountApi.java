/*
 * Reads three reminder counters from a reply into a fresh RemindCountApi. setLabel passes the body
 * to parseRemindCount, which checks "code" first and then requires all three counts.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class RemindCountApi implements Option {
    /**
     * The counters default to 0 but are only returned from a successful parse, where each holds
     * the server's value.
     */
    public int careCount;
    public int knowledgeCount;
    public int messageCount;

    @Override
    public Option setLabel(String jsonData) throws ServerException {
        return parseRemindCount(jsonData);
    }

    @Override
    public String getLabel() {
        return "https://api.consult.example/ConsultAndroidAPI/V8/getuserremindcount?";
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Returns a new instance. Null input throws ServerException "-1", and an error code throws the
     * server's code and message.
     */
    public RemindCountApi parseRemindCount(String jsonData) throws ServerException{
        if (jsonData == null) {
            throw new ServerException("-1", "无返回状态");
        }

        RemindCountApi remindCountApi = new RemindCountApi();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String statusCode = jsonObject.getString("code").toString().trim();
            if (!statusCode.equals("0")) {
                Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"),
                        jsonObject.getString("message")
                        );
            }

            // Each getInt throws when its key is missing or not numeric. A reply lacking
            // "messagecount" therefore fails as ResponseParseException even after the first two
            // were read.
            remindCountApi.careCount = jsonObject.getInt("carecount");
            remindCountApi.knowledgeCount = jsonObject.getInt("knowledgecount");
            remindCountApi.messageCount = jsonObject.getInt("messagecount");

            return remindCountApi;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        throw new ResponseParseException();
    }

}
