/*
 * Builds a symptom and laboratory questionnaire with question ids 90 to 115, and turns a set of
 * answers to it into a scored report. buildQuestions supplies the questions and their options.
 * Answers come back as QuestionAnswer entries whose text is either a comma list of option ids or a
 * single number, and buildReport scores them with weights written into its own switch. buildReport
 * then asks findBaselineReport for a stored type-5 report and passes both reports to applyResult.
 * applyResult compares the two scores to set the trend level and picks a description by score
 * band. All methods are static and keep no state between calls.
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
 * Holds only static methods and caches nothing, so each buildQuestions call returns a new list.
 */
public class AssessmentScorer {

    /**
     * Returns the questions in a fixed order, each with its own DataPoint list. Question type 6 is
     * used exactly where the options include a 0 entry. Type 4 is used for the other choice
     * questions, and type 5 for questions with a single numeric entry whose DataPoint text is a
     * unit.
     */
    public static ArrayList<Question> buildQuestions() {
        ArrayList<Question> list = new ArrayList<>();

        // 90 癫痫样发作
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "口吐白沫、抽搐", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "羊角风/羊癫风", 8, 0, 0, 0f, null));
            // Id 0 marks the "none of these" entry. buildReport adds nothing only when an answer
            // is exactly "0", so this id has to stay 0 for that check to hold.
            ds.add(new DataPoint(0, "以上都没有", 0, 0, 0, 0f, null));
            list.add(new Question(90, "您近期是否出现过以下癫痫样发作的情况？", 6, ds));
        }
        // 91 精神症状
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "幻觉", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "思维不连贯、不合理", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(3, "紧张", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(4, "感觉障碍", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(5, "注意力障碍", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(0, "以上都没有", 0, 0, 0, 0f, null));
            list.add(new Question(91, "您近期是否出现过以下精神症状？", 6, ds));
        }
        // 92 器质性脑病
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            // buildReport scores this question apart from its neighbours: one symptom gives 4
            // points, but two or more give 8.
            ds.add(new DataPoint(1, "语言不清", 4, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "嗜睡或睡眠倒错", 4, 0, 0, 0f, null));
            ds.add(new DataPoint(3, "运动失调", 4, 0, 0, 0f, null));
            ds.add(new DataPoint(4, "多动或运动减少", 4, 0, 0, 0f, null));
            ds.add(new DataPoint(5, "定向力障碍", 4, 0, 0, 0f, null));
            ds.add(new DataPoint(6, "记忆力障碍", 4, 0, 0, 0f, null));
            ds.add(new DataPoint(0, "以上都没有", 0, 0, 0, 0f, null));
            list.add(new Question(92, "您近期是否出现过以下器质性脑病的情况？", 6, ds));
        }

        // 93 视觉障碍
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "视网膜絮状渗出", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "视网膜出血", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(3, "视神经炎", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(0, "以上都没有", 0, 0, 0, 0f, null));
            list.add(new Question(93, "您近期是否出现视觉障碍？经过医生检查，发现以下情况：", 6, ds));
        }
        // 94 颅神经病变
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "视觉", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "触觉", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(3, "听觉", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(4, "味觉", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(5, "嗅觉", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(6, "四肢和躯体运动障碍", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(0, "以上都没有", 0, 0, 0, 0f, null));
            list.add(new Question(94, "您最近是否新发生以下感觉或运动障碍？（颅神经病变）", 6, ds));
        }

        // 95 狼疮性头痛
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "严重持续性头痛，如偏头痛，镇痛药无法缓解", 8, 0, 0, 0f, null));
            // The option ids are 1 and 2, with no 0 entry. buildReport parses this answer as one
            // integer, so a comma list here would throw NumberFormatException.
            ds.add(new DataPoint(2, "没有", 0, 0, 0, 0f, null));
            list.add(new Question(95, "您最近是否出现过以下狼疮性头痛的情况？", 4, ds));
        }

        // 96 脑血管意外
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "脑血栓", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "脑出血", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(0, "以上都没有", 0, 0, 0, 0f, null));
            list.add(new Question(96, "您最近是否新发生以下脑血管意外的情况？", 6, ds));
        }
        // 97 血管炎
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "皮肤或粘膜溃疡", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "肢端坏疽", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(3, "痛性指端结节", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(4, "指甲周围的梗塞", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(5, "片状出血", 8, 0, 0, 0f, null));
            ds.add(new DataPoint(0, "以上都没有", 0, 0, 0, 0f, null));
            list.add(new Question(97, "您最近是否出现过以下血管炎表现？", 6, ds));
        }

        // 98 关节炎
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "是", 4, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "否", 0, 0, 0, 0f, null));
            list.add(new Question(98, "您是否有两个以上的关节出现压痛、肿胀或积液？", 4, ds));
        }

        // 99 肌炎
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "上臂及大腿肌肉疼痛或无力，伴有相关实验室检查异常，如CPK升高", 4, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "肌电图改变或活检证实出现肌炎", 4, 0, 0, 0f, null));
            ds.add(new DataPoint(0, "没有", 0, 0, 0, 0f, null));
            list.add(new Question(99, "您最近是否出现过以下肌炎情况？", 6, ds));
        }
        // 100 是否做过尿液检查（不计分）
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "是", 0, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "否", 0, 0, 0, 0f, null));
            // No case in buildReport handles id 100, so this answer is kept in the report's
            // answerList but never adds points.
            list.add(new Question(100, "您最近是否做过尿常规或24小时尿蛋白检查？", 4, ds));
        }
        // 101 管型尿
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "是", 4, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "否", 0, 0, 0, 0f, null));
            list.add(new Question(101, "您的尿常规检查中是否提示存在管型？", 4, ds));
        }
        // 102 血尿
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "阳性或高于正常，且排除结石、感染等因素", 4, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "阴性或正常", 0, 0, 0, 0f, null));
            list.add(new Question(102, "您检查尿常规中红细胞（RBC）的结果", 4, ds));
        }

        // 103 24小时尿蛋白（数值，>500 → 4）
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            // Each numeric question (103, 110, 111, 113, 114, 115) has one DataPoint whose text is
            // the unit. buildReport parses these answers with Double.valueOf and compares them to
            // fixed thresholds.
            ds.add(new DataPoint(1, "mg/24h", 0, 1_000_000, 0, 0f, null));
            list.add(new Question(103, "您检查的24h尿蛋白结果", 5, ds));
        }
        // 104 脓尿
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "阳性或高于正常，且排除结石、感染等因素", 4, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "阴性或正常", 0, 0, 0, 0f, null));
            list.add(new Question(104, "您检查尿常规中白细胞（WBC）的结果", 4, ds));
        }

        // 105 脱发
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "斑秃", 2, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "弥漫性脱发", 2, 0, 0, 0f, null));
            ds.add(new DataPoint(0, "没有出现", 0, 0, 0, 0f, null));
            list.add(new Question(105, "您最近是否新出现脱发现象，表现为：", 6, ds));
        }
        // 106 皮疹
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "面部红斑（如蝴蝶型）", 2, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "皮肤盘状红斑", 2, 0, 0, 0f, null));
            ds.add(new DataPoint(0, "没有", 0, 0, 0, 0f, null));
            list.add(new Question(106, "您最近是否出现过以下皮疹状况？", 6, ds));
        }

        // 107 粘膜溃疡
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "新发或复发的口腔溃疡", 2, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "新发或复发的鼻粘膜溃疡", 2, 0, 0, 0f, null));
            ds.add(new DataPoint(0, "没有", 0, 0, 0, 0f, null));
            list.add(new Question(107, "您最近是否出现过以下粘膜溃疡情况？", 6, ds));
        }

        // 108 胸膜炎
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "胸痛，医生听诊有胸膜摩擦音", 2, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "影像学检查发现“胸膜增厚”或“胸腔积液”", 2, 0, 0, 0f, null));
            ds.add(new DataPoint(0, "没有", 0, 0, 0, 0f, null));
            list.add(new Question(108, "您最近是否有以下胸膜炎状况？", 6, ds));
        }

        // 109 心包炎
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "心前区疼痛（左上胸部）", 2, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "医生听诊发现心包摩擦音", 2, 0, 0, 0f, null));
            ds.add(new DataPoint(3, "心电图或超声检查证实存在心包积液", 2, 0, 0, 0f, null));
            ds.add(new DataPoint(0, "没有", 0, 0, 0, 0f, null));
            list.add(new Question(109, "您最近是否出现以下心包炎状况？", 6, ds));
        }

        // 110 补体C3
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "g/L", 0, 1_000_000, 0, 0f, null));
            list.add(new Question(110, "您检查补体C3的结果", 5, ds));
        }
        // 111 补体C4
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "g/L", 0, 1_000_000, 0, 0f, null));
            list.add(new Question(111, "您检查补体C4的结果", 5, ds));
        }
        // 112 dsDNA抗体
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "阳性或高于正常", 2, 0, 0, 0f, null));
            ds.add(new DataPoint(2, "阴性或正常", 0, 0, 0, 0f, null));
            ds.add(new DataPoint(3, "未检查", 0, 0, 0, 0f, null));
            list.add(new Question(112, "您检查dsDNA抗体的结果", 4, ds));
        }
        // 113（体温 >38 → 1 分）
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            // The temperature entry passes 43 and 35 where the other numeric entries pass
            // 1_000_000 and 0. buildReport does not read these values.
            ds.add(new DataPoint(1, "℃", 0, 43, 35, 0f, null));
            list.add(new Question(113, "您现在的体温是多少度？", 5, ds));
        }
        // 114（血小板 <100 且大于0 → 1 分，与115共计最多1分）
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "×10^9/L", 0, 1_000_000, 0, 0f, null));
            list.add(new Question(114, "您检查的血小板（PLT）结果", 5, ds));
        }
        // 115（白细胞 <3 且大于0 → 1 分，与114共计最多1分）
        {
            ArrayList<DataPoint> ds = new ArrayList<>();
            ds.add(new DataPoint(1, "×10^9/L", 0, 1_000_000, 0, 0f, null));
            list.add(new Question(115, "您检查的白细胞（WBC）结果", 5, ds));
        }


        return list;
    }

    /** 根据答案计算评分并生成报告 */
    public static EvaluateResult buildReport(ArrayList<Question> questions, ArrayList<QuestionAnswer> answers) {
        // Points come from constants in the switch below, not from the DataPoint lists built by
        // buildQuestions.
        EvaluateResult r = new EvaluateResult();
        r.evaluateType = 5;
        r.answerList = answers;
        // The timestamp is a year-to-second string taken at the moment the report is built.
        r.createDate = DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        r.flag = 1;
        // Summed over every answer entry. With each id answered once at its top-scoring choice,
        // the total reaches 110.
        int total = 0;
        // Shared by cases 114 and 115 so that the pair adds at most 1 point. Whichever qualifying
        // answer comes first in the list sets it.
        boolean flagc3 = false;
        // Each entry is scored on its own, so a questionId repeated in the list adds its points
        // again. The 114/115 pair is the exception, because flagc3 caps it.
        for (QuestionAnswer a : answers) {
            // TextUtils.isEmpty is true for null as well as for "", so unanswered entries add
            // nothing instead of failing to parse.
            if (TextUtils.isEmpty(a.answer)) continue;
            // Ids with no case here, such as 100, fall out of the switch and score 0. Where a
            // number is parsed, any answer that is not a valid number throws NumberFormatException
            // out of buildReport.
            switch (a.questionId) {
                case 90:
                case 91:
                case 93:
                case 94:
                case 96:
                case 97: {
                    // One id scores 8 unless it is 0. Two or more ids score a flat 8, not 8 per
                    // id, so "1" and "1,2" both add 8 and "0" adds nothing.
                    String[] vs = a.answer.split(",");
                    if (vs.length == 1) {
                        if (Integer.valueOf(vs[0]) != 0) {
                            total += 8;
                        }
                        break;
                    }
                    total += 8;
                    break;
                }
                case 92:
                {
                    // Unlike the cases above, one symptom adds 4 and two or more add 8: "3" gives
                    // 4, while "3,5" gives 8.
                    String[] vs = a.answer.split(",");
                    if (vs.length == 1) {
                        if (Integer.valueOf(vs[0]) != 0) {
                            total += 4;
                        }
                        break;
                    }
                    total += 8;
                    break;
                }
                case 95: {
                    // Option 1 adds 8, and option 2 adds nothing.
                    int v = Integer.valueOf(a.answer);
                    if (v == 1) total += 8;
                    break;
                }

                case 98:
                case 101:
                case 102:
                case 104: {
                    // Option 1 is the yes or positive choice in each of these four questions. It
                    // adds 4; any other value adds 0.
                    int v = Integer.valueOf(a.answer);
                    if (v == 1) total += 4;
                    break;
                }

                case 99: {
                    // Any non-zero selection adds 4, whether it is one id or several: "1" and
                    // "1,2" both give 4.
                    String[] vs = a.answer.split(",");
                    if (vs.length == 1) {
                        if (Integer.valueOf(vs[0]) != 0) {
                            total += 4;
                        }
                        break;
                    }
                    total += 4;
                    break;
                }
                case 103: {
                    // The test is strictly above 500: 600 adds 4, while 500 adds nothing.
                    double v = Double.valueOf(a.answer);
                    if (v > 500) total += 4;
                    break;
                }

                case 105:
                case 106:
                case 107: {
                    // The same flat rule as 99, but with 2 points: one non-zero id, or any list,
                    // adds 2 once.
                    String[] vs = a.answer.split(",");
                    if (vs.length == 1) {
                        if (Integer.valueOf(vs[0]) != 0) {
                            total += 2;
                        }
                        break;
                    }
                    total += 2;
                    break;
                }
                case 108: {
                    // One finding adds 2, and both findings ("1,2") add 4.
                    String[] vs = a.answer.split(",");
                    if (vs.length == 1) {
                        if (Integer.valueOf(vs[0]) != 0) {
                            total += 2;
                        }
                        break;
                    }
                    total += 4;
                    break;
                }
                case 109: {
                    // A single non-zero id gives 2. For a list, every listed value counts toward
                    // the length, so "1,2" gives 4 and "1,2,3" gives 6.
                    String[] vs = a.answer.split(",");
                    if (vs.length == 1) {
                        if (Integer.valueOf(vs[0]) != 0) {
                            total += 2;
                        }
                        break;
                    }
                    // 每项2分，最多计3项
                    total += (vs.length > 3 ? 3 : vs.length) * 2;
                    break;
                }

                case 110: {
                    // Adds 1 only for 0 < v < 0.7: 0.5 adds 1, while 0 and 0.7 add nothing.
                    double v = Double.valueOf(a.answer);
                    if (v < 0.7 && v > 0) total++;
                    break;
                }
                case 111: {
                    // Same pattern with a 0.1 cutoff: 0.05 adds 1, but 0.1 does not.
                    double v = Double.valueOf(a.answer);
                    if (v < 0.1 && v > 0) total++;
                    break;
                }

                case 112: {
                    // Only option 1 adds 2; options 2 and 3 add nothing.
                    int v = Integer.valueOf(a.answer);
                    if (v == 1) total += 2;
                    break;
                }

                case 113: {
                    // 38.0 itself adds nothing, while 38.5 adds 1.
                    double v = Double.valueOf(a.answer);
                    if (v > 38d) total++; // >38
                    break;
                }
                case 114: {
                    // With a PLT of 80 and a WBC of 2 in the same list, the first of the two sets
                    // flagc3 and adds 1. The second is then skipped, so the pair gives 1, not 2.
                    double v = Double.valueOf(a.answer);
                    if(!flagc3){
                        if (v < 100 && v > 0) {
                            flagc3 = true;
                            total++;
                        }
                    }
                    break;
                }
                case 115:{
                    double v = Double.valueOf(a.answer);
                    if(!flagc3){
                        if (v < 3 && v > 0) {
                            flagc3 = true;
                            total++;
                        }
                    }
                    break;
                }
            }
        }
        // The sum is written before applyResult runs, because applyResult reads scoreType12 for
        // both the trend and the band.
        r.scoreType12 = total;
        // The baseline is looked up after scoring. It is whichever type-5 report the store returns
        // first, and buildReport itself does not store r.
        EvaluateResult lastReport = findBaselineReport();
        applyResult(r, lastReport);
        // adviceList is always set to an empty list here, after applyResult has run.
        r.adviceList = new ArrayList<>();
        return r;
    }

    /** 与上次报告比较得分趋势，并按分数区间填写建议文案 */
    public static void applyResult(EvaluateResult report, EvaluateResult lastReport) {
        // Without a baseline the trend is 0.
        if(lastReport != null) {
            // Level 1 means higher than the baseline, 2 means lower, and 0 means equal. For
            // example, a score of 12 against a baseline of 9 gives 1.
            if(report.scoreType12 > lastReport.scoreType12) {
                report.level = 1;
            }else if(report.scoreType12 < lastReport.scoreType12) {
                report.level = 2;
            }else {
                report.level = 0;
            }
        }else {
            report.level = 0;
        }
        // The bands 0–4, 5–9, 10–14 and 15 and above cover every non-negative int. A negative
        // score leaves description unset, but buildReport only adds, so its scores are never negative.
        if(report.scoreType12 >= 0 && report.scoreType12 <= 4) {
            // Lowest band: a remission text that advises rest, a steady mood and regular
            // check-ups.
            report.description = "恭喜您，病情处于缓解期，控制比较稳定。但要提醒您的是：在疲劳、感染、情绪剧烈波动等情况下，容易导致病情复发。\n" +
                    "因此建议您注意休息，保持情绪稳定，定期复查。\n" +
                    "祝您早日康复。";
        }else if(report.scoreType12 >= 5 && report.scoreType12 <= 9) {
            // Mild activity: advises seeing a rheumatology specialist to start or consolidate
            // treatment.
            report.description = "您目前处于疾病活动程度为轻度的阶段，可能是病情刚刚出现，或者是经过积极的治疗已经取得一定的疗效。\n" +
                    "建议您去风湿免疫专科，请医生指导，开始治疗或巩固疗效。\n" +
                    "祝您早日康复。";
        }else if(report.scoreType12 >= 10 && report.scoreType12 <= 14) {
            // Moderate activity, reached for example by a score of 12: advises prompt treatment
            // under a specialist.
            report.description = "您目前处于疾病活动程度为中度的阶段。\n" +
                    "建议您积极就诊，在专科医生指导下进行科学的治疗。\n" +
                    "祝您早日康复。";
        }else if(report.scoreType12 >= 15) {
            // High activity, covering everything from 15 up to the 110 that buildReport can reach:
            // advises seeing a doctor promptly.
            report.description = "您目前处于疾病活动程度较高的阶段。\n" +
                    "建议您及时就诊，在医生的指导下采取积极的治疗方案。\n" +
                    "祝您早日康复。";
        }
    }

    /**
     * Returns the first type-5 report in the order getAll gives, or null when there is none, so
     * which stored report becomes the baseline depends on that order. A new EvaluateReportStore is
     * created on each call.
     */
    public static EvaluateResult findBaselineReport() {
        EvaluateReportStore repo = new EvaluateReportStore();
        // An empty list yields null below, which applyResult treats as having no baseline.
        ArrayList<EvaluateResult> reports = repo.loadReports();
        for (EvaluateResult r : reports) {
            // 5 is the evaluateType that buildReport stamps on its own reports, so only results of
            // this questionnaire are compared.
            if (r.evaluateType == 5) {
                return r;
            }
        }
        return null;
    }

}
