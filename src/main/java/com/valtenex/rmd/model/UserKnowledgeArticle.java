/*
 * Parses a knowledge article pushed to a patient; fromJson returns null instead of throwing when
 * the entry lacks userknowledge_id.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 患者知识
 */
public class UserKnowledgeArticle implements Serializable {

    public int articleId;
    public String title;
    public String imagePath;
    public String content;

    public int showType;
    public int readStatus;
    public int sourceType;
    public String createDate;
    public String doctorName;


    public static UserKnowledgeArticle fromJson(JSONObject jsonObject) throws JSONException {
        UserKnowledgeArticle article = null;

        // The presence of userknowledge_id decides the result: without it the method returns null,
        // so callers get null and must check for it. With it, all nine keys are required.
        if (jsonObject.has("userknowledge_id")) {
            article = new UserKnowledgeArticle();

            article.articleId = jsonObject.getInt("userknowledge_id");
            article.title = jsonObject.getString("title");
            article.content = jsonObject.getString("content");
            article.imagePath = jsonObject.getString("path_i5");
            article.showType = jsonObject.getInt("showtype");
            article.readStatus = jsonObject.getInt("readstatus");
            article.createDate = jsonObject.getString("createdate");
            article.sourceType = jsonObject.getInt("sourcetype");
            article.doctorName = jsonObject.getString("doctor_name");
        }

        return article;
    }

    /**
     * Changes only this object's read status; this method sends nothing anywhere.
     */
    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

}
