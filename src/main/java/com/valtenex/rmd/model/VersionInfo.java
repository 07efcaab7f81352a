/*
 * Parses the app's latest and minimum version strings and the download address from JSON; all
 * three keys are required.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版本信息
 */
public class VersionInfo implements Serializable {

    public String lastVersion;    // 最新版本
    public String minVersion;     // 最小版本
    public String updateUrl;      // 下载版本路径


    /**
     * 从Json对象生成VersionInfo对象
     * @param jsonObject Json对象
     * @return VersionInfo对象
     * @throws org.json.JSONException
     */
    public static VersionInfo fromJson(JSONObject jsonObject) throws JSONException {
        VersionInfo info = new VersionInfo();

        // Versions stay as strings; this class does no comparison between them.
        info.lastVersion = jsonObject.getString("last_version");
        info.minVersion = jsonObject.getString("min_version");
        info.updateUrl = jsonObject.getString("update_url");

        return info;
    }

    /**
     * Getters exist only for the two versions; updateUrl is read through the public field.
     */
    public String getLastVersion() {
        return lastVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }
}
