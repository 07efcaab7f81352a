/*
 * Scores a joint-count questionnaire into a disease-activity value and a summed option score, then
 * labels the result against a previously stored one. calculate walks the answers, counts the
 * selected joints for questions 1 and 2 and reads the ESR, CRP and rating values of questions 3–5
 * into scoreType1, and adds up matched option scores into scoreType2. It then loads stored
 * reports, picks the first type-1 record and passes both results to fillAssessment, which sets the
 * priority, memo, ordinal and extraNote fields. buildDefaultSections builds the questions whose
 * ids 1–5 the type-1 branch of calculate reads.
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
import java.util.Iterator;

/**
 * 病情活动度计算引擎
 */
public class DiseaseActivityCalculator {

    /**
     * 计算评估结果
     */
    public static EvaluateResult calculate(ArrayList questionList, ArrayList answerList) {
        // The result is tagged evaluateType 1, the same type later searched for among stored
        // reports. createDate is the current time formatted as yyyyMMddHHmmss.
        EvaluateResult result = new EvaluateResult();
        result.evaluateType = 1;
        result.answerList = answerList;
        result.createDate = DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        result.flag = 1;

        // tjcCount holds the question-1 selection count, tjcszl the question-2 count and tjcszc
        // the question-5 value. zy and y hold questions 3 and 4, and jtdtzfs sums the type-2
        // option scores.
        int tjcCount = 0;
        int tjcszl = 0;
        int tjcszc = 0;

        double zy = 0.0;
        double y = 0.0;

        double jtdtzfs = 0.0;
        // For type-1 answers the question id picks the slot, so a repeated id overwrites the
        // earlier value and the last answer wins.
        for (int i = 0; i < answerList.size(); i++) {
            QuestionAnswer answer = (QuestionAnswer) answerList.get(i);
            if (answer.type == 1) {
                switch (answer.questionId) {
                    case 1:
                        // Counts comma-separated entries, so "3,9,12" gives 3. The emptiness check
                        // makes an empty or null answer count 0 rather than the 1 that splitting
                        // "" would give.
                        tjcCount = TextUtils.isEmpty(answer.answer) ? 0 : answer.answer
                                .split(",").length;
                        break;
                    case 2:
                        tjcszl = TextUtils.isEmpty(answer.answer) ? 0 : answer.answer
                                .split(",").length;
                        break;
                    case 3:
                        // Questions 3–5 are parsed directly, so an empty or non-numeric answer
                        // throws NumberFormatException and aborts the whole calculation.
                        zy = Double.valueOf(answer.answer);
                        break;

                    case 4:
                        y = Double.valueOf(answer.answer);
                        break;
                    case 5:
                        // Case 5 falls through into default, which only breaks, so this behaves
                        // the same as an explicit break.
                        tjcszc = Integer.valueOf(answer.answer);
                    default:
                        break;
                }

            } else if (answer.type == 2) {
                // A type-2 answer holds one option id. Its score is found by searching
                // questionList for every question with the same id and then that question's
                // options for the matching option id. An answer with no match adds nothing, and
                // each question sharing the id can add its own matching score.
                if (!TextUtils.isEmpty(answer.answer)) {

                    for (Question question : (ArrayList<Question>) questionList) {
                        if (question.id == answer.questionId) {

                            for (DataPoint item : (ArrayList<DataPoint>) question.options) {
                                // A non-numeric answer throws NumberFormatException here. The
                                // break stops at the first option with that id.
                                if (Integer.valueOf(answer.answer) == item.id) {
                                    jtdtzfs = jtdtzfs + item.score;

                                    break;
                                }
                            }
                        }
                    }

                }
            } else if (answer.type == 11) {
                if (!TextUtils.isEmpty(answer.answer)) {
                    // Among type-11 answers only question 89 is kept, stored as a number in
                    // scoreType11. It does not feed scoreType1 or fillAssessment.
                    if (answer.questionId == 89) {
                        result.scoreType11 = Double.valueOf(answer.answer);
                    }

                }
            }
        }

        double scoreType1 = 0.0;
        // This is the joint-and-rating part. For example, 4 tender joints, 1 swollen joint and a
        // rating of 50 give 0.56·2 + 0.28·1 + 0.014·50 = 2.1.
        scoreType1 = 0.56 * Math.sqrt(tjcCount) + 0.0 + 0.28 * Math.sqrt(tjcszl)
                + 0.014 * tjcszc;
        // A positive ESR selects 0.7·ln(ESR), which avoids ln(0). Otherwise the CRP term
        // 0.36·ln(CRP+1)+0.96 is used, which is 0.96 at CRP 0. Continuing the example with ESR 20:
        // 2.1 + 0.7·2.996 ≈ 4.197.
        if (zy > 0) {
            scoreType1 = scoreType1 + 0.7 * Math.log(zy) + 0.0;
        } else {
            scoreType1 = scoreType1 + 0.36 * Math.log(y + 1) + 0.96;
        }
        // Adds 0.005 and truncates to two decimals: 4.197 → 420.2 → 420 → 4.2. The int cast
        // truncates toward zero, so this rounds half up only for non-negative scores.
        result.scoreType1 = ((int) ((scoreType1 + 0.005) * 100)) / 100.0;
        // scoreType2 is the raw option-score sum, with no rounding.
        result.scoreType2 = jtdtzfs;

        // 取最近一次同类型的评估结果
        EvaluateResult result2 = null;
        // A new store is created on every call, so stored reports are reread for each calculation.
        EvaluateReportStore store = new EvaluateReportStore();
        ArrayList<EvaluateResult> rcords = store.loadReports();
        Iterator<EvaluateResult> it = rcords.iterator();
        // Takes the first type-1 record in the order loadReports returns them. If there is none,
        // result2 stays null and fillAssessment takes its no-history branch.
        while (it.hasNext()) {
            EvaluateResult evaluateResult = (EvaluateResult) it.next();
            if (evaluateResult.evaluateType == 1) {
                result2 = evaluateResult;
                break;
            }

        }

        // Both scores must already be set here, because fillAssessment compares them with the
        // previous record.
        fillAssessment(result, result2);

        // adviceList is always set to an empty list after the assessment is filled.
        result.adviceList = new ArrayList<>();

        return result;
    }

