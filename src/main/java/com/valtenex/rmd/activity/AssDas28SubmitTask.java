/*
 * Builds one answer per question from the activity's questionList, has DiseaseActivityCalculator
 * turn the questions and answers into a report, and stores it in the activity's reportData. When a
 * network is available, it serializes the report's three scores, its answer list and its picture
 * list into JSON array strings. It passes them to the evaluate service with a DataCallback and
 * returns. If there is no network, or building the JSON throws, it calls submitAssessment(true) on
 * the activity instead. questionList must be filled before run is called.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.api.EvaluateService;
import com.valtenex.rmd.assessment.DiseaseActivityCalculator;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.FileInfo;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.CkApplication;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.NetworkUtil;

class AssDas28SubmitTask implements Runnable {
	
	/**
	 * Activity that run reads questionList from and writes reportData and evaluateService to.
	 */
	final AssDas28HaqActivity activity;
	
	AssDas28SubmitTask(AssDas28HaqActivity ctx) {
		activity = ctx;
	}
	
	@Override
	public void run() {
		//计算结果
        ArrayList<QuestionAnswer> answers = new ArrayList<QuestionAnswer>();
        // Answers are added in question order, one per question, so the answers list lines up with
        // the questionList passed to the calculator.
        for (Question question : activity.questionList) {
            QuestionAnswer answer = new QuestionAnswer();
            answer.questionId = question.id;
            
            // Questions 1 and 2 send selected ids joined by commas, e.g. "3,7"; an option with
            // sub-items contributes its selected sub-items instead of itself.
            if (question.id == 1 || question.id == 2) {
                answer.type = 1;
                String candidatesAnswer = "";
                for (DataPoint option : question.options) {
                    // An option whose items list is null or empty counts through its own status;
                    // status 1 marks it as selected.
                    if (option.items == null || option.items.size() == 0) {
                        if (option.status == 1) {
                            candidatesAnswer += String.valueOf(option.id);
                            candidatesAnswer += ",";
                        }
                        continue;
                    }
                    for (DataPoint boundItem : option.items) {
                        if (boundItem.status == 1) {
                            candidatesAnswer += String.valueOf(boundItem.id);
                            candidatesAnswer += ",";
                        }
                    }
                }
                // Drops the trailing comma, so "3,7," becomes "3,7"; when nothing is selected the
                // answer stays the empty string.
                if (candidatesAnswer.length() > 0) {
                    candidatesAnswer = candidatesAnswer.substring(0, candidatesAnswer.length() - 1);
                }
                answer.answer = candidatesAnswer;
            } else if (question.id == 4) {
                answer.type = 1;
                if (question.options != null 
                        && question.options.size() > 0) {
                    // Question 4 sends the first option's ratio with two decimals, e.g. 1.5 gives
                    // "1.50"; with no options the answer is not assigned.
                    answer.answer = String.format(Locale.US, "%.2f", question.options.get(0).ratio);
                }
            } else if (question.id == 3 || question.id == 5) {
                answer.type = 1;
                if (question.options != null
                        && question.options.size() > 0) {
                    // Questions 3 and 5 round the ratio to a whole number, e.g. 2.6 gives "3".
                    answer.answer = String.format("%.0f", question.options.get(0).ratio);
                }
            } else if (question.id == 89) {
                // Same format as questions 3 and 5, but answer type 11.
                answer.type = 11;
                if (question.options != null 
                        && question.options.size() > 0) {
                    answer.answer = String.format("%.0f", question.options.get(0).ratio);
                }
            } else {
                // Any other question sends the id of the first selected option, or "" if none is
                // selected.
                answer.type = 2;
                answer.answer = "";
                // Unlike the branches above, this loop reads question.options without a null
                // check, so these questions need a non-null options list.
                for (DataPoint option : question.options) {
                    if (option.status == 1) {
                        answer.answer = String.valueOf(option.id);
                        // Stops at the first selected option, so only one id is sent even if
                        // several options have status 1.
                        break;
                    }
                }
            }
            
            answers.add(answer);
        }
        
        // The calculator gets both the raw questions and the built answers; the answers sent to
        // the server are read from reportData.answerList, not from the local list.
        activity.reportData = DiseaseActivityCalculator.calculate(activity.questionList, answers);
        
        //有网络则保存到服务器
        if (NetworkUtil.isNetworkAvailable(CkApplication.initScreenMetrics())) { 
            // A JSONException skips the early return and falls through to the local
            // submitAssessment(true) call below.
            try {
                JSONArray scores = new JSONArray();
                JSONObject score = new JSONObject();
                // Three score entries typed 1, 2 and 11 carry scoreType1, scoreType2 and scoreType11.
                score.putOpt("type", 1);
                score.putOpt("score", activity.reportData.scoreType1);
                scores.put(score);
                
                score = new JSONObject();
                score.putOpt("type", 2);
                score.putOpt("score", activity.reportData.scoreType2);
                scores.put(score);
                
                score = new JSONObject();
                score.putOpt("type", 11);
                score.putOpt("score", activity.reportData.scoreType11);
                scores.put(score);
                
                // Each answer becomes an object with question_id, answer and type; a null
                // answerList yields the string "[]".
                JSONArray results = new JSONArray();
                //生成答案
                if (activity.reportData.answerList != null) {
                    for (QuestionAnswer answer : activity.reportData.answerList) {
                        JSONObject answerObj = new JSONObject();
                        answerObj.putOpt("question_id", answer.questionId);
                        // putOpt skips null values, so an answer that was never assigned, such as
                        // question 4 with no options, is sent without an "answer" key.
                        answerObj.putOpt("answer", answer.answer);
                        answerObj.putOpt("type", answer.type);
                        results.put(answerObj);
                    }
                }
                //已选择文件
                JSONArray files = new JSONArray();
                // Each picture becomes an object with file_no and file_url; with no pictures the
                // files string is "[]".
                if (activity.reportData.pictureList != null
                        && activity.reportData.pictureList.size() > 0) {
                    for (FileInfo fileInfo : activity.reportData.pictureList) {
                        JSONObject file = new JSONObject();
                        file.putOpt("file_no", fileInfo.fileNo);
                        file.putOpt("file_url", fileInfo.fileUrl);
                        files.put(file);
                    }
                }
                // Created on first use and kept on the activity, so later submissions reuse the
                // same service.
                if (activity.evaluateService == null) {
                    activity.evaluateService = new EvaluateService();
                }
                // Every payload argument is a string, with the three arrays serialized by
                // toString; DataCallback receives the server result.
                activity.evaluateService.evaluate(new DataCallback(activity), 
                        String.valueOf(AppStatus.getUserId()), 
                        String.valueOf(activity.reportData.evaluateType), 
                        scores.toString(),
                        results.toString(),
                        files.toString(), 
                        activity.reportData.createDate);
                
                // Leaves the outcome to DataCallback and skips the submitAssessment(true) call
                // below.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        // Reached when no network is available or building the JSON failed.
        activity.submitAssessment(true);
	}
	
}
