/*
 * Parses a medicine from JSON with two optional nested lists: packaging specifications built by
 * Specialty.fromJson and applicable diseases built by DiseaseSummary.fromJson. The required scalar
 * keys are read first, and each list is created empty before its key check, so both lists are
 * non-null after parsing.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医药实体类
 */
public class Medicine implements Serializable {
    public int id;//药品id
    public String name;//药品名称
    public String spec;//简单药品规格
    public ArrayList specifications;//药品包装规格
    public ArrayList diseases;//适用于病种摘要列表

    public static Medicine fromJson(JSONObject jsonObject) throws JSONException {
        Medicine med = new Medicine();
        med.id = jsonObject.getInt("id");
        med.name = jsonObject.getString("name");
        med.spec = jsonObject.getString("spec");
        med.specifications = new ArrayList();
        if (jsonObject.has("specificationslist")) {
            JSONArray array = jsonObject.getJSONArray("specificationslist");
            int n = array.length();
            for (int i = 0; i < n; i++) {
                JSONObject obj = array.getJSONObject(i);
                //药品包装规格模型
                Specialty ele = Specialty.fromJson(obj);
                med.specifications.add(ele);
            }
        }
        med.diseases = new ArrayList();
        if (jsonObject.has("disease_list")) {
            JSONArray array = jsonObject.getJSONArray("disease_list");
            int n = array.length();
            for (int i = 0; i < n; i++) {
                // Elements are added in array order. A non-object element throws JSONException and
                // discards the partly built Medicine.
                JSONObject obj = array.getJSONObject(i);
                DiseaseSummary item = DiseaseSummary.fromJson(obj);
                med.diseases.add(item);
            }
        }
        return med;
    }
}
