/*
 * Builds the time question list: a single question, id 89, that asks for morning stiffness time,
 * with one option whose label is the unit, minutes.
 */
package com.valtenex.rmd.assessment;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

import java.util.ArrayList;

/**
 * 
 * 问题库
 * 
 */
public class TimeQuestionBank {

	/**
	 * 创建时间.
	 * 
	 * @return
	 */
	public static ArrayList buildTimeQuestions() {
		ArrayList<Question> tmpQuestion = new ArrayList<Question>();

		ArrayList<DataPoint> dList = new ArrayList<DataPoint>();
		dList.add(new DataPoint(1, "分钟", 0.0, 120, 0, 0.0, null));
		Question b = new Question(89, "您现在的晨僵时间是多少分钟？", 3, dList);
		tmpQuestion.add(b);

		return tmpQuestion;
	}
}
