/*
 * Maps one advertisement JSON object onto a Serializable holder. fromJson reads id, pic and name
 * with strict getters, so a missing key throws JSONException, and it does not read position, which
 * stays 0.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告
 */
public class Banner implements Serializable {
    public int id;//广告Id
    public String pic;//图片名称
    public String name;
    public int position;

    public static Banner fromJson(JSONObject jsonObject) throws JSONException {
        Banner banner = new Banner();
        banner.id = jsonObject.getInt("id");
        banner.pic = jsonObject.getString("pic");
        banner.name = jsonObject.getString("name");
        return banner;
    }
}