    /**
     * 构建默认问题列表
     */

    public static ArrayList buildDefaultSections() {
        // The list holds Question objects, which calculate casts back when it looks up type-2
        // options.
        ArrayList questions = new ArrayList();
        Question question;
        // In this tree, ids 1–8 are shoulders, elbows, wrists and knees. Nodes 29 and 30 group the
        // left and right hand's finger joints, ids 9–18 and 19–28.
        ArrayList item1 = new ArrayList();
        item1.add(new DataPoint(1, "左肩", 0, 0, 0, 0.0, null));
        item1.add(new DataPoint(2, "左肘", 0.0, 0, 0, 0.0, null));
        item1.add(new DataPoint(3, "左腕", 0, 0, 0, 0.0, null));
        ArrayList item2 = new ArrayList();
        item2.add(new DataPoint(9, "小指中", 0, 0, 0, 0.0, null));
        item2.add(new DataPoint(10, "小指根", 0, 0, 0, 0.0, null));
        item2.add(new DataPoint(11, "无名指中", 0, 0, 0, 0.0, null));
        item2.add(new DataPoint(12, "无名指根", 0, 0, 0, 0.0, null));
        item2.add(new DataPoint(13, "中指中", 0, 0, 0, 0.0, null));
        item2.add(new DataPoint(14, "中指根", 0, 0, 0, 0.0, null));
        item2.add(new DataPoint(15, "食指中", 0, 0, 0, 0.0, null));
        item2.add(new DataPoint(16, "食指根", 0, 0, 0, 0.0, null));
        item2.add(new DataPoint(17, "拇指中", 0, 0, 0, 0.0, null));
        item2.add(new DataPoint(18, "拇指根", 0, 0, 0, 0.0, null));
        item1.add(new DataPoint(29, "左手", 0, 0, 0, 0.0, item2));
        item1.add(new DataPoint(4, "左膝", 0, 0, 0, 0.0, null));
        item1.add(new DataPoint(5, "右肩", 0, 0, 0, 0.0, null));
        item1.add(new DataPoint(6, "右肘", 0.0, 0, 0, 0.0, null));
        item1.add(new DataPoint(7, "右腕", 0, 0, 0, 0.0, null));
        ArrayList item3 = new ArrayList();
        item3.add(new DataPoint(19, "拇指中", 0, 0, 0, 0.0, null));
        item3.add(new DataPoint(20, "拇指根", 0, 0, 0, 0.0, null));
        item3.add(new DataPoint(21, "食指中", 0, 0, 0, 0.0, null));
        item3.add(new DataPoint(22, "食指根", 0, 0, 0, 0.0, null));
        item3.add(new DataPoint(23, "中指中", 0, 0, 0, 0.0, null));
        item3.add(new DataPoint(24, "中指根", 0, 0, 0, 0.0, null));
        item3.add(new DataPoint(25, "无名指中", 0, 0, 0, 0.0, null));
        item3.add(new DataPoint(26, "无名指根", 0, 0, 0, 0.0, null));
        item3.add(new DataPoint(27, "小指中", 0, 0, 0, 0.0, null));
        item3.add(new DataPoint(28, "小指根", 0, 0, 0, 0.0, null));
        item1.add(new DataPoint(30, "右手", 0, 0, 0, 0.0, item3));
        item1.add(new DataPoint(8, "右膝", 0, 0, 0, 0.0, null));
        // Question id 1 matches case 1 in calculate, so the joints picked here become the first
        // count.
        question = new Question(1, "选择有压痛的关节", 1, item1);
        questions.add(question);

        // Question 2 rebuilds the same tree with the same ids as new objects, so the two questions
        // share no DataPoint instances.
        ArrayList item4 = new ArrayList();
        item4.add(new DataPoint(1, "左肩", 0, 0, 0, 0.0, null));
        item4.add(new DataPoint(2, "左肘", 0.0, 0, 0, 0.0, null));
        item4.add(new DataPoint(3, "左腕", 0, 0, 0, 0.0, null));
        ArrayList item5 = new ArrayList();
        item5.add(new DataPoint(9, "小指中", 0, 0, 0, 0.0, null));
        item5.add(new DataPoint(10, "小指根", 0, 0, 0, 0.0, null));
        item5.add(new DataPoint(11, "无名指中", 0, 0, 0, 0.0, null));
        item5.add(new DataPoint(12, "无名指根", 0, 0, 0, 0.0, null));
        item5.add(new DataPoint(13, "中指中", 0, 0, 0, 0.0, null));
        item5.add(new DataPoint(14, "中指根", 0, 0, 0, 0.0, null));
        item5.add(new DataPoint(15, "食指中", 0, 0, 0, 0.0, null));
        item5.add(new DataPoint(16, "食指根", 0, 0, 0, 0.0, null));
        item5.add(new DataPoint(17, "拇指中", 0, 0, 0, 0.0, null));
        item5.add(new DataPoint(18, "拇指根", 0, 0, 0, 0.0, null));
        item4.add(new DataPoint(29, "左手", 0, 0, 0, 0.0, item5));
        item4.add(new DataPoint(4, "左膝", 0, 0, 0, 0.0, null));
        item4.add(new DataPoint(5, "右肩", 0, 0, 0, 0.0, null));
        item4.add(new DataPoint(6, "右肘", 0.0, 0, 0, 0.0, null));
        item4.add(new DataPoint(7, "右腕", 0, 0, 0, 0.0, null));
        ArrayList item6 = new ArrayList();
        item6.add(new DataPoint(19, "拇指中", 0, 0, 0, 0.0, null));
        item6.add(new DataPoint(20, "拇指根", 0, 0, 0, 0.0, null));
        item6.add(new DataPoint(21, "食指中", 0, 0, 0, 0.0, null));
        item6.add(new DataPoint(22, "食指根", 0, 0, 0, 0.0, null));
        item6.add(new DataPoint(23, "中指中", 0, 0, 0, 0.0, null));
        item6.add(new DataPoint(24, "中指根", 0, 0, 0, 0.0, null));
        item6.add(new DataPoint(25, "无名指中", 0, 0, 0, 0.0, null));
        item6.add(new DataPoint(26, "无名指根", 0, 0, 0, 0.0, null));
        item6.add(new DataPoint(27, "小指中", 0, 0, 0, 0.0, null));
        item6.add(new DataPoint(28, "小指根", 0, 0, 0, 0.0, null));
        item4.add(new DataPoint(30, "右手", 0, 0, 0, 0.0, item6));
        item4.add(new DataPoint(8, "右膝", 0, 0, 0, 0.0, null));
        question = new Question(2, "选择有肿胀的关节", 1, item4);
        questions.add(question);

        ArrayList item7 = new ArrayList();
        // Questions 3 and 4 each have a single unit option, and calculate reads their answers as
        // numbers rather than option ids.
        item7.add(new DataPoint(1, "mm/小时", 0, 250, 0, 0.0, null));
        question = new Question(3, "血沉(ESR)", 2, item7);
        questions.add(question);

        ArrayList item8 = new ArrayList();
        item8.add(new DataPoint(1, "mg/L", 0, 100, 0, 0.0, null));
        question = new Question(4, "C反映蛋白(CRP)", 2, item8);
        questions.add(question);

        ArrayList item9 = new ArrayList();
        // Question 5 is the rating that calculate weights by 0.014.
        item9.add(new DataPoint(1, "分数", 0, 100, 0, 50.0, null));
        question = new Question(5, "疾病活跃度", 3, item9);
        questions.add(question);

        // These questions are appended after ids 1–5. A type-2 answer only gets a score if its
        // question is in the list calculate receives.
        questions.addAll(ActivityAssessment.buildQuestions());

        questions.addAll(TimeQuestionBank.buildTimeQuestions());
        return questions;
    }

