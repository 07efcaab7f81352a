/*
 * Builds a fixed eight-item physical-activity questionnaire, scores a set of answers against it,
 * and labels the result by comparing it with an earlier stored report. buildQuestions supplies the
 * Question list whose options buildReport later searches by question id and option id, so those
 * ids must stay in step with the answers the caller collects. buildReport fills a new
 * EvaluateResult of type 4 and sums the scores of the chosen options into scoreType2. It then
 * picks a prior result from EvaluateReportStore and passes both to compareWithLast, which sets
 * ordinal and extraNote.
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

public class ActivityAssessment {
    //问题列表
    public static ArrayList buildQuestions(){
        // Question ids run 6 to 13, and option ids never repeat across questions, though each
        // answer is matched only within the options of its own question.
        ArrayList resultList = new ArrayList();
        ArrayList options;
        //1. 穿衣服
        options = new ArrayList();
        options.add(new DataPoint(1,"无困难",0,0,0,0.0,null));
        options.add(new DataPoint(2,"稍困难",1,0,0,0.0,null));
        options.add(new DataPoint(3,"很困难",2,0,0,0.0,null));
        options.add(new DataPoint(4,"不能做",3,0,0,0.0,null));
        resultList.add(new Question(6,"1. 自己穿衣服，包括系鞋带和纽扣", 4,options));
        //2. 上床
        options = new ArrayList();
        options.add(new DataPoint(5,"无困难",0,0,0,0.0,null));
        options.add(new DataPoint(6,"稍困难",1,0,0,0.0,null));
        options.add(new DataPoint(7,"很困难",2,0,0,0.0,null));
        options.add(new DataPoint(8,"不能做",3,0,0,0.0,null));
        resultList.add(new Question(7,"2. 上床，下床", 4,options));
        //3. 端杯子
        options = new ArrayList();
        options.add(new DataPoint(12,"无困难",0,0,0,0.0,null));
        options.add(new DataPoint(13,"稍困难",1,0,0,0.0,null));
        options.add(new DataPoint(14,"很困难",2,0,0,0.0,null));
        options.add(new DataPoint(15,"不能做",3,0,0,0.0,null));
        resultList.add(new Question(8,"3. 端一满杯水送到嘴边", 4,options));
        //4. 在外面
        options = new ArrayList();
        options.add(new DataPoint(19,"无困难",0,0,0,0.0,null));
        options.add(new DataPoint(20,"稍困难",1,0,0,0.0,null));
        options.add(new DataPoint(21,"很困难",2,0,0,0.0,null));
        options.add(new DataPoint(22,"不能做",3,0,0,0.0,null));
        resultList.add(new Question(9,"4. 在室外的平地上行走", 4,options));
        //5. 洗澡
        options = new ArrayList();
        options.add(new DataPoint(26,"无困难",0,0,0,0.0,null));
        options.add(new DataPoint(27,"稍困难",1,0,0,0.0,null));
        options.add(new DataPoint(28,"很困难",2,0,0,0.0,null));
        options.add(new DataPoint(29,"不能做",3,0,0,0.0,null));
        resultList.add(new Question(10,"5. 自己洗澡，并且擦干身体", 4,options));
        //6. 蹲下
        options = new ArrayList();
        options.add(new DataPoint(33,"无困难",0,0,0,0.0,null));
        options.add(new DataPoint(34,"稍困难",1,0,0,0.0,null));
        options.add(new DataPoint(35,"很困难",2,0,0,0.0,null));
        options.add(new DataPoint(36,"不能做",3,0,0,0.0,null));
        resultList.add(new Question(11,"6. 蹲下，拾起地上的衣服", 4,options));
        //7. 开关水龙头
        options = new ArrayList();
        options.add(new DataPoint(40,"无困难",0,0,0,0.0,null));
        options.add(new DataPoint(41,"稍困难",1,0,0,0.0,null));
        options.add(new DataPoint(42,"很困难",2,0,0,0.0,null));
        options.add(new DataPoint(43,"不能做",3,0,0,0.0,null));
        resultList.add(new Question(12,"7. 开关水龙头或者瓶塞", 4,options));
        //8. 上下车
        options = new ArrayList();
        options.add(new DataPoint(47,"无困难",0,0,0,0.0,null));
        options.add(new DataPoint(48,"稍困难",1,0,0,0.0,null));
        options.add(new DataPoint(49,"很困难",2,0,0,0.0,null));
        options.add(new DataPoint(50,"不能做",3,0,0,0.0,null));
        resultList.add(new Question(13,"8. 上下车", 4,options));

        return resultList;
    }
    //与上次评估比较
    public static void compareWithLast(EvaluateResult thisResult,EvaluateResult lastResult){
        // With no earlier report, ordinal is 0 and the note asks for a monthly assessment instead
        // of describing a trend.
        if(lastResult != null){
            // A higher scoreType2 than last time counts as a decline (ordinal 1) and a lower one
            // as an improvement (ordinal 2), so the score rises with difficulty; equal scores also
            // give ordinal 0, with a note saying function is stable.
            if(thisResult.scoreType2 > lastResult.scoreType2){
                thisResult.ordinal = 1;
                thisResult.extraNote = "您的躯体活动功能有所下降";
            }else if(thisResult.scoreType2 < lastResult.scoreType2){
                thisResult.ordinal = 2;
                thisResult.extraNote = "您的躯体活动功能有所改善";
            }else{
                thisResult.ordinal = 0;
                thisResult.extraNote = "您的躯体活动功能比较稳定";
            }
        }else{
            thisResult.ordinal = 0;
            thisResult.extraNote = "每月评估一次，有助于改善病情";
        }
    }
    //分析结果
    public static EvaluateResult buildReport(ArrayList questionList, ArrayList answerList){
        EvaluateResult evaluateResult = new EvaluateResult();
        //评估类型
        evaluateResult.evaluateType = 4;
        //答案
        evaluateResult.answerList = answerList;
        //评估时间
        evaluateResult.createDate= DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        evaluateResult.flag = 1;
        //得分
        double score = 0;
        for (Object item : answerList){
            QuestionAnswer answer = (QuestionAnswer)item;
            // Only answers of type 2 with non-empty text are scored, and the rest add nothing; the
            // text is parsed with Integer.valueOf, so a non-numeric answer throws
            // NumberFormatException.
            if(answer.type == 2 && !TextUtils.isEmpty(answer.answer)){
                for (Object item1 : questionList){
                    Question question = (Question)item1;
                    // The question loop does not stop at the first match, so if two questions
                    // shared an id, both would be searched; for example, answer "6" for question 7
                    // matches option 6 and adds that option's score, while an id matching no
                    // option adds zero.
                    if(question.id == answer.questionId){
                        for (Object objItem : question.options){
                            DataPoint option = (DataPoint)objItem;
                            if(Integer.valueOf(answer.answer) == option.id){
                                score += option.score;
                                break;
                            }
                        }
                    }
                }
            }
        }
        evaluateResult.scoreType2 = score;
        //比较
        EvaluateReportStore reportStore = new EvaluateReportStore();
        EvaluateResult lastResult = null;
        // Takes the first report, in the store's load order, whose type is 1 or 4; reports of
        // other types are skipped, and if none qualifies, lastResult stays null.
        for(Object lastItem : reportStore.loadReports()){
            EvaluateResult result = (EvaluateResult)lastItem;
            if(result.evaluateType == 1 || result.evaluateType == 4){
                lastResult = result;
                break;
            }
        }
        // Runs only after scoreType2 is set, since compareWithLast reads it from both results.
        compareWithLast(evaluateResult,lastResult);
        // No advice is produced for this assessment, so the list is left empty rather than null.
        evaluateResult.adviceList = new ArrayList();
        return evaluateResult;
    }

}
