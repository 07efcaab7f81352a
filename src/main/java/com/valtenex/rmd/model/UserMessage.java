/*
 * Parses a message between two ids from JSON, and can overwrite itself field by field from another
 * message. fromJson requires all ten keys and throws JSONException on any missing one.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息实体
 */
public class UserMessage implements Serializable {
    public int id;//消息id
    public int fromId;//发送者id
    public String fromName;
    public int toId;
    public String sendContent;//消息内容
    public String sendTime;//发送时间
    public int readStatus;//阅读状态
    /**
     * The third* fields are kept as raw strings and are not interpreted here.
     */
    public String thirdId;
    public String thirdType;
    public String thirdValue;

    public static UserMessage fromJson(JSONObject jsonObject) throws JSONException {
        UserMessage msg = new UserMessage();
        msg.id = jsonObject.getInt("id");
        msg.fromId = jsonObject.getInt("from_id");
        msg.fromName = jsonObject.getString("from_name");
        msg.toId = jsonObject.getInt("to_id");
        msg.sendContent = jsonObject.getString("send_content");
        msg.sendTime = jsonObject.getString("send_time");
        msg.readStatus = jsonObject.getInt("read_status");
        msg.thirdId = jsonObject.getString("third_id");
        msg.thirdType = jsonObject.getString("third_type");
        msg.thirdValue = jsonObject.getString("third_value");
        return msg;
    }

    /**
     * Copies every field in place rather than replacing the object, so references already holding
     * this instance see the new values. Strings are shared, not duplicated, and a null argument
     * throws NullPointerException.
     */
    public void copyFrom(UserMessage obj) {
        this.id = obj.id;
        this.fromId = obj.fromId;
        this.fromName = obj.fromName;
        this.toId = obj.toId;
        this.sendContent = obj.sendContent;
        this.sendTime = obj.sendTime;
        this.readStatus = obj.readStatus;
        this.thirdId = obj.thirdId;
        this.thirdType = obj.thirdType;
        this.thirdValue = obj.thirdValue;
    }
}
