/*
 * Represents an administrative region with its province, city and county codes and a tree of child
 * regions. fromJson reads only one node and leaves children empty, while copy and clone produce a
 * deep copy of the whole subtree.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Region implements Serializable {
    public String name;
    public String provinceCode;
    public String cityCode;
    public String countyCode;
    public int level;
    public String fullName;
    public String cityName;
    public String code;
    public ArrayList children;//List<Region>

    public static Region fromJson(JSONObject jsonObject) throws JSONException {
        Region region = new Region();
        region.name = jsonObject.getString("name");
        region.provinceCode = jsonObject.getString("province_code");
        region.cityCode = jsonObject.getString("city_code");
        region.countyCode = jsonObject.getString("county_code");
        region.level = jsonObject.getInt("level");
        region.fullName = jsonObject.getString("full_name");
        region.cityName = jsonObject.getString("city_name");
        region.code = jsonObject.getString("code");
        // Starts empty because fromJson reads no nested children key.
        region.children = new ArrayList();
        return region;
    }

    public Region copy() {
        Region obj = new Region();
        obj.name = this.name;
        obj.provinceCode = this.provinceCode;
        obj.cityCode = this.cityCode;
        obj.countyCode = this.countyCode;
        obj.level = this.level;
        obj.fullName = this.fullName;
        obj.cityName = this.cityName;
        obj.code = this.code;
        obj.children = new ArrayList();
        // Recurses into every child, so the copy shares no child list with the original. Every
        // element must be a Region, or the cast throws ClassCastException.
        for(Object item : this.children) {
            Region region = (Region)item;
            obj.children.add(region.copy());
        }
        return obj;
    }

    /**
     * Does not call super.clone, so the result is the deep copy built by copy().
     */
    @Override
    public Object clone() {
        return this.copy();
    }
}
