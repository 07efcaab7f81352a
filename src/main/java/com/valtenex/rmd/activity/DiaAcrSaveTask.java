/*
 * Turns the current option selections into answers, scores them with RheumaScorer, stores the
 * report on the activity and submits it with OfflineDiagnosisSubmitter. The outcome goes back
 * through activity.handler, which DiaAcrHandler shows: message 1 on success, or message 2 carrying
 * an error string otherwise.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.assessment.OfflineDiagnosisSubmitter;
import com.valtenex.rmd.assessment.RheumaScorer;

import java.util.ArrayList;

/**
 * 获取结果和保存
 */
class DiaAcrSaveTask implements Runnable {

	final DiaAcrActivity activity;

	DiaAcrSaveTask(DiaAcrActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// 组织提交的数据
		ArrayList<QuestionAnswer> answers = new ArrayList<QuestionAnswer>();
		for (Question q : (ArrayList<Question>) activity.questionList) {
			QuestionAnswer info = new QuestionAnswer();
			info.questionId = q.id;
			info.type = 3;
			
			// Type 1 collects every selected id into a comma list. An option with sub-items adds
			// its selected sub-items instead of itself; for example, option 3 selected and
			// sub-item 41 of option 4 selected give "3,41".
			if (q.type == 1) {
				String str = "";
				for (DataPoint d : (ArrayList<DataPoint>) q.options) {
					if (d.items == null || d.items.size() == 0) { // 无子项
						if (d.status == 1) { // 选中
							str += String.valueOf(d.id) + ",";
						}
					} else { // 有子项，处理子项
						for (DataPoint d1 : (ArrayList<DataPoint>) d.items) {
							if (d1.status == 1) {
								str += String.valueOf(d1.id) + ",";
							}
						}
					}
				}

				// Removes the trailing comma; with nothing selected, the answer stays empty.
				if (str.length() > 0) {
					str = str.substring(0, str.length() - 1);
				}

				info.answer = str;
			} else { // 单选
				info.answer = "";
				for (DataPoint d : (ArrayList<DataPoint>) q.options) {
					if (d.status == 1) {
						info.answer = String.valueOf(d.id);
						break;
					}
				}
			}

			answers.add(info);
		}

		// 评估
		activity.reportInfo = RheumaScorer.assessAnswers(
				activity.questionList, answers);

		OfflineDiagnosisSubmitter submitter = new OfflineDiagnosisSubmitter();
        int ret = submitter.submit(activity.reportInfo);

		activity.dismissProgress();
		
		String error = "";
		// Codes -2 and -1 choose their own messages. Code 1 signals success and returns before the
		// error message is sent. Any other code gets the default error.
		switch (ret) {
		case - 2 :
			error = activity.getResources().getString(R.string.oper_error_moresyndata);
			break;
		case -1: // 保存失败
			error = activity.getResources().getString(R.string.oper_error_save);
			break;
		case 1: // 保存成功
			Message msg = activity.handler.obtainMessage();
			msg.what = 1;
			activity.handler.sendMessage(msg);

			return;
		default:
			error = activity.getResources().getString(R.string.oper_error_default);
			break;
		}
		
		Message msg = activity.handler.obtainMessage();
		msg.obj = error;
		msg.what = 2;
		activity.handler.sendMessage(msg);
	}
}
