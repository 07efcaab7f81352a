/*
 * Parses one disease category from JSON, including an optional nested questionnaire list. fromJson
 * reads the scalar keys strictly, then builds the questionnaires list by passing each array
 * element to QuestionnaireInfo.fromJson.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 病种列表项
 */
public class DiseaseCategory implements Serializable {
    public int diseaseId;
    public String name;
    public String intro;//简介
    public String logo;//病种logo
    public int weight;
    public String diseaseType;//病种类型
    public int diseaseFatherId;//父级病种id
    /**
     * Raw ArrayList. fromJson creates it empty, so it is non-null after parsing, but fromJson adds
     * nothing to it.
     */
    public ArrayList children;//子集病种
    public ArrayList questionnaires;//病种关联的问卷列表

    public static DiseaseCategory fromJson(JSONObject jsonObject) throws JSONException {
        DiseaseCategory disease = new DiseaseCategory();
        disease.diseaseId = jsonObject.getInt("disease_id");
        disease.name = jsonObject.getString("name");
        disease.intro = jsonObject.getString("intro");
        disease.logo = jsonObject.getString("logo");
        disease.weight = jsonObject.getInt("weight");
        disease.diseaseType = jsonObject.getString("disease_type");
        disease.diseaseFatherId = jsonObject.getInt("disease_father_id");
        // Both lists are created before the optional key check, so when questionnaire_list is
        // absent callers get an empty list rather than null.
        disease.children = new ArrayList();
        disease.questionnaires = new ArrayList();
        if (jsonObject.has("questionnaire_list")) {
            JSONArray array = jsonObject.getJSONArray("questionnaire_list");
            int n = array.length();
            for (int i = 0; i < n; i++) {
                // getJSONObject throws JSONException if an element is not an object, and that
                // aborts the whole parse.
                JSONObject obj = array.getJSONObject(i);
                QuestionnaireInfo ele = QuestionnaireInfo.fromJson(obj);
                disease.questionnaires.add(ele);
            }
        }
        return disease;
    }
}
