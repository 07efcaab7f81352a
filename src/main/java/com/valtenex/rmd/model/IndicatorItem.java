/*
 * Parses one lab indicator with its reference range and the diseases it relates to. It also offers
 * fixed option lists for entering results that are not plain numbers.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检验指标项目
 */
public class IndicatorItem implements Serializable {

    public int itemId;
    public String itemName;
    public String shortName;
    public int sex;
    public int mode;
    public String value;
    public String maxValue;
    public String minValue;
    public String unit;
    public String remark;

    public String categoryId;

    public ArrayList diseases;


    /**
     * 从Json对象生成IndicatorItem对象
     * @param jsonObject Json对象
     * @return IndicatorItem对象
     * @throws org.json.JSONException
     */
    public static IndicatorItem fromJson(JSONObject jsonObject) throws JSONException {
        IndicatorItem item = new IndicatorItem();

        // All ten scalar keys are required; a missing one throws JSONException.
        item.itemId = jsonObject.getInt("id");
        item.itemName = jsonObject.getString("name");
        item.shortName = jsonObject.getString("shortname");
        item.sex = jsonObject.getInt("sex");
        item.mode = jsonObject.getInt("mode");
        // maxvalue and minvalue are kept as text, so no numeric comparison happens here; value is
        // not read from JSON and stays null.
        item.maxValue = jsonObject.getString("maxvalue");
        item.minValue = jsonObject.getString("minvalue");
        item.unit = jsonObject.getString("unit");
        item.remark = jsonObject.getString("remark");
        item.categoryId = jsonObject.getString("category_id");

        // Declared raw but filled with DiseaseSummary objects; the list is empty, not null, when
        // disease_list is absent.
        item.diseases = new ArrayList<DiseaseSummary>();
        if (jsonObject.has("disease_list")) {
            JSONArray array = jsonObject.getJSONArray("disease_list");
            int length = array.length();
            for (int i = 0; i < length; i ++) {
                JSONObject obj = array.getJSONObject(i);
                DiseaseSummary disease = DiseaseSummary.fromJson(obj);
                item.diseases.add(disease);
            }
        }

        return item;
    }


    /**
     * Each choice method builds a fresh list per call; this one offers negative, then positive, so
     * index 0 is negative.
     */
    public static ArrayList binaryChoices() {
        ArrayList list = new ArrayList();
        list.add("阴性");
        list.add("阳性");

        return list;
    }


    /**
     * Five entries: negative, then + through ++++ in ascending order.
     */
    public static ArrayList positiveLevelChoices() {
        ArrayList list = new ArrayList();
        list.add("阴性");
        list.add("+");
        list.add("++");
        list.add("+++");
        list.add("++++");

        return list;
    }


    /**
     * Two entries: no oxygen needed, then oxygen needed.
     */
    public static ArrayList oxygenChoices() {
        ArrayList list = new ArrayList();
        list.add("无需吸氧");
        list.add("需要吸氧");

        return list;
    }


    public static ArrayList normalChoices() {
        ArrayList list = new ArrayList();
        list.add("正常");
        list.add("异常");

        return list;
    }


    /**
     * Three entries, with slightly abnormal last at index 2, after abnormal.
     */
    public static ArrayList resultChoices() {
        ArrayList list = new ArrayList();
        list.add("正常");
        list.add("异常");
        list.add("轻微异常");

        return list;
    }
}
