/*
 * Parses one check result JSON object by mapping norm_id, value and checkdate. getInt and
 * getString throw JSONException when a key is missing, and checkDate stays an unparsed string.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckResult implements Serializable {
    public int normId;
    public String value;
    public String checkDate;

    public static CheckResult fromJson(JSONObject jsonObject) throws JSONException {
        CheckResult ret = new CheckResult();
        ret.normId = jsonObject.getInt("norm_id");
        ret.value = jsonObject.getString("value");
        ret.checkDate = jsonObject.getString("checkdate");
        return ret;
    }
}