    /**
     * Sets priority, memo, ordinal and extraNote from result's scores, comparing with result2 when
     * it is not null. scoreType1 falls into four bands: below 2.6, 2.6 to below 3.2, 3.2 to below
     * 5.1, and 5.1 or more.
     */
    public static void fillAssessment(EvaluateResult result, EvaluateResult result2) {
        // 没有前一次得分
        if (result2 == null) {
            // With no earlier result there is no trend, so priority and ordinal are 0 and the memo
            // depends only on the band. For example, 4.2 gives the middle-activity message.
            result.priority = 0;
            if (result.scoreType1 < 2.6) {
                result.memo = "恭喜您，您的病情目前已得到缓解";
            } else if (result.scoreType1 >= 2.6 && result.scoreType1 < 3.2) {
                result.memo = "您的疾病活动程度为：低";
            } else if (result.scoreType1 >= 3.2 && result.scoreType1 < 5.1) {
                result.memo = "您的疾病活动程度为：中";
            } else {
                result.memo = "您的疾病活动程度为：高";
            }

            result.ordinal = 0;
            result.extraNote = "每月评估一次，有助于改善病情";
        } else {
            // A priority of 1 means the score rose since the previous result, 2 means it fell, and
            // 0 means it is equal.
            if (result.scoreType1 > result2.scoreType1) {
                result.priority = 1;
            } else if (result.scoreType1 < result2.scoreType1) {
                result.priority = 2;
            } else {
                result.priority = 0;
            }
            // chazhi is previous minus current, so a positive value means the score dropped. For
            // example, previous 4.4 and current 3.5 give 0.9, which in the 3.2–5.1 band falls in
            // [0.6, 1.2) and picks the improvement message.
            double chazhi = result2.scoreType1 - result.scoreType1;
            // Below 2.6 the memo ignores chazhi.
            if (result.scoreType1 < 2.6) {
                result.memo = "恭喜您，您的病情目前已得到缓解。";
            } else if (result.scoreType1 >= 2.6 && result.scoreType1 < 3.2) {
                // 较低
                if (chazhi < -1.2) {
                    result.memo = "您目前的病情控制得很不理想";
                } else if (chazhi >= -1.2 && chazhi < -0.6) {
                    result.memo = "您目前的病情控制得不太理想";
                } else if (chazhi >= -0.6 && chazhi < 0) {
                    result.memo = "您目前病情未得有效控制";
                } else if (chazhi >= 0 && chazhi < 0.6) {
                    result.memo = "恭喜您，病情有所好转";
                } else if (chazhi >= 0.6 && chazhi < 1.2) {
                    result.memo = "恭喜您，病情控制得不错";
                } else {
                    result.memo = "恭喜您取得良好的治疗效果，病情明显好转";
                }
            } else if (result.scoreType1 >= 3.2 && result.scoreType1 < 5.1) {
                // 较高
                if (chazhi < -1.2) {
                    result.memo = "您目前的病情控制得很不理想";
                } else if (chazhi >= -1.2 && chazhi < -0.6) {
                    result.memo = "您目前的病情控制得不太理想";
                } else if (chazhi >= -0.6 && chazhi < 0) {
                    result.memo = "您目前病情未得有效控制";
                } else if (chazhi >= 0 && chazhi < 0.6) {
                    result.memo = "您的病情比较稳定";
                } else if (chazhi >= 0.6 && chazhi < 1.2) {
                    result.memo = "恭喜您，病情有所好转";
                } else {
                    result.memo = "恭喜您，病情控制得不错";
                }
            } else {
                // 高
                if (chazhi < -1.2) {
                    result.memo = "您目前的病情控制得很不理想";
                } else if (chazhi >= -1.2 && chazhi < -0.6) {
                    result.memo = "您目前的病情控制得不太理想";
                } else if (chazhi >= -0.6 && chazhi < 0) {
                    result.memo = "您目前病情未得有效控制";
                } else if (chazhi >= 0 && chazhi < 0.6) {
                    // In the top band, a change from 0 up to 0.6 gets the same message as a rise
                    // of up to 0.6.
                    result.memo = "您目前病情未得有效控制";
                } else if (chazhi >= 0.6 && chazhi < 1.2) {
                    result.memo = "您的病情略有好转，继续努力";
                } else {
                    result.memo = "您的病情有所好转";
                }
            }

            // A higher scoreType2 is treated as worse function: ordinal is 1 when it rose, 2 when
            // it fell and 0 when it is equal.
            if (result.scoreType2 > result2.scoreType2) {
                result.ordinal = 1;
                result.extraNote = "您的躯体活动功能有所下降";
            } else if (result.scoreType2 < result2.scoreType2) {
                result.ordinal = 2;
                result.extraNote = "您的躯体活动功能有所改善";
            } else {
                result.ordinal = 0;
                result.extraNote = "您的躯体活动功能比较稳定";
            }

        }

    }
}
