/*
 * Builds and reads the data of a pathology type assessment. createReport wraps a list of answers
 * in an EvaluateResult. formatTypeNames and splitAnswerCodes later scan that result's answer list
 * for an answer of type 13 and split its comma-separated codes. formatTypeNames turns the codes
 * into display names by matching them against the option ids from buildTypeQuestions and then
 * indexing typeNames, so those two lists must stay in the same order. buildTypeDescriptions
 * supplies the text and drawable ids for the six main types.
 */
package com.valtenex.rmd.assessment;

import android.text.TextUtils;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.PagedList;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * 报例Util
 */
@SuppressWarnings("unchecked")
public class ReportUtil {

	/**
	 * formatTypeNames reads this array at option id minus one, so entry n-1 must name the option
	 * with id n in buildTypeQuestions; the 15 entries cover ids 1 to 15.
	 */
	public static String[] typeNames = { "Ⅰ型", "Ⅱ型", "Ⅲ型", "Ⅳ型", "Ⅴ型",
			"Ⅵ型", "III(A)", "III(A/C)", "III(C)", "IV-S(A)", "IV-G(A)",
			"IV-S(A/C)", "IV-G(A/C)", "IV-S(C)", "IV-G(C)" };

	public static int[] mulitFlag = { 1, 2, 4, 8, 16, 32 };

