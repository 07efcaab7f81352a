/*
 * Parses a region with a count where every key is optional. An absent string stays null and an
 * absent count stays 0, so a partial object never throws for a missing key.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RegionCount implements Serializable {
    public String provinceCode;
    public String cityCode;
    public String name;
    public int count;

    public static RegionCount fromJson(JSONObject jsonObject) throws JSONException {
        RegionCount obj = new RegionCount();
        if (jsonObject.has("province_code")) {
            obj.provinceCode = jsonObject.getString("province_code");
        }
        if (jsonObject.has("city_code")) {
            obj.cityCode = jsonObject.getString("city_code");
        }
        if (jsonObject.has("name")) {
            obj.name = jsonObject.getString("name");
        }
        // A count of 0 therefore means either a real zero or no count key at all.
        if (jsonObject.has("count")) {
            obj.count = jsonObject.getInt("count");
        }
        return obj;
    }
}
