/*
 * Holds one questionnaire evaluation result parsed from JSON: its id, type and dates, up to twelve
 * per-type scores, advice articles, question answers and pictures, each list built by its element
 * type's fromJson. The scores arrive as an answerscore array of type and score pairs, which
 * fromJson routes into the matching scoreTypeN field. label and flag are not read from JSON and
 * get their values only through setters or the public fields. Every list is non-null after
 * fromJson, even when its key is absent.
 */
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
    /**
     * Not part of the JSON; it holds a value only after setLabel or a direct write.
     */
    public String label;
    public int evaluateType;
    public String createDate;
    public String modifyDatetime;
    /**
     * Has no getter or setter; read and write it through the public field.
     */
    public int resultLevel;
    /**
     * Not filled by fromJson; it stays 0 until setFlag is called.
     */
    public int flag;
    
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
     * Trends (0 steady, 1 worse, 2 better) and result texts of each assessment, filled by the
     * local calculators: DAS28 priority/memo, HAQ ordinal/extraNote, gout tag, ASDAS count/summary,
     * SLE level/description, LN detail, eGFR kind/version/weight with note/alias/extraInfo/code,
     * UPR link, gout two hint. fromJson never sets them, nor resultLevel and extraInfo.
     */
    public int priority;
    public int ordinal;
    public String memo;
    public String extraNote;
    public String tag;
    public int count;
    public String summary;
    public int level;
    public String description;
    public String detail;
    /**
     * Unlike the fields around it, this remark has no getter or setter and is reached only as a
     * public field.
     */
    public String scoreType13Remark;
    public int kind;
    public String alias;
    public int version;
    public String note;
    public int weight;
    public String code;
    public String link;
    public String hint;
	
	// 评估建议文章
	public ArrayList<KnowledgeArticle> adviceList;
	
	// 评估答案
    public ArrayList<QuestionAnswer> answerList;
    
    // 评估图片
    public ArrayList<FileInfo> pictureList;

    public String extraInfo;

	
	/**
	 * 从Json对象生成EvaluateResult对象
	 * @param jsonObject Json对象
	 * @return EvaluateResult对象
	 * @throws org.json.JSONException
	 */
	public static EvaluateResult fromJson(JSONObject jsonObject) throws JSONException {
		// Anything this method does not read keeps its field default: 0, 0.0 or null.
		EvaluateResult evaluateResult = new EvaluateResult();
		
		// The four header keys are required; a missing one throws JSONException before any list is
		// built.
		evaluateResult.evaluateResultId = jsonObject.getInt("evaluateresult_id");
		evaluateResult.evaluateType = jsonObject.getInt("evaluate_type"); 
		evaluateResult.createDate = jsonObject.getString("createdate");
        evaluateResult.modifyDatetime = jsonObject.getString("modify_datetime");

		// 分数
		if (jsonObject.has("answerscore")) {
			// Optional: without answerscore every scoreTypeN stays 0.0, which looks the same as a
			// real score of zero.
			JSONArray array = jsonObject.getJSONArray("answerscore");
			int length = array.length();
			for (int i = 0; i < length; i ++) {
				JSONObject obj = array.getJSONObject(i);
				// Routes each score by its type; for
				// [{"type":2,"score":3.5},{"type":7,"score":1}], scoreType2 becomes 3.5 and the
				// type 7 entry is dropped. If a type repeats, the later entry wins.
				int type = obj.getInt("type");
				switch (type) {
					case 1: {
						// A matched type needs a numeric score key; if it is missing, getDouble
						// throws and the whole parse fails.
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
					// Any type without a case, such as 3 or 14, is ignored, and its score is never
					// read, so a missing score there causes no error.
					default: {
						break;
					}
				}
			}
		}


		// 评估建议
		evaluateResult.adviceList = new ArrayList<KnowledgeArticle>();
		// Each useradvicelist entry goes through KnowledgeArticle.fromJson; the list stays empty
		// when the key is absent.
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
		// Question answers come from answerlist through QuestionAnswer.fromJson and keep the array
		// order.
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
		// Pictures come from the answerpic array, each parsed by FileInfo.fromJson.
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


    /**
     * The accessor pairs below only read or write the public fields and do no checks, so any
     * value, including a negative id, is accepted.
     */
    public void setEvaluateResultId(int evaluateResultId) {
        this.evaluateResultId = evaluateResultId;
    }

    /**
     * Returns the id read from evaluateresult_id, or the value last passed to setEvaluateResultId.
     */
    public int getEvaluateResultId() {
        return evaluateResultId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getEvaluateType() {
        return evaluateType;
    }

    public void setEvaluateType(int evaluateType) {
        this.evaluateType = evaluateType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifyDatetime() {
        return modifyDatetime;
    }

    public void setModifyDatetime(String modifyDatetime) {
        this.modifyDatetime = modifyDatetime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Score accessors map one to one onto the answerscore types handled in fromJson; there is no
     * accessor for an unhandled type such as 3.
     */
    public double getScoreType1() {
        return scoreType1;
    }

    public void setScoreType1(double scoreType1) {
        this.scoreType1 = scoreType1;
    }

    public double getScoreType2() {
        return scoreType2;
    }

    public void setScoreType2(double scoreType2) {
        this.scoreType2 = scoreType2;
    }

    public double getScoreType6() {
        return scoreType6;
    }

    public void setScoreType6(double scoreType6) {
        this.scoreType6 = scoreType6;
    }

    public double getScoreType10() {
        return scoreType10;
    }

    public void setScoreType10(double scoreType10) {
        this.scoreType10 = scoreType10;
    }

    public double getScoreType11() {
        return scoreType11;
    }

    public void setScoreType11(double scoreType11) {
        this.scoreType11 = scoreType11;
    }

    public double getScoreType12() {
        return scoreType12;
    }

    public void setScoreType12(double scoreType12) {
        this.scoreType12 = scoreType12;
    }

    public double getScoreType13() {
        return scoreType13;
    }

    public void setScoreType13(double scoreType13) {
        this.scoreType13 = scoreType13;
    }

    public double getScoreType15() {
        return scoreType15;
    }

    public void setScoreType15(double scoreType15) {
        this.scoreType15 = scoreType15;
    }

    public double getScoreType16() {
        return scoreType16;
    }

    public void setScoreType16(double scoreType16) {
        this.scoreType16 = scoreType16;
    }

    public double getScoreType17() {
        return scoreType17;
    }

    public void setScoreType17(double scoreType17) {
        this.scoreType17 = scoreType17;
    }

    public double getScoreType18() {
        return scoreType18;
    }

    public void setScoreType18(double scoreType18) {
        this.scoreType18 = scoreType18;
    }

    public double getScoreType21() {
        return scoreType21;
    }

    public void setScoreType21(double scoreType21) {
        this.scoreType21 = scoreType21;
    }

    /**
     * Plain pass-throughs with no range checks, so setPriority accepts any int.
     */
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getExtraNote() {
        return extraNote;
    }

    public void setExtraNote(String extraNote) {
        this.extraNote = extraNote;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * result.
     */
    public ArrayList<KnowledgeArticle> getAdviceList() {
        return adviceList;
    }

    /**
     * Replaces the list reference; null is accepted here, and getAdviceList then returns null.
     */
    public void setAdviceList(ArrayList<KnowledgeArticle> adviceList) {
        this.adviceList = adviceList;
    }

    /**
     * Returns the stored list itself; right after fromJson it is never null.
     */
    public ArrayList<QuestionAnswer> getAnswerList() {
        return answerList;
    }

    /**
     * Stores the given list as is, without copying, like setAdviceList.
     */
    public void setAnswerList(ArrayList<QuestionAnswer> answerList) {
        this.answerList = answerList;
    }

    /**
     * Returns the FileInfo list built from answerpic, or whatever setPictureList last stored.
     */
    public ArrayList<FileInfo> getPictureList() {
        return pictureList;
    }

    /**
     * Stores the reference as given; later changes to the caller's list are seen here too.
     */
    public void setPictureList(ArrayList<FileInfo> pictureList) {
        this.pictureList = pictureList;
    }

}
