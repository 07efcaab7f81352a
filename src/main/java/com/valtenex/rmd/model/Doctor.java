/*
 * Parses a doctor profile from JSON, including an optional list of packages that
 * ProductInfo.fromJson converts. All scalar keys are required and read first, so a missing one
 * throws JSONException before any package is parsed.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Doctor implements Serializable {
    public int id;
    public String name;
    public String hospital;
    public String department;
    public String title;
    public String headpath;
    public String intro;
    public String skill;
    public ArrayList packages;
    public int level;
    public int privacyStatus;
    public String attentionStatus;

    public static Doctor fromJson(JSONObject jsonObject) throws JSONException {
        Doctor doctor = new Doctor();
        // The JSON key is dr_id, not id.
        doctor.id = jsonObject.getInt("dr_id");
        doctor.name = jsonObject.getString("name");
        doctor.hospital = jsonObject.getString("hospital");
        doctor.department = jsonObject.getString("department");
        doctor.title = jsonObject.getString("title");
        doctor.headpath = jsonObject.getString("headpath");
        doctor.intro = jsonObject.getString("intro");
        doctor.skill = jsonObject.getString("skill");
        doctor.level = jsonObject.getInt("level");
        doctor.privacyStatus = jsonObject.getInt("privacy_status");
        doctor.attentionStatus = jsonObject.getString("attention_status");
        // Created empty before checking packagelist, so packages is non-null even when the key is
        // absent.
        doctor.packages = new ArrayList();
        if (jsonObject.has("packagelist")) {
            JSONArray array = jsonObject.getJSONArray("packagelist");
            int n = array.length();
            for (int i = 0; i < n; i++) {
                // Elements are converted and added in array order. A non-object element throws
                // JSONException and discards the partly built Doctor.
                JSONObject obj = array.getJSONObject(i);
                ProductInfo prod = ProductInfo.fromJson(obj);
                doctor.packages.add(prod);
            }
        }
        return doctor;
    }
}
