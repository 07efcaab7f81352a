/*
 * Maps one JSON object that pairs a doctor id and name with a place id and name. Every key is
 * required, and a missing one throws JSONException.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生执业地点
 */
public class DoctorPlace implements Serializable {
    public int drId;
    public String drName;
    public int placeId;
    public String placeName;

    /**
     * Place ids come from the same place_id key that Place.fromJson reads.
     */
    public static DoctorPlace fromJson(JSONObject jsonObject) throws JSONException {
        DoctorPlace place = new DoctorPlace();
        place.drId = jsonObject.getInt("dr_id");
        place.drName = jsonObject.getString("dr_name");
        place.placeId = jsonObject.getInt("place_id");
        place.placeName = jsonObject.getString("place_name");
        return place;
    }

}
