/*
 * Parses the message list reply into UserMessage items and a total on a new MessageListApi.
 * setLabel delegates to parseMessageList, which checks "code", reads "count", then adds each
 * object of the optional "messagelist" array.
 */
package com.valtenex.rmd.response;

import android.util.Log;

import com.valtenex.rmd.model.UserMessage;
import com.valtenex.rmd.model.Option;

import java.util.ArrayList;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListApi implements Option {
    public int count;
    /**
     * Raw list of UserMessage in reply order, initialised empty before parsing.
     */
    public ArrayList messageList;

    public ArrayList getMessageList() {
        return messageList;
    }

    @Override
    public Option setLabel(String jsonData) throws ServerException {
        return parseMessageList(jsonData);
    }

    @Override
    public String getLabel() {
        return "https://api.consult.example/ConsultAndroidAPI/V8/getusermessagelist?";
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Builds a fresh instance each call. Null input fails with "-1", and a status other than "0"
     * after trimming fails with the server's code and message.
     */
    public MessageListApi parseMessageList(String jsonData) throws ServerException {
        if (jsonData == null) {
            throw new ServerException("-1", "无返回状态");
        }

        MessageListApi messageListApi = new MessageListApi();
        messageListApi.messageList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String statusCode = jsonObject.getString("code").toString().trim();
            if (!statusCode.equals("0")) {
                Log.v("[Error code]", jsonObject.getString("code"));
                throw new ServerException(jsonObject.getString("code"),
                        jsonObject.getString("message")
                        );
            }

            // Stored as sent: with count 20 and five array items, count stays 20 and the list
            // holds five.
            messageListApi.count = jsonObject.getInt("count");

            // An absent key yields an empty list. A non-array value or a non-object element aborts
            // with ResponseParseException.
            if (jsonObject.has("messagelist")) {
                JSONArray array = jsonObject.getJSONArray("messagelist");
                int count = array.length();

                for (int i = 0; i < count; i++) {
                    JSONObject jobj = array.getJSONObject(i);
                    messageListApi.messageList.add(UserMessage.fromJson(jobj));
                }
            }

            return messageListApi;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        throw new ResponseParseException();
    }

}
