/*
 * Holds a file number, URL, name and extension, with getters and setters. fromJson fills only the
 * number and URL from JSON, so name and extension stay empty strings unless they are set later.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件信息
 */
public class FileInfo implements Serializable {
    public String fileNo;//文件号
    public String fileUrl;//文件路径
    public String fileName;
    public String fileExt;

    public static FileInfo fromJson(JSONObject jsonObject) throws JSONException {
        FileInfo file = new FileInfo();
        // The fields start as empty strings, so a null or empty JSON object, or a missing key,
        // still yields a FileInfo whose fields are empty rather than null.
        file.fileNo = "";
        file.fileUrl = "";
        file.fileName = "";
        file.fileExt = "";
        // Null input and absent keys are tolerated here, unlike the strict parsers, and only a
        // failing getString can throw.
        if (jsonObject != null && jsonObject.length() > 0) {
            if (jsonObject.has("file_no")) {
                file.fileNo = jsonObject.getString("file_no");
            }
            if (jsonObject.has("file_url")) {
                file.fileUrl = jsonObject.getString("file_url");
            }
        }
        return file;
    }

    public String getFileNo() {
        return fileNo;
    }

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }
}
