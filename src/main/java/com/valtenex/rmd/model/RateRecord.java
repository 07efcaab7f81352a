/*
 * Parses one rating entry: an id, an integer type and the rate itself, which is kept as a string
 * exactly as sent.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RateRecord implements Serializable {

    public int rateId;
    public int rateType;
    public String rate;


    /**
     * 从Json对象生成RateRecord对象
     * @param jsonObject Json对象
     * @return RateRecord对象
     * @throws org.json.JSONException
     */
    public static RateRecord fromJson(JSONObject jsonObject) throws JSONException {
        RateRecord rateRecord = new RateRecord();

        // All three keys are required; a missing one throws JSONException.
        rateRecord.rateId = jsonObject.getInt("id");
        rateRecord.rate = jsonObject.getString("rate");
        rateRecord.rateType = jsonObject.getInt("type");

        return rateRecord;
    }
}
