package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评估结果，记录问卷调查的回答
 */
public class EvaluateResult implements Serializable {
	
    // 评估结果属性
    public int evaluateResultId;
    public int evaluateType;
    public String createDate;
    public String modifyDatetime;
    public int resultLevel;
    
    // 分数
    public double scoreType1;
    public double scoreType2;
    public double scoreType6;
    public double scoreType10;
    public double scoreType11;
    public double scoreType12;
    public double scoreType13;
    public double scoreType15;
    public double scoreType16;
    public double scoreType17;
    public double scoreType18;
    public double scoreType21;

    /**
     * fromJson never sets the level, text and remark fields below, nor resultLevel and extraInfo.
     * They keep their defaults unless set elsewhere.
     */
    public int scoreType1Level;
    public int scoreType2Level;
    public String scoreType1Text;
    public String scoreType2Text;
    public String scoreType6Text;
    public int scoreType10Level;
    public String scoreType10Text;
    public int scoreType12Level;
    public String scoreType12Text;
    public String scoreType13Text;
    public String scoreType13Remark;
    public int scoreType15Level;
    public String scoreType15Text;
    public int scoreType16Level;
    public String scoreType16Text;
    public int scoreType17Level;
    public String scoreType17Text;
    public String scoreType18Text;
    public String scoreType21Text;
	
	// 评估建议文章
	public ArrayList adviceList;
	
	// 评估答案
    public ArrayList answerList;
    
    // 评估图片
    public ArrayList pictureList;

    public String extraInfo;

	
	/**
	 * 从Json对象生成EvaluateResult对象
	 * @param jsonObject Json对象
	 * @return EvaluateResult对象
	 * @throws org.json.JSONException
	 */
	public static EvaluateResult fromJson(JSONObject jsonObject) throws JSONException {
		EvaluateResult evaluateResult = new EvaluateResult();
		
		// These four keys are required, and a missing one throws JSONException. The score and list
		// sections that follow are optional.
		evaluateResult.evaluateResultId = jsonObject.getInt("evaluateresult_id");
		evaluateResult.evaluateType = jsonObject.getInt("evaluate_type"); 
		evaluateResult.createDate = jsonObject.getString("createdate");
        evaluateResult.modifyDatetime = jsonObject.getString("modify_datetime");

		// 分数
		if (jsonObject.has("answerscore")) {
			JSONArray array = jsonObject.getJSONArray("answerscore");
			int length = array.length();
			for (int i = 0; i < length; i ++) {
				JSONObject obj = array.getJSONObject(i);
				// Only types 1, 2, 6, 10 to 13, 15 to 18 and 21 are stored, and any other type is
				// dropped. If a type repeats, the last score wins. A type absent from the reply
				// stays 0.0, which cannot be told apart from a real zero.
				int type = obj.getInt("type");
				switch (type) {
					case 1: {
						evaluateResult.scoreType1 = obj.getDouble("score");
						break;
					}
					case 2: {
						evaluateResult.scoreType2 = obj.getDouble("score");
						break;
					}
					case 6: {
						evaluateResult.scoreType6 = obj.getDouble("score");
						break;
					}
					case 10: {
						evaluateResult.scoreType10 = obj.getDouble("score");
						break;
					}
					case 11: {
						evaluateResult.scoreType11 = obj.getDouble("score");
						break;
					}
					case 12: {
						evaluateResult.scoreType12 = obj.getDouble("score");
						break;
					}
					case 13: {
						evaluateResult.scoreType13 = obj.getDouble("score");
						break;
					}
					case 15: {
						evaluateResult.scoreType15 = obj.getDouble("score");
						break;
					}
					case 16: {
						evaluateResult.scoreType16 = obj.getDouble("score");
						break;
					}
					case 17: {
						evaluateResult.scoreType17 = obj.getDouble("score");
						break;
					}
					case 18: {
						evaluateResult.scoreType18 = obj.getDouble("score");
						break;
					}
					case 21: {
						evaluateResult.scoreType21 = obj.getDouble("score");
						break;
					}
					default: {
						break;
					}
				}
			}
		}


		// 评估建议
		evaluateResult.adviceList = new ArrayList<KnowledgeArticle>();
		// Each list is always non-null after fromJson and stays empty when its key is absent. A
		// key that is present must hold an array of objects.
		if (jsonObject.has("useradvicelist")) {
			JSONArray array = jsonObject.getJSONArray("useradvicelist");
			int length = array.length();
			for (int i = 0; i < length; i ++) {
				JSONObject obj = array.getJSONObject(i);
				KnowledgeArticle article = KnowledgeArticle.fromJson(obj);
				evaluateResult.adviceList.add(article);
			}
		}


		// 评估答案
        evaluateResult.answerList = new ArrayList<QuestionAnswer>();
		if (jsonObject.has("answerlist")) {
			JSONArray array = jsonObject.getJSONArray("answerlist");
			int length = array.length();
			for (int i = 0; i < length; i ++) {
				JSONObject obj = array.getJSONObject(i);
				QuestionAnswer answer = QuestionAnswer.fromJson(obj);
				evaluateResult.answerList.add(answer);
			}
		}


		// 评估图片
		evaluateResult.pictureList = new ArrayList<FileInfo>();
		if (jsonObject.has("answerpic")) {
			JSONArray array = jsonObject.getJSONArray("answerpic");
			int length = array.length();
			for (int i = 0; i < length; i ++) {
				JSONObject obj = array.getJSONObject(i);
				FileInfo file = FileInfo.fromJson(obj);
				evaluateResult.pictureList.add(file);
			}
		}

		return evaluateResult;
	}


    public void setEvaluateResultId(int evaluateResultId) {
        this.evaluateResultId = evaluateResultId;
    }

}
