/*
 * Builds answer records from the activity's questions, trims them according to two marker choices,
 * scores them with ArthritisScreener, stores the report on the activity and submits it offline.
 * The progress indicator is dismissed first; then the handler gets message 1 on success or message
 * 2 with an error text.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.ArthritisScreener;
import com.valtenex.rmd.assessment.OfflineDiagnosisSubmitter;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;

import java.util.ArrayList;

class EularSaveTask implements Runnable {

	EularSaveTask(DiaEularActivity activity) {
		this.activity = activity;
	}

	// 收集答案，计算诊断结果并保存
	public void run() {

		ArrayList<QuestionAnswer> answerList = new ArrayList<QuestionAnswer>();
		boolean hasMK1 = false;
		boolean hasMK2 = false;

		for (Question question : activity.questions) {
			QuestionAnswer qa = new QuestionAnswer();
			qa.questionId = question.id;
			qa.type = 4;
			// Type 1 joins the ids of the selected choices with commas. An option that has
			// sub-items contributes its selected sub-items instead of itself, so option 3 with
			// sub-item 31 selected, plus a selected option 4, gives "31,4".
			if (question.type == 1) {
				// 多选
				String level1 = "";

				for (DataPoint opt : question.options) {
					if (opt.items != null && opt.items.size() != 0) {
						for (DataPoint point : opt.items) {
							if (point.status == 1) {
								level1 += String.valueOf(point.id);
								level1 += ",";
							}
						}

					} else {
						if (opt.status == 1) {
							level1 += String.valueOf(opt.id);
							level1 += ",";
						}
					}
				}

				// Removes the trailing comma; when nothing is selected, the answer stays empty.
				if (level1.length() > 0) {
					level1 = level1.substring(0, level1.length() - 1);
				}
				qa.answer = level1;
			} else if (question.type != 5) {
				qa.answer = "";
				for (DataPoint opt : question.options) {
					if (opt.status == 1) {
						qa.answer = String.valueOf(opt.id);
						break;
					}
				}
			} else {
				// 数值输入题
				if (question.options != null && question.options.size() > 0) {
					DataPoint opt = question.options.get(0);
					// Rounds the value to a whole number, so 2.5 becomes "3".
					qa.answer = String.format("%.0f", opt.ratio);
				}

			}

			if (question.id == 20) {
				// 题20是否选了选项81
				for (DataPoint opt : question.options) {
					if (opt.status == 1 && opt.id == 81) {
						hasMK1 = true;
						break;
					}
				}
			}

			if (question.id == 25) {
				// 题25是否选了选项83
				for (DataPoint opt : question.options) {
					if (opt.status == 1 && opt.id == 83) {
						hasMK2 = true;
						break;
					}
				}
			}
			answerList.add(qa);
		}

		// The first rule wins: when both markers are set, only question 20's answer is kept and
		// the rule for questions 26 and 27 is never applied.
		if (hasMK1) {
			// 除20之外的题目不用保存
			ArrayList<QuestionAnswer> qaRemoveList = new ArrayList<QuestionAnswer>();
			for (QuestionAnswer qa : answerList) {

				if (qa.questionId == 20) {
					qaRemoveList.add(qa);
					break;
				}
			}

			answerList.clear();
			answerList.addAll(qaRemoveList);
		} else if (hasMK2) {
			// 不保存题26、27的答案
			ArrayList<QuestionAnswer> qaRemoveList = new ArrayList<QuestionAnswer>();
			for (QuestionAnswer qa : answerList) {

				if (qa.questionId == 26 || qa.questionId == 27) {
					qaRemoveList.add(qa);
				}
			}
			answerList.removeAll(qaRemoveList);
		}

		// 计算诊断结果
		activity.report = ArthritisScreener.evaluate(activity.questions, answerList);

		// 保存结果
		int result = new OfflineDiagnosisSubmitter().submit(activity.report);
		activity.dismissProgress();

		String msg = "";
		// Code 1 means success, -1 and -2 select specific error texts, and any other code selects
		// the default text.
		switch (result) {
			case 1:
				Message msgSuccess = activity.handler.obtainMessage();
				msgSuccess.what = 1;
				activity.handler.sendMessage(msgSuccess);

				break;

			case -1:
				msg = activity.getResources().getString(R.string.oper_error_save);
				break;

			case -2:
				msg = activity.getResources().getString(R.string.oper_error_moresyndata);
				break;

			default:
				msg = activity.getResources().getString(R.string.oper_error_default);
		}

		if (result != 1) {
			Message msgError = activity.handler.obtainMessage();
			msgError.obj = msg;
			msgError.what = 2;
			activity.handler.sendMessage(msgError);
		}

	}

	private final DiaEularActivity activity;
}
