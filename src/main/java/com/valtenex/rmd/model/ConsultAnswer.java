/*
 * Parses a patient consultation together with the doctor's reply, attached advice articles built
 * by KnowledgeArticle.fromJson, and picture paths taken from piclist.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 患者咨询回复
 */
public class ConsultAnswer implements Serializable {

    public int consultId;
    public String content;
    public String doctorAnswer;
    public String answerDate;
    public int answerStatus;
    public String createDate;
    public int userReadStatus;
    public String doctorName;
    public String doctorHeadPath;
    public String voiceName;

    /**
     * Declared raw, but fromJson fills adviceList with KnowledgeArticle objects and pictures with
     * String paths, so readers cast each element to the matching type.
     */
    public ArrayList adviceList;
    public ArrayList pictures;


    /**
     * 从Json对象生成ConsultAnswer对象
     * @param jsonObject Json对象
     * @return ConsultAnswer对象
     * @throws org.json.JSONException
     */
    public static ConsultAnswer fromJson(JSONObject jsonObject) throws JSONException {
        ConsultAnswer answer = new ConsultAnswer();

        // Every scalar key from consult_id to voicename must be present; any missing one makes the
        // whole parse fail with JSONException.
        answer.consultId = jsonObject.getInt("consult_id");
        answer.content = jsonObject.getString("content");
        answer.doctorAnswer = jsonObject.getString("dranswer");
        answer.answerDate = jsonObject.getString("answer_date");
        answer.answerStatus = jsonObject.getInt("answer_status");
        answer.createDate = jsonObject.getString("createdate");
        answer.userReadStatus = jsonObject.getInt("user_read_status");
        answer.doctorName = jsonObject.getString("doctorname");
        answer.doctorHeadPath = jsonObject.getString("doctor_headpath");
        answer.voiceName = jsonObject.getString("voicename");

        // Without useradvicelist the list stays empty rather than null, so callers can iterate it
        // directly.
        answer.adviceList = new ArrayList<KnowledgeArticle>();
        if (jsonObject.has("useradvicelist")) {
            JSONArray array = jsonObject.getJSONArray("useradvicelist");
            int length = array.length();
            for (int i = 0; i < length; i ++) {
                JSONObject obj = array.getJSONObject(i);
                KnowledgeArticle article = KnowledgeArticle.fromJson(obj);
                answer.adviceList.add(article);
            }
        }

        answer.pictures = new ArrayList<String>();
        // Each piclist entry is an object, not a bare string; only its pic value is kept, so
        // [{"pic":"a.jpg"}] yields the list ["a.jpg"].
        if (jsonObject.has("piclist")) {
            JSONArray array = jsonObject.getJSONArray("piclist");
            int length = array.length();
            for (int i = 0; i < length; i ++) {
                JSONObject obj = array.getJSONObject(i);
                String pic = obj.getString("pic");
                answer.pictures.add(pic);
            }
        }

        return answer;
    }

}
