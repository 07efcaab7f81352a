/*
 * Reads the message detail reply into one UserMessage on a fresh MessageDetailApi. setLabel calls
 * parseJson, which checks "code" and then requires the "messagedetail" object.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.UserMessage;
import com.valtenex.rmd.model.Option;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailApi implements Option {
    /**
     * Null on the receiver; set only on the instance parseJson returns.
     */
    public UserMessage messageDetail;

    @Override
    public Option setLabel(String jsonData) throws ServerException {
        return parseJson(jsonData);
    }

    @Override
    public String getLabel() {
        return "https://api.consult.example/ConsultAndroidAPI/V8/messagedetail?";
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Null input throws ServerException "-1", and a non-"0" code throws the server's code and
     * message.
     */
    public MessageDetailApi parseJson(String jsonData) throws ServerException {
        if (jsonData == null) {
            throw new ServerException("-1", "无返回状态");
        }

        MessageDetailApi messageDetailApi = new MessageDetailApi();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String statusCode = jsonObject.getString("code").toString().trim();
            if (!statusCode.equals("0")) {
                Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"),
                        jsonObject.getString("message")
                        );
            }

            // A missing or non-object "messagedetail" throws JSONException. The catch below turns
            // it into ResponseParseException, so no half-built result is returned.
            messageDetailApi.messageDetail = UserMessage.fromJson(jsonObject.getJSONObject("messagedetail"));

        } catch (JSONException e) {
            e.printStackTrace();
            throw new ResponseParseException();
        }

        return messageDetailApi;
    }

}
