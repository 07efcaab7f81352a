/*
 * Parses a named group of medicines and converts each medicinelist element through
 * Medicine.fromJson. That call in turn parses each medicine's specifications and disease
 * summaries, so one failing nested element aborts the whole group.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicineGroup implements Serializable {
    public int id;
    public String name;
    public ArrayList medicines;//List<Medicine>

    public static MedicineGroup fromJson(JSONObject jsonObject) throws JSONException {
        MedicineGroup group = new MedicineGroup();
        group.id = jsonObject.getInt("id");
        group.name = jsonObject.getString("name");
        // Initialized before the key check, so an absent medicinelist gives an empty group rather
        // than a null list.
        group.medicines = new ArrayList();
        if (jsonObject.has("medicinelist")) {
            JSONArray array = jsonObject.getJSONArray("medicinelist");
            int n = array.length();
            for (int i = 0; i < n; i++) {
                JSONObject obj = array.getJSONObject(i);
                Medicine med = Medicine.fromJson(obj);
                group.medicines.add(med);
            }
        }
        return group;
    }
}
