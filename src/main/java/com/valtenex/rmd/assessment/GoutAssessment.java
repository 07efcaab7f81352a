/*
 * Collects a blood uric acid reading and a count of high-purine meals in the past week, then turns
 * them into one of eight category codes with a matching conclusion text. buildQuestions defines
 * question 41, a free numeric reading, and question 42, with four diet options. buildReport
 * reduces the answers to a flag for a reading above 360 and a summed diet score, maps that pair to
 * scoreType6, and calls fillAdvice, which sets tag from the code. No earlier result is consulted.
 */
package com.valtenex.rmd.assessment;

import android.text.TextUtils;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * 痛风评估
 */
public class GoutAssessment {
    //问题列表
    public static ArrayList buildQuestions(){
        ArrayList resultList = new ArrayList();
        ArrayList options;
        //1. 最近一次所测血尿酸值？
        options = new ArrayList();
        options.add(new DataPoint(1,"umol/L",0,100000,0,0.0,null));
        resultList.add(new Question(41,"您最近一次所测血尿酸值？", 5,options));
        //2. 近一周您有几餐含高嘌呤饮食？
        options = new ArrayList();
        options.add(new DataPoint(1,"5餐以上",3,0,0,0.0,null));
        options.add(new DataPoint(2,"3餐到5餐",2,0,0,0.0,null));
        options.add(new DataPoint(3,"1餐到2餐",1,0,0,0.0,null));
        options.add(new DataPoint(4,"没有",0,0,0,0.0,null));
        resultList.add(new Question(42,"近一周您有几餐含高嘌呤饮食？", 4,options));
        return resultList;
    }

    //按得分类型填写结论
    public static void fillAdvice(EvaluateResult result){
        // scoreType6 is truncated to an int; buildReport only ever stores 1 to 8, and any other
        // value leaves tag as an empty string.
        int intScore = (int)result.scoreType6;
        switch(intScore){
            case 1:
                result.tag = "存在痛风发作风险，高嘌呤饮食控制佳，但血尿酸控制不佳。";
                break;
            case 2:
                result.tag = "存在痛风发作风险，高嘌呤饮食控制尚可，但血尿酸控制不佳。";
                break;
            case 3:
                result.tag = "痛风发作风险较高，血尿酸控制不佳，且高嘌呤饮食控制不佳。";
                break;
            case 4:
                result.tag = "痛风发作风险较高，血尿酸控制不佳，且高嘌呤饮食未控制。";
                break;
            case 5:
                result.tag = "痛风发作风险较小，血尿酸控制已达标，且高嘌呤饮食控制佳。";
                break;
            case 6:
                result.tag = "痛风发作风险较小，血尿酸控制已达标，且高嘌呤饮食控制尚可。";
                break;
            case 7:
                result.tag = "存在痛风发作风险，血尿酸已达标，但高嘌呤饮食控制不佳，可能存在尿酸反弹。";
                break;
            case 8:
                result.tag = "存在痛风发作风险，血尿酸已达标，但高嘌呤饮食未控制，可能存在尿酸反弹。";
                break;
            default:
                result.tag = "";
                break;
        }
    }
    //分析结果
    public static EvaluateResult buildReport(ArrayList questionList, ArrayList answerList){
        //是否超过360umol/L,高嘌呤饮食累计
        double bloodUric = 0;
        // bloodUric serves as a 0/1 flag, and score accumulates the diet option scores.
        double score = 0;
        for (Object item : answerList){
            QuestionAnswer answer = (QuestionAnswer)item;
            // Empty answers are skipped, so a missing reading leaves bloodUric at 0 and the result
            // falls in the codes 5 to 8.
            if(!TextUtils.isEmpty(answer.answer)) {
                switch (answer.questionId) {
                    case 41://血尿酸
                        // Only a reading strictly above 360 sets the flag, so exactly 360 stays 0;
                        // Double.valueOf throws NumberFormatException on non-numeric text.
                        if (Double.valueOf(answer.answer) > 360) {
                            bloodUric = 1;
                        }
                        break;
                    // Every question id other than 41 goes through the option lookup, so scores
                    // from several such answers would add up in score.
                    default://高嘌呤饮食
                        for (Object item1 : questionList) {
                            Question question = (Question) item1;
                            if (question.id == answer.questionId) {
                                for (Object objItem : question.options) {
                                    DataPoint option = (DataPoint) objItem;
                                    // An answer whose id matches no option adds nothing, leaving
                                    // that part of score at 0.
                                    if (Integer.valueOf(answer.answer) == option.id) {
                                        score += option.score;
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        }
        EvaluateResult evaluateResult = new EvaluateResult();
        //评估类型
        evaluateResult.evaluateType = 2;
        //答案
        evaluateResult.answerList = answerList;
        //评估时间
        evaluateResult.createDate= DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        evaluateResult.flag = 1;
        //得分
        if(bloodUric == 1){
            if(score == 1){
                evaluateResult.scoreType6 = 2;
            }else if(score == 2){
                evaluateResult.scoreType6 = 3;
            }else if(score == 3){
                evaluateResult.scoreType6 = 4;
            }else{
                evaluateResult.scoreType6 = 1;
            }
        }else{
            if(score == 1){
                evaluateResult.scoreType6 = 6;
            }else if(score == 2){
                evaluateResult.scoreType6 = 7;
            }else if(score == 3){
                evaluateResult.scoreType6 = 8;
            }else{
                evaluateResult.scoreType6 = 5;
            }
        }
        // Must follow the scoreType6 assignment, because fillAdvice derives tag from it.
        fillAdvice(evaluateResult);
        evaluateResult.adviceList = new ArrayList();
        return evaluateResult;
    }

}
