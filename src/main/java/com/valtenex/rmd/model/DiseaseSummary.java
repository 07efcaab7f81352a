/*
 * Maps a disease summary JSON object with disease_id, disease_name and disease_type.
 * Medicine.fromJson builds one summary for each disease_list element, and a missing key throws
 * JSONException.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 疾病的摘要信息
 */
public class DiseaseSummary implements Serializable {
    public int diseaseId;//病种id
    public String diseaseName;//疾病名称
    public String diseaseType;//疾病类型

    public static DiseaseSummary fromJson(JSONObject jsonObject) throws JSONException {
        DiseaseSummary disease = new DiseaseSummary();
        disease.diseaseId = jsonObject.getInt("disease_id");
        disease.diseaseName = jsonObject.getString("disease_name");
        disease.diseaseType = jsonObject.getString("disease_type");
        return disease;
    }
}
