/*
 * Scores a questionnaire's answers against a fixed question tree and returns the result as a
 * ChartData. buildQuestions creates that tree on each call: question 14 has options, some of which
 * hold nested items, and questions 15 to 19 have flat options. assessAnswers looks up the selected
 * ids in whatever question list it is given, so that list must keep the id layout built here.
 * Question 14 adds at most one point, each other answer adds the score of the option it picked,
 * and a total of 4 or more gives a positive result.
 */
package com.valtenex.rmd.assessment;

import android.text.TextUtils;

import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.model.ChartData;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class RheumaScorer {
	
	/**
	 * Walks the answers once and keeps a running total in average. Question 14 is scored from its
	 * comma-separated id list, and every other question is scored by a lookup in questions. The
	 * answers list is kept as the result's points.
	 */
	public static ChartData assessAnswers(ArrayList questions, ArrayList answers){
		double average = 0.0;
		for (Iterator i = answers.iterator(); i.hasNext();) {
			QuestionAnswer qa = (QuestionAnswer) i.next();
			if (qa.questionId == 14) {
				// A null or empty answer to question 14 adds nothing.
				if (TextUtils.isEmpty(qa.answer)) {
					continue;
				}
				String[] datas = qa.answer.split(",");
				// Any three or more entries earn the point, whatever the ids are, and even if they
				// repeat: "5,5,5" gives +1. Splitting "," gives a zero-length array, so it falls
				// through both branches and scores nothing.
				if (datas.length >= 3) {
					average += 1;
					continue;
				}else if (0 < datas.length) {
					//选中的关节里有双手小关节（拇指中关节除外）时计1分
					ArrayList<DataPoint> rjhands = new ArrayList<DataPoint>();
					// Collects the qualifying ids from question 14: the children of option 29
					// except 17, and the children of option 30 except 19. This means ids 9–16, 18
					// and 20–28. Ids from options 43 and 44 never qualify here, so they count only
					// through the three-entry rule.
					for (Iterator j = questions.iterator(); j.hasNext();) {
						Question question = (Question) j.next();
						if (question.id == 14) {
							for (Iterator k = question.options.iterator(); k
									.hasNext();) {
								DataPoint option = (DataPoint) k.next();
								if (option.id == 29) {
									for (Iterator l = option.items.iterator(); l
											.hasNext();) {
										DataPoint item = (DataPoint) l.next();
										if (item.id != 17) {
											rjhands.add(item);
										}
									}
								}else if (option.id == 30) {
									for (Iterator l = option.items.iterator(); l
											.hasNext();) {
										DataPoint item = (DataPoint) l.next();
										if (item.id != 19) {
											rjhands.add(item);
										}
									}
								}
							}
						}
					}

					boolean handSelected = false;
					for (int j = 0; j < datas.length; j++) {
						// Entries must be plain integers: "1, 2" throws NumberFormatException on "
						// 2". For example, answer "17" scores nothing, while "18" or "1,18" scores
						// 1.
						int part = Integer.valueOf(datas[j]);
						for (Iterator k = rjhands.iterator(); k.hasNext();) {
							DataPoint hand = (DataPoint) k.next();
							if (part == hand.id) {
								handSelected = true;
								break;
							}
						}
						
						// Breaking out of both loops after the first match caps this branch at one
						// point.
						if (handSelected) {
							average += 1;
							break;
						}
					}
				}
			}else {
				if (!TextUtils.isEmpty(qa.answer)) {
					
					// No break after the matching question, so if two questions share an id, each
					// one is searched and can add a score.
					for (Iterator j = questions.iterator(); j.hasNext();) {
						Question question = (Question) j.next();
						if (question.id == qa.questionId) {
							for (Iterator k = question.options.iterator(); k
									.hasNext();) {
								DataPoint option = (DataPoint) k.next();
								// The answer is parsed again for each option, and a non-numeric
								// answer throws NumberFormatException. Only the first option whose
								// id matches adds its score.
								if (Integer.valueOf(qa.answer)
										.intValue() == option.id) {
									average += option.score;
									break;
								}
							}
						}
					}
				}
			}
		}
		
		ChartData chartData = new ChartData();
		
		// The result always describes one submission. Its points field is the same answers list
		// the caller passed in, not a copy.
		chartData.count = 1;
		chartData.average = 0;
		chartData.points = answers;
		// unit holds the scoring time as a 14-digit yyyyMMddHHmmss string.
		chartData.unit = DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmss");
		// Threshold example: a total of 3.0 gives average 0 and the second label, while 4.0 gives
		// average 1 and the first label.
		if (average >= 4) {
			chartData.average = 1;
			chartData.label = "\u60a8\u53ef\u80fd\u60a3\u6709\u7c7b\u98ce\u6e7f\u5173\u8282\u708e(\u5728\u6392\u9664\u5176\u4ed6\u5173\u8282\u708e\u4e4b\u540e)\u3002";
		}else {
			chartData.average = 0;
			chartData.label = "\u60a8\u8fd8\u4e0d\u80fd\u786e\u8bca\u4e3a\u7c7b\u98ce\u6e7f\u5173\u8282\u708e\u3002";
		}
		
		return chartData;
	}
	
	/**
	 * Returns a new list on each call, so callers may change it without affecting later calls.
	 * Scoring depends on the ids here, not on the order of the lists.
	 */
	public static ArrayList buildQuestions(){
		ArrayList questions = new ArrayList();
		
		{
			ArrayList items = new ArrayList();
			items.add(new DataPoint(1, "\u5de6\u80a9", 0, 0, 0, 0, null));
			items.add(new DataPoint(2, "\u5de6\u8098", 0, 0, 0, 0, null));
			items.add(new DataPoint(3, "\u5de6\u8155", 0, 0, 0, 0, null));
			
			ArrayList leftItems = new ArrayList();
			leftItems.add(new DataPoint(9, "\u5c0f\u6307\u4e2d", 0, 0, 0, 0, null));
			leftItems.add(new DataPoint(10, "\u5c0f\u6307\u6839", 0, 0, 0, 0, null));
			leftItems.add(new DataPoint(11, "\u65e0\u540d\u6307\u4e2d", 0, 0, 0, 0, null));
			leftItems.add(new DataPoint(12, "\u65e0\u540d\u6307\u6839", 0, 0, 0, 0, null));
			leftItems.add(new DataPoint(13, "\u4e2d\u6307\u4e2d", 0, 0, 0, 0, null));
			leftItems.add(new DataPoint(14, "\u4e2d\u6307\u6839", 0, 0, 0, 0, null));
			leftItems.add(new DataPoint(15, "\u98df\u6307\u4e2d", 0, 0, 0, 0, null));
			leftItems.add(new DataPoint(16, "\u98df\u6307\u6839", 0, 0, 0, 0, null));
			leftItems.add(new DataPoint(17, "\u62c7\u6307\u4e2d", 0, 0, 0, 0, null));
			leftItems.add(new DataPoint(18, "\u62c7\u6307\u6839", 0, 0, 0, 0, null));
			
			// Option 29 holds ids 9–18 as nested items. The scorer excludes item 17 from this
			// group.
			items.add(new DataPoint(29, "\u5de6\u624b", 0, 0, 0, 0, leftItems));
			
			items.add(new DataPoint(4, "\u5de6\u819d", 0, 0, 0, 0, null));
			items.add(new DataPoint(5, "\u53f3\u80a9", 0, 0, 0, 0, null));
			items.add(new DataPoint(6, "\u53f3\u8098", 0, 0, 0, 0, null));
			items.add(new DataPoint(7, "\u53f3\u8155", 0, 0, 0, 0, null));
			
			ArrayList rightItems = new ArrayList();
			
			rightItems.add(new DataPoint(19, "\u62c7\u6307\u4e2d", 0, 0, 0, 0, null));
			rightItems.add(new DataPoint(20, "\u62c7\u6307\u6839", 0, 0, 0, 0, null));
			rightItems.add(new DataPoint(21, "\u98df\u6307\u4e2d", 0, 0, 0, 0, null));
			rightItems.add(new DataPoint(22, "\u98df\u6307\u6839", 0, 0, 0, 0, null));
			rightItems.add(new DataPoint(23, "\u4e2d\u6307\u4e2d", 0, 0, 0, 0, null));
			rightItems.add(new DataPoint(24, "\u4e2d\u6307\u6839", 0, 0, 0, 0, null));
			rightItems.add(new DataPoint(25, "\u65e0\u540d\u6307\u4e2d", 0, 0, 0, 0, null));
			rightItems.add(new DataPoint(26, "\u65e0\u540d\u6307\u6839", 0, 0, 0, 0, null));
			rightItems.add(new DataPoint(27, "\u5c0f\u6307\u4e2d", 0, 0, 0, 0, null));
			rightItems.add(new DataPoint(28, "\u5c0f\u6307\u6839", 0, 0, 0, 0, null));
			
			// Option 30 holds ids 19–28. The scorer excludes item 19 from this group.
			items.add(new DataPoint(30, "\u53f3\u624b", 0, 0, 0, 0, rightItems));
			
			items.add(new DataPoint(8, "\u53f3\u819d", 0, 0, 0, 0, null));
			
			items.add(new DataPoint(39, "\u5de6\u9acb", 0, 0, 0, 0, null));
			
			
			// Option 43 nests id 41 and ids 31–34.
			ArrayList leftLegs = new ArrayList();
			leftLegs.add(new DataPoint(41, "\u5de6\u811a\u8e1d", 0, 0, 0, 0, null));
			leftLegs.add(new DataPoint(31, "\u5de6\u811a\u8dbe2", 0, 0, 0, 0, null));
			leftLegs.add(new DataPoint(32, "\u5de6\u811a\u8dbe3", 0, 0, 0, 0, null));
			leftLegs.add(new DataPoint(33, "\u5de6\u811a\u8dbe4", 0, 0, 0, 0, null));
			leftLegs.add(new DataPoint(34, "\u5de6\u811a\u8dbe5", 0, 0, 0, 0, null));
			
			
			
			items.add(new DataPoint(43, "\u5de6\u811a", 0, 0, 0, 0, leftLegs));
			
			items.add(new DataPoint(40, "\u53f3\u9acb", 0, 0, 0, 0, null));
			
			// Option 44 nests id 42 and ids 35–38. As with option 43, none of these ids count
			// toward the single-entry check in assessAnswers.
			ArrayList rightLegs = new ArrayList();
			rightLegs.add(new DataPoint(42, "\u53f3\u811a\u8e1d", 0, 0, 0, 0, null));
			rightLegs.add(new DataPoint(35, "\u53f3\u811a\u8dbe2", 0, 0, 0, 0, null));
			rightLegs.add(new DataPoint(36, "\u53f3\u811a\u8dbe3", 0, 0, 0, 0, null));
			rightLegs.add(new DataPoint(37, "\u53f3\u811a\u8dbe4", 0, 0, 0, 0, null));
			rightLegs.add(new DataPoint(38, "\u53f3\u811a\u8dbe5", 0, 0, 0, 0, null));
			
			items.add(new DataPoint(44, "\u53f3\u811a", 0, 0, 0, 0, rightLegs));
			
			// Question 14 is the only one built with 1 as its third argument; the rest use 4. Its
			// answer is expected as comma-separated item ids rather than one option id.
			questions.add(new Question(14, "\u60a8\u6709\u54ea\u4e9b\u5173\u8282\u662f\u75bc\u75db\u80bf\u80c0\u6301\u7eed\u4e866\u5468\u4ee5\u4e0a\u7684\uff1f", 1, items));
		}
		
		{
			ArrayList options = new ArrayList();
			// In each flat question, the first option carries 1 in the third argument and the
			// others carry 0.
			options.add(new DataPoint(51, "\u6709", 1, 0, 0, 0, null));
			options.add(new DataPoint(52, "\u6ca1\u6709", 0, 0, 0, 0, null));
			questions.add(new Question(15, "\u60a8\u7684\u8eab\u4f53\u53cc\u4fa7\u6709\u6ca1\u6709\u540c\u4e00\u4e2a\u4f4d\u7f6e\u7684\u5173\u8282\u611f\u89c9\u75bc\u75db\u6216\u80bf\u80c0\uff1f", 4, options));
		}
		{
			ArrayList options = new ArrayList();
			options.add(new DataPoint(53, "\u662f", 1, 0, 0, 0, null));
			options.add(new DataPoint(54, "\u5426", 0, 0, 0, 0, null));
			
			questions.add(new Question(16, "\u60a8\u6bcf\u65e5\u6709\u81f3\u5c111\u5c0f\u65f6\u7684\u5173\u8282\u5185\u6216\u5173\u8282\u5468\u56f4\u6668\u50f5\u60c5\u51b5\uff0c\u4e14\u6301\u7eed\u81f3\u5c116\u5468\u5417\uff1f", 4, options));
		}
		
		{
			ArrayList options = new ArrayList();
			options.add(new DataPoint(55, "\u662f", 1, 0, 0, 0, null));
			options.add(new DataPoint(56, "\u5426", 0, 0, 0, 0, null));

			questions.add(new Question(17, "\u5728\u5173\u8282\u4f38\u4fa7\u3001\u5173\u8282\u5468\u56f4\u6216\u9aa8\u7a81\u51fa\u7684\u90e8\u4f4d\u662f\u5426\u6709\u76ae\u4e0b\u7ed3\u8282\uff1f", 4, options));
		}
		{
			ArrayList options = new ArrayList();
			options.add(new DataPoint(57, "\u9633\u6027", 1, 0, 0, 0, null));
			options.add(new DataPoint(58, "\u9634\u6027", 0, 0, 0, 0, null));
			
			questions.add(new Question(18, "\u7c7b\u98ce\u6e7f\u56e0\u5b50(RF)\u8840\u6db2\u68c0\u67e5\u7ed3\u679c\u662f\u4ec0\u4e48\uff1f\uff08\u82e5\u4e0d\u6e05\u695a\u76f4\u63a5\u4e0b\u4e00\u6b65\uff09", 4, options));
		}
		{
			ArrayList options = new ArrayList();
			options.add(new DataPoint(59, "\u6709", 1, 0, 0, 0, null));
			options.add(new DataPoint(60, "\u6ca1\u6709", 0, 0, 0, 0, null));
			// Question 19 has three options, and only the first one carries 1.
			options.add(new DataPoint(61, "\u6ca1\u68c0\u67e5\u8fc7\u6216\u4e0d\u77e5\u9053", 0, 0, 0, 0, null));
			questions.add(new Question(19, "\u60a8\u7684\u624b\u53ca\u8155\u90e8\u524d\u540e\u4f4dX\u5149\u7247\u4e2d\u6709\u62a5\u544a\u9aa8\u8d28\u4fb5\u8680\u6216\u9aa8\u8d28\u758f\u677e\u5417\uff1f", 4, options));
		}
		
		return questions;
	}

}
