/*
 * Maps an id and name pair read from the keys medicine_takeway_id and medicine_takeway_name.
 * Either key missing throws JSONException.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicineTakeaway implements Serializable {
    public int id;
    public String name;

    public static MedicineTakeaway fromJson(JSONObject jsonObject) throws JSONException {
        MedicineTakeaway entry = new MedicineTakeaway();
        entry.id = jsonObject.getInt("medicine_takeway_id");
        entry.name = jsonObject.getString("medicine_takeway_name");
        return entry;
    }

}
