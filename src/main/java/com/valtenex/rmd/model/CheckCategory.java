/*
 * Parses a check category's id, name, sort order, type and thumbnail from JSON; the category id is
 * kept as a string, the same type as IndicatorItem.categoryId.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckCategory implements Serializable {

    public String categoryId;
    public String categoryName;
    public int sort;
    public int categoryType;
    public String thumbnail;
    public ArrayList<IndicatorItem> items;


    /**
     * 从Json对象生成Category2对象
     * @param jsonObject Json对象
     * @return Category2对象
     * @throws org.json.JSONException
     */
    public static CheckCategory fromJson(JSONObject jsonObject) throws JSONException {
        CheckCategory category = new CheckCategory();

        category.categoryId = jsonObject.getString("id");
        category.categoryName = jsonObject.getString("category_name");
        category.sort = jsonObject.getInt("sort");
        category.categoryType = jsonObject.getInt("category_type");
        category.thumbnail = jsonObject.getString("thumbnail");

        // items starts empty and is not read from the JSON, so it holds no indicator items until
        // code outside fromJson adds them.
        category.items = new ArrayList<IndicatorItem>();

        return category;
    }
}
