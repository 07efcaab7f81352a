/*
 * Parses one dictionary entry from JSON into seven string fields: its own key, value and group,
 * plus the group and key of its parent.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DictionaryEntry implements Serializable {
    public String key;
    public String value;
    public String groupKey;
    public String groupName;
    public String fatherGroup;
    public String fatherKey;
    public String sort;

    /**
     * All seven keys are required, and getString throws JSONException for any missing one. sort is
     * kept as text, so comparing it as a number needs a conversion first.
     */
    public static DictionaryEntry fromJson(JSONObject jsonObject) throws JSONException {
        DictionaryEntry entry = new DictionaryEntry();
        entry.key = jsonObject.getString("key");
        entry.value = jsonObject.getString("value");
        entry.groupKey = jsonObject.getString("group_key");
        entry.groupName = jsonObject.getString("group_name");
        entry.fatherGroup = jsonObject.getString("father_group");
        entry.fatherKey = jsonObject.getString("father_key");
        entry.sort = jsonObject.getString("sort");
        return entry;
    }
}