	/**
	 * 根据答案，创建报告
	 */
	public static EvaluateResult createReport(ArrayList question,
			ArrayList answers) {
		EvaluateResult tmp = new EvaluateResult();
		tmp.evaluateType = 6;
		tmp.answerList = answers;
		Date d = new Date();
		// Stamps the report with the current local time as a 14-digit yyyyMMddHHmmss string.
		tmp.createDate = DateFormatUtils.formatDate(d, "yyyyMMddHHmmss");
		tmp.flag = 1;
		tmp.adviceList = new ArrayList();
		return tmp;
	}

	
	/**
	 * 取出多选下的所选类型.
	 */
	public static String formatTypeNames(EvaluateResult tempResult,int flag) {
		for (QuestionAnswer a : (ArrayList<QuestionAnswer>) tempResult.answerList) {
			if (a == null)
				continue;
			if (a.type == 13) {
				String[] as = null;
				as = new String[a.answer.split(",", -1).length];
				int index = 0;
				// Each field is built character by character; a comma only moves to the next slot,
				// so an empty field stays null.
				for (int j = 0; j < a.answer.length(); j++) {
					String str = String.valueOf(a.answer.charAt(j));
					if (!str.equals(",")) {
						if (TextUtils.isEmpty(as[index]))
							as[index] = "";
						as[index] = as[index] + str;
					} else {
						index++;
					}
				}

				StringBuffer buffer = new StringBuffer();

				ArrayList questions = buildTypeQuestions();
				
				for (Question q : (ArrayList<Question>) questions) {
					for (int x = 0; x < as.length; x++) {
						if (TextUtils.isEmpty(as[x]))
							continue;
						// Codes 3 and 4 are left out of the names, so an answer of only "3" or "4"
						// yields no text.
						if (String.valueOf(as[x]).equals("3")||String.valueOf(as[x]).equals("4"))
							continue;
						
						for (DataPoint z : (ArrayList<DataPoint>) q.options) {

							if (String.valueOf(z.id).equals(
									String.valueOf(as[x]))) {
								// flag 1 joins names with " + "; any other value joins them with "
								// 、 ".
								if (flag == 1)
									buffer.append(typeNames[z.id - 1]
											+ " + ");
								else
									buffer.append(typeNames[z.id - 1]
											+ " 、 ");
								break;
							}
						}
					}
					// Only the last separator character is removed, so its spaces remain: answer
					// "1,7" with flag 1 gives "Ⅰ型 + III(A)" followed by two spaces.
					if (buffer.length() > 0) {
						if (flag == 1) {
							int last = buffer.lastIndexOf("+", buffer.length());
							buffer.deleteCharAt(last);
						} else {
							int last = buffer.lastIndexOf("、 ", buffer
									.length());
							buffer.deleteCharAt(last);
						}

						// Returns once the single question has produced a name. If it produced
						// none, the search goes on to later answers of type 13 and finally returns
						// null.
						return String.valueOf(buffer);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Builds one question, id 116, whose 15 options carry ids 1 to 15 in typeNames order;
	 * formatTypeNames rebuilds it for each matching answer.
	 */
	public static ArrayList buildTypeQuestions() {
		ArrayList tmpList = new ArrayList();

		ArrayList<DataPoint> cList = new ArrayList<DataPoint>();
		cList.add(new DataPoint(1, "Ⅰ型：微小系膜性LN", 0.0, 0, 0, 0.0, null));
		cList.add(new DataPoint(2, "Ⅱ型：系膜增生性LN", 0.0, 0, 0, 0.0, null));
		cList.add(new DataPoint(3, "Ⅲ型：局灶性LN", 0.0, 0, 0, 0.0, null));
		cList.add(new DataPoint(4, "Ⅳ型：弥漫性LN", 0.0, 0, 0, 0.0, null));
		cList.add(new DataPoint(5, "Ⅴ型：膜性LN", 0.0, 0, 0, 0.0, null));
		cList.add(new DataPoint(6, "Ⅵ型：晚期的硬化性LN", 0.0, 0, 0, 0.0, null));
		cList.add(new DataPoint(7, "III(A)\t活动性病变：局灶增生性LN", 0.0, 0, 0, 0.0,
				null));
		cList.add(new DataPoint(8, "III(A/C)\t活动性+慢性病变：局灶增生性+硬化性LN", 0.0,
				0, 0, 0.0, null));
		cList.add(new DataPoint(9, "III(C)\t慢性非活动性病变伴肾小球瘢痕：局灶硬化性LN",
				0.0, 0, 0, 0.0, null));
		cList
				.add(new DataPoint(10, "IV-S(A)\t   活动性病变：弥漫性节段性增生性LN",
						0.0, 0, 0, 0.0, null));
		cList.add(new DataPoint(11, "IV-G(A)\t   活动性病变：弥漫性球性增生性LN", 0.0, 0,
				0, 0.0, null));
		cList.add(new DataPoint(12, "IV-S(A/C)活动性+慢性病变：弥漫性节段性增生性+ 硬化性LN",
				0.0, 0, 0, 0.0, null));
		cList.add(new DataPoint(13, "IV-G(A/C)活动性+慢性病变：弥漫性球性增生性+硬化性LN",
				0.0, 0, 0, 0.0, null));
		cList.add(new DataPoint(14, "IV-S(C)  慢性非活动性病变伴肾小球瘢痕：弥漫性节段性硬化性LN",
				0.0, 0, 0, 0.0, null));
		cList.add(new DataPoint(15,
				"IV-G(C)  慢性非活动性病变伴肾小球癫痕:弥漫性球性硬化性LN", 0.0, 0, 0, 0.0, null));

		Question c = null;
		c = new Question(116, "请选择最近一次检查结果", 7, cList);
		tmpList.add(c);

		return tmpList;
	}

	public static String[] splitAnswerCodes(EvaluateResult tempResult) {
		for (QuestionAnswer a : (ArrayList<QuestionAnswer>) tempResult.answerList) {
			if (a == null)
				continue;
			if (a.type == 13) {
				String[] as = null;
				as = new String[10];
				int index = 0;
				for (int j = 0; j < a.answer.length(); j++) {
					String str = String.valueOf(a.answer.charAt(j));
					if (!str.equals(",")) {
						if (TextUtils.isEmpty(as[index]))
							as[index] = "";
						as[index] = as[index] + str;
					} else {
						index++;
					}
				}
				return as;
			}
		}
		return null;
	}

	/**
	 * 读取类型的描述.
	 */
	public static ArrayList buildTypeDescriptions() {
		// Returns six entries in type order. Each PagedList holds the type title in name, its
		// description text in url, a lead drawable id in total and any further drawable ids in
		// items.
		ArrayList list = new ArrayList();

		// 1.
		PagedList c = new PagedList();
		c.name = "Ⅰ型：微小系膜性LN";
		c.url = "光镜：正常；\n免疫荧光和电镜：可见系膜区免疫复合物沉积。";
		c.total = R.drawable.icon_ln_011;
		c.items = new ArrayList<Integer>();
		c.items.add(R.drawable.icon_ln_012);
		list.add(c);
		
		// 2.
		c = new PagedList();
		c.name = "Ⅱ型：系膜增生性LN";
		c.url = "光镜：单纯的系膜区细胞或基质增生，伴系膜区免疫复合物沉积；\n免疫荧光或电镜：可有少量上皮下或内皮下沉积，但光镜下上述区域无异常发现。";
		c.total = R.drawable.icon_ln_021;		
		c.items = new ArrayList<Integer>();		 
		c.items.add(R.drawable.icon_ln_022);
		list.add(c);

		// 3.
		c = new PagedList();
		c.name = "Ⅲ型：局灶性LN";
		c.url = "活动性或非活动性病变，呈局灶性，节段性或球性血管内皮或血管外肾小球肾炎（<50%的小球受累），通常伴有局灶性内皮下免疫复合物沉积，伴或不伴系膜改变。\nIII(A)  活动性病变：局灶增生性LN \nIII(A/C) 活动性+慢性病变：局灶增生性+硬化性LN \nIII(C)  慢性非活动性病变伴肾小球瘢痕：局灶硬化性LN ";
		c.total = R.drawable.icon_ln_031;		
		c.items = new ArrayList<Integer>();
		c.items.add(R.drawable.icon_ln_032);		
		list.add(c);

		// 4.
		c = new PagedList();
		c.name = "Ⅳ型：弥漫性LN";
		c.url = "活动性或非活动性之弥漫性，节段性或球性血管内皮或血管外肾小球肾炎（>50%的小球受累），通常伴有弥漫性内皮下免疫复合物沉积，伴或不伴系膜改变其中弥漫节段性LN(IV-S)是指有≥50%的小球存在节段性病变，节段性是指< 1/2的小球血管袢受累;弥漫性球性LN(IV-G)是指≥50%的小球存在球性病变，包括弥漫的“白金耳”而无或少有小球增生改变者。\nIV-S(A)\t活动性病变：弥漫性节段性增生性LN \nIV-G(A)\t活动性病变：弥漫性球性增生性LN \nIV-S(A/C)\t活动性+慢性病变：弥漫性节段性增生性+ 硬化性LN \nIV-G(A/C)活动性+慢性病变：弥漫性球性增生性+硬化性LN \nIV-S(C)\t慢性非活动性病变伴肾小球瘢痕：弥漫性节段性硬化性LN \nIV-G(C)\t慢性非活动性病变伴肾小球癫痕：弥漫性球性硬化性LN ";
		c.total = R.drawable.icon_ln_041;
		c.items = new ArrayList<Integer>();
		c.items.add(R.drawable.icon_ln_042);
		c.items.add(R.drawable.icon_ln_043);
		c.items.add(R.drawable.icon_ln_044);		
		list.add(c);

		// 5.
		c = new PagedList();
		c.name = "Ⅴ型：膜性LN";
		c.url = "球性或节段性上皮侧免疫复合物沉积的光镜及免疫荧光或电镜表现，伴或不伴系膜改变。V 型LN可合并III型或IV型LN，这时应作出复合性诊断，如V+III，V+IV等，并可进展为VI型硬化型 。";
		c.total = R.drawable.icon_ln_051;		
		c.items = new ArrayList();
		c.items.add(R.drawable.icon_ln_052);
		list.add(c);
		
		// 6.
		c = new PagedList();
		c.name = "Ⅵ型：晚期的硬化性LN";
		c.url = "≥90%的小球表现为球性硬化，且不伴残余的活动性病变。";
		c.total = R.drawable.icon_ln_061;		
		// The sixth type gets an empty, non-null image list.
		c.items = new ArrayList();		
		list.add(c);

		return list;
	}
}
