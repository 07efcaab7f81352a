/*
 * Parses one treatment record that pairs a hospital and a doctor, each as an id plus a free-text
 * other name; PatientProfile.hospitalsToJson writes the same four keys.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 患者就诊记录, 医院和医生
 */
public class HospitalDoctor implements Serializable {

    public int hospitalId;
    public String otherHospitalName;

    public int doctorId;
    public String otherDoctorName;

    public static HospitalDoctor fromJson(JSONObject jsonObject) throws JSONException {
        HospitalDoctor hospitalDoctor = new HospitalDoctor();

        // All four keys are required; a missing one throws JSONException.
        hospitalDoctor.hospitalId = jsonObject.getInt("hosp_id");
        hospitalDoctor.otherHospitalName = jsonObject.getString("other_hosp_name");

        hospitalDoctor.doctorId = jsonObject.getInt("dr_id");
        hospitalDoctor.otherDoctorName = jsonObject.getString("other_dr_name");

        return hospitalDoctor;
    }

}
