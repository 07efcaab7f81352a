/*
 * Builds a kidney-function questionnaire, turns its answers into three filtration-rate estimates,
 * and packages them as a type-7 evaluation report. buildReport runs the steps in a fixed order.
 * calculateGfr fills the three scores from the answers by position. compareWithPrevious then
 * compares those scores with the first stored type-7 report and picks the text labels. Finally,
 * appendEntries adds two tagged copies of the answers. The answer order therefore has to match the
 * question order from buildQuestions.
 */
package com.valtenex.rmd.assessment;

import android.annotation.SuppressLint;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CkdCalculator {
    // 根据答案列表计算GFR相关数值,并生成评估结果。
    public static EvaluateResult buildReport(ArrayList<Question> qaList, ArrayList<QuestionAnswer> olist) {
        EvaluateResult result = new EvaluateResult();
        result.evaluateType = 7;
        result.answerList = olist;
        result.createDate = DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        result.flag = 1;
        // gfr
        calculateGfr(result);
        // 和基准版本做比较
        EvaluateResult base = findBaselineReport();
        compareWithPrevious(result, base);
        result.adviceList = new ArrayList<>();
        // Copying the answers first means that appendEntries reads only the user's own answers,
        // not the entries it adds to result.answerList while it runs.
        ArrayList<QuestionAnswer> list = new ArrayList<QuestionAnswer>();
        list.addAll(result.answerList);
        appendEntries(result, list, 16);
        appendEntries(result, list, 17);
        list.clear();

        return result;
    }

    /**
     * The questions are listed in the order calculateGfr expects: weight, age, creatinine in
     * mg/dl, then creatinine in umol/L, followed by the yes/no question 171. The numeric questions
     * (type 5) each carry one unit data point, and the choice question (type 4) carries options 1
     * and 2.
     */
    public static ArrayList<Question> buildQuestions() {
        ArrayList<Question> list = new ArrayList<Question>();
        ArrayList<DataPoint> dataList;

        dataList = new ArrayList<DataPoint>();
        dataList.add(new DataPoint(1, "Kg", 0.0, 300, 0, 0.0, null));
        list.add(new Question(133, "您的体重是？", 5, dataList));

        dataList = new ArrayList<DataPoint>();
        dataList.add(new DataPoint(1, "岁", 0.0, 120, 0, 0.0, null));
        list.add(new Question(134, "您的年龄是？", 5, dataList));

        dataList = new ArrayList<DataPoint>();
        dataList.add(new DataPoint(1, "mg/dl", 0.0, 10, 0, 0.0, null));
        list.add(new Question(135, "您检查的血肌酐报告结果为？", 5, dataList));

        dataList = new ArrayList<DataPoint>();
        dataList.add(new DataPoint(1, "umol/L", 0.0, 1000, 0, 0.0, null));
        list.add(new Question(136, "您检查的血肌酐报告结果为？", 5, dataList));

        dataList = new ArrayList<DataPoint>();
        // Option id 1 is the answer that compareWithPrevious treats as a confirmed kidney disease.
        dataList.add(new DataPoint(1, "是", 0.0, 0, 0, 0.0, null));
        dataList.add(new DataPoint(2, "否", 0.0, 0, 0, 0.0, null));
        list.add(new Question(171, "您确诊患有肾脏病的时间是否大于三个月？", 4, dataList));

        return list;
    }

    @SuppressLint("DefaultLocale")
    public static void calculateGfr(EvaluateResult result) {
        double r = 0, s = 0;
        int h = 0;
        if (result.answerList != null) {
            if (result.answerList.size() > 0) {
                for (int i = 0; i < 4; i++) {
                    QuestionAnswer a = result.answerList.get(i);
                    if (i == 0) {        // 体重
                        s = Double.valueOf(String.format(Locale.US, "%.1f", Double
                                .valueOf(a.answer)));
                    } else if (i == 1) { // 年龄
                        // Age is rounded to a whole number with %.0f, so an answer of 45.5 becomes
                        // 46.
                        h = Integer.valueOf(String.format(Locale.US, "%.0f", Double
                                .valueOf(a.answer)));
                    } else if (i == 2) { // 血肌酐(mg/dl 与 umol/L 两项)
                        // Both creatinine answers are consumed in this step, and the extra
                        // increment makes the loop end after index 3.
                        i++;
                        QuestionAnswer a2 = result.answerList.get(i);
                        double r1 = Double.valueOf(a.answer);
                        double r2 = Double.valueOf(a2.answer);
                        // A positive umol/L answer takes precedence over the mg/dl answer.
                        // Dividing by 88.41 converts it, so 88.41 umol/L gives r = 1.0.
                        if (r2 > 0) {
                            double micromol_l = Double
                                    .valueOf(String.format(Locale.US, "%.2f", r2));
                            r = micromol_l / 88.41; // 通过umol/l计算
                        } else {
                            r = Double.valueOf(String.format(Locale.US, "%.2f", r1)); // 通过mg/dl计算
                        }

                    }
                }
            }
        }
        double res, cg, cd;
        // Gender 1 uses the unadjusted formulas. Any other value applies the 0.742 factor to MDRD
        // and the 0.85 factor to Cockcroft-Gault.
        if (AppStatus.getGender() == 1) {
            res = 186 * Math.pow(r, -1.154) * Math.pow(h, -0.203); // 男(MDRD公式修订)
            // cd equals res scaled by 1.233, so it is always 23.3% higher than the MDRD value for
            // the same inputs.
            cd = 1.233 * (186 * Math.pow(r, -1.154) * Math.pow(h, -0.203));
            cg = (140 - h) * s / (72 * r); // Cockroft-Gault计算
        } else {
            res = 186 * Math.pow(r, -1.154) * Math.pow(h, -0.203) * 0.742; // 女(MDRD公式修订)
            cd = 1.233 * (186 * Math.pow(r, -1.154) * Math.pow(h, -0.203) * 0.742);
            cg = (140 - h) * s / (72 * r) * 0.85; // Cockroft-Gault计算
        }

        result.scoreType15 = Double.valueOf(String.format(Locale.US, "%.2f", res));//MDRD
        result.scoreType16 = Double.valueOf(String.format(Locale.US, "%.2f", cd));
        result.scoreType17 = Double.valueOf(String.format(Locale.US, "%.2f", cg));//cockroft-gault
    }

    /**
     * kind, version and weight record the trend of scoreType15, 16 and 17 in turn: 1 for higher
     * than the baseline, 2 for lower, 0 for equal or no baseline. note holds the remission message
     * only when the MDRD score changed; otherwise it falls back to the MDRD band label.
     */
    public static void compareWithPrevious(EvaluateResult current, EvaluateResult previous) {
        boolean hasChange = false, disease = false;

        if (previous != null) {
            if (current.scoreType15 > previous.scoreType15) {
                current.kind = 1;
                current.note = "您的病情目前已得到缓解。";
                hasChange = true;
            } else if (current.scoreType15 < previous.scoreType15) {
                current.kind = 2;
                current.note = "您的病情目前未得到缓解。";
                hasChange = true;
            } else {
                current.kind = 0;
                hasChange = false;
            }
            if (current.scoreType16 > previous.scoreType16) {
                current.version = 1;
            } else if (current.scoreType16 < previous.scoreType16) {
                current.version = 2;
            } else {
                current.version = 0;
            }
            if (current.scoreType17 > previous.scoreType17) {
                current.weight = 1;
            } else if (current.scoreType17 < previous.scoreType17) {
                current.weight = 2;
            } else {
                current.weight = 0;
            }
        } else {
            current.kind = 0;
            current.version = 0;
            current.weight = 0;
            hasChange = false;
        }

        // 处理备注信息
        if (current.answerList != null) {
            if (current.answerList.size() > 0) {
                for (QuestionAnswer a : current.answerList) {
                    // A non-numeric answer to question 171 makes Integer.valueOf throw
                    // NumberFormatException.
                    if (a.questionId == 171 && Integer.valueOf(a.answer) == 1) {
                        disease = true;
                        break;
                    }
                }
            }
        }
        // The MDRD bands include their lower bound, so a score of exactly 60 lands in the mild
        // band. A confirmed disease adds the CKD stage prefix.
        if (current.scoreType15 >= 90) {
            current.alias = disease ? "CKD分期为1期。GFR正常或增加" : "GFR正常或增加";
        } else if (current.scoreType15 >= 60 && current.scoreType15 < 90) {
            current.alias = disease ? "CKD分期为2期。GFR轻度下降" : "GFR轻度下降";
        } else if (current.scoreType15 >= 45 && current.scoreType15 < 60) {
            current.alias = disease ? "CKD分期为3a期。轻到中度下降" : "轻到中度下降";
        } else if (current.scoreType15 >= 30 && current.scoreType15 < 45) {
            current.alias = disease ? "CKD分期为3b期。中到重度下降" : "中到重度下降";
        } else if (current.scoreType15 >= 15 && current.scoreType15 < 30) {
            current.alias = disease ? "CKD分期为4期。GFR严重下降" : "GFR严重下降";
        } else {
            current.alias = disease ? "CKD分期为5期。肾衰竭" : "肾衰竭";
        }
        if (!hasChange) {
            current.note = current.alias;
        }

        if (current.scoreType16 >= 90) {
            current.extraInfo = disease ? "CKD分期为1期。GFR正常或增加" : "GFR正常或增加";
        } else if (current.scoreType16 >= 60 && current.scoreType16 < 90) {
            current.extraInfo = disease ? "CKD分期为2期。GFR轻度下降" : "GFR轻度下降";
        } else if (current.scoreType16 >= 45 && current.scoreType16 < 60) {
            current.extraInfo = disease ? "CKD分期为3a期。轻到中度下降" : "轻到中度下降";
        } else if (current.scoreType16 >= 30 && current.scoreType16 < 45) {
            current.extraInfo = disease ? "CKD分期为3b期。中到重度下降" : "中到重度下降";
        } else if (current.scoreType16 >= 15 && current.scoreType16 < 30) {
            current.extraInfo = disease ? "CKD分期为4期。GFR严重下降" : "GFR严重下降";
        } else {
            current.extraInfo = disease ? "CKD分期为5期。肾衰竭" : "肾衰竭";
        }

        // These Cockcroft-Gault bands include their upper bound instead, so exactly 70 is labelled
        // as mild impairment rather than normal.
        if (current.scoreType17 > 70) {
            current.code = "肾小球滤过功能正常";
        } else if (current.scoreType17 > 50 && current.scoreType17 <= 70) {
            current.code = "肾功能轻微损害";
        } else if (current.scoreType17 > 30 && current.scoreType17 <= 50) {
            current.code = "肾功能中度损害";
        } else if (current.scoreType17 > 20 && current.scoreType17 <= 30) {
            current.code = "肾功能重度损害";
        } else if (current.scoreType17 > 10 && current.scoreType17 <= 20) {
            current.code = "早期肾功能不全";
        } else if (current.scoreType17 > 5 && current.scoreType17 <= 10) {
            current.code = "晚期肾功能不全";
        } else {
            current.code = "肾功能不全终末期";
        }
    }

    /**
     * 将list中的答案以指定类型追加到结果的答案列表中
     *
     * @param result 评估结果
     * @param list   要追加的答案
     * @param type   追加答案的类型
     */
    private static void appendEntries(EvaluateResult result, ArrayList<QuestionAnswer> list, int type) {
        // The answer list must hold at least two entries. New ids for all copied answers except
        // the last count up from the id of the second-to-last current entry. Example: with ids
        // 133, 134, 135, 136, 171, the first copies get 137, 138, 139 and 140.
        int len = result.answerList.size();
        int id = result.answerList.get(len - 2).questionId;
        for (int i = 0; i < list.size() - 1; i++) {
            QuestionAnswer a = new QuestionAnswer();
            a.questionId = id + i + 1;
            a.type = type;
            a.answer = list.get(i).answer;
            result.answerList.add(a);
        }
        // The last copy's id comes from the entry at index list.size()−1 of the growing result
        // list, not from the last appended entry.
        int id2 = result.answerList.get(list.size() - 1).questionId;
        QuestionAnswer a2 = new QuestionAnswer();
        a2.questionId = id2 + 1;
        a2.type = type;
        a2.answer = list.get(list.size() - 1).answer;
        result.answerList.add(a2);
    }

    /**
     * A new store is created on each call. The first type-7 report in the order returned by
     * loadReports is the baseline, and null is returned when none exists.
     */
    public static EvaluateResult findBaselineReport() {
        EvaluateResult result = null;

        EvaluateReportStore repo = new EvaluateReportStore();
        List<EvaluateResult> list = repo.loadReports();
        for (EvaluateResult e : list) {
            if (e.evaluateType == 7) {
                result = e;
                break;
            }
        }

        return result;
    }

}
