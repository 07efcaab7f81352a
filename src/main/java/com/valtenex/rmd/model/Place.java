/*
 * Maps place_id and place_name into a Serializable place. DoctorPlace reads the same keys, and a
 * missing key throws JSONException.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Place implements Serializable {
    public int id;
    public String name;

    public static Place fromJson(JSONObject jsonObject) throws JSONException {
        Place place = new Place();
        place.id = jsonObject.getInt("place_id");
        place.name = jsonObject.getString("place_name");
        return place;
    }
}
