/*
 * Builds a ten-question gout risk questionnaire, scores a filled-in copy of it, and packs the
 * result into an EvaluateResult. buildAssessment creates the result, stores the caller's answer
 * list in it and hands it to scoreAssessment. scoreAssessment walks each QuestionAnswer, adds
 * points by question id, and writes the total and a text conclusion back into the same object. The
 * question ids 174 to 183 created in buildQuestions are the keys scoreAssessment switches on, so
 * the two lists must change together. Multi-choice answers are read as comma-separated option ids,
 * which the scorer splits and parses one by one.
 */
package com.valtenex.rmd.assessment;

import android.text.TextUtils;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Every member is static and the class has no fields, so each call works only on the lists and
 * result object passed to it.
 */
public class GoutRiskAssessor {

    /**
     * 标准痛风风险评估问题的问题选项内容
     */
    public static ArrayList buildQuestions() {
        // Questions are added in id order from 174 to 183. Each option's first constructor
        // argument is the option id that answers refer to, and id 0 marks a "none" choice.
        ArrayList arrQuestions = new ArrayList<>();

        //问题1
        ArrayList arrQ1Ds = new ArrayList<>();
        arrQ1Ds.add(new DataPoint(1, "是", 0.0, 0, 0, 0.0, null));
        arrQ1Ds.add(new DataPoint(2, "否", 0.0, 0, 0, 0.0, null));
        // Question 174 earns no points in scoreAssessment, whichever option is chosen.
        arrQuestions.add(new Question(174, "您是否至少出现过一次外周关节（主要是指四肢关节）发作性的肿胀、疼痛或者触压痛？",
                4, arrQ1Ds));

        //问题2
        ArrayList arrQ2Ds = new ArrayList<>();
        // The third argument matches the points scoreAssessment gives for questions 175, 181 and
        // 183. The scorer uses its own literal numbers and never reads these objects, so editing
        // the values here alone changes no score.
        arrQ2Ds.add(new DataPoint(1, "是", 14.0, 0, 0, 0.0, null));
        arrQ2Ds.add(new DataPoint(2, "否", 0.0, 0, 0, 0.0, null));
        arrQuestions.add(new Question(175, "您是否做过肿胀关节穿刺、抽液检查，医生告诉您，在您的病灶中发现了尿酸盐晶体（简称为“MSU”）？",
                4, arrQ2Ds));

        //问题3
        ArrayList arrQ3Ds = new ArrayList<>();
        // Each illustrated option gets its own one-element list. Its single DataPoint carries a
        // drawable resource id in the id slot and an empty label. Options without a picture pass
        // null instead.
        ArrayList arr_img1 = new ArrayList<>();
        arr_img1.add(new DataPoint(R.drawable.icon_ass_gouttwo_031, "", 0.0, 0, 0, 0.0, null));
        arrQ3Ds.add(new DataPoint(1, "第一跖趾关节", 2.0, 0, 0, 0.0, arr_img1));

        ArrayList arr_img2 = new ArrayList<>();
        arr_img2.add(new DataPoint(R.drawable.icon_ass_gouttwo_032, "", 0.0, 0, 0, 0.0, null));
        arrQ3Ds.add(new DataPoint(2, "踝关节", 1.0, 0, 0, 0.0, arr_img2));

        ArrayList arr_img3 = new ArrayList<>();
        arr_img3.add(new DataPoint(R.drawable.icon_ass_gouttwo_033, "", 0.0, 0, 0, 0.0, null));
        arrQ3Ds.add(new DataPoint(3, "足中段", 1.0, 0, 0, 0.0, arr_img3));

        ArrayList arr_img4 = new ArrayList<>();
        arr_img4.add(new DataPoint(R.drawable.icon_ass_gouttwo_034, "", 0.0, 0, 0, 0.0, null));
        arrQ3Ds.add(new DataPoint(4, "膝关节", 0.0, 0, 0, 0.0, arr_img4));

        ArrayList arr_img5 = new ArrayList<>();
        arr_img5.add(new DataPoint(R.drawable.icon_ass_gouttwo_035, "", 0.0, 0, 0, 0.0, null));
        arrQ3Ds.add(new DataPoint(5, "其他关节或滑囊", 0.0, 0, 0, 0.0, arr_img5));

        arrQ3Ds.add(new DataPoint(0, "没有任何关节或滑囊", 0.0, 0, 0, 0.0, null));

        arrQuestions.add(new Question(176,
                "您的以下哪些关节，曾经发作过肿胀、疼痛或触压痛等症状？", 6, arrQ3Ds));

        //问题4
        ArrayList arrQ4Ds = new ArrayList<>();
        arrQ4Ds.add(new DataPoint(1, "关节表面潮红，或覆盖有红斑", 1.0, 0, 0, 0.0, null));
        arrQ4Ds.add(new DataPoint(2, "明显触压痛，不能忍受触摸或者按压", 1.0, 0, 0, 0.0, null));
        arrQ4Ds.add(new DataPoint(3, "关节疼痛非常明显，以致行走或活动困难", 1.0, 0, 0, 0.0, null));
        arrQ4Ds.add(new DataPoint(0, "以上都没有", 0.0, 0, 0, 0.0, null));
        arrQuestions.add(new Question(177,
                "您在上一题中所选的受累关节中，出现过以下哪些症状？", 6, arrQ4Ds));

        //问题5
        ArrayList arrQ5Ds = new ArrayList<>();
        arrQ5Ds.add(new DataPoint(1, "关节疼痛在24小时内达到高峰", 1.0, 0, 0, 0.0, null));
        arrQ5Ds.add(new DataPoint(2, "发作两周内（含两周），关节疼痛消失", 1.0, 0, 0, 0.0, null));
        arrQ5Ds.add(new DataPoint(3, "只发作过一次，之后关节症状完全缓解", 1.0, 0, 0, 0.0, null));
        arrQ5Ds.add(new DataPoint(4, "发作过两次及以上，在两次发作间隙，关节症状完全缓解", 1.0, 0, 0, 0.0, null));
        arrQ5Ds.add(new DataPoint(0, "以上都没有", 0.0, 0, 0, 0.0, null));
        arrQuestions.add(new Question(178,
                "无论是否经过抗炎治疗，您的关节疼痛发病时，符合以下哪些特点？", 9, arrQ5Ds));

        //问题6
        ArrayList arrQ6Ds = new ArrayList<>();
        ArrayList arr6_img1 = new ArrayList<>();
        arr6_img1.add(new DataPoint(R.drawable.icon_ass_gouttwo_061, "", 0.0, 0, 0, 0.0, null));
        arrQ6Ds.add(new DataPoint(1, "关节", 4.0, 0, 0, 0.0, arr6_img1));

        ArrayList arr6_img2 = new ArrayList<>();
        arr6_img2.add(new DataPoint(R.drawable.icon_ass_gouttwo_062, "", 0.0, 0, 0, 0.0, null));
        arrQ6Ds.add(new DataPoint(2, "耳廓", 4.0, 0, 0, 0.0, arr6_img2));

        ArrayList arr6_img3 = new ArrayList<>();
        arr6_img3.add(new DataPoint(R.drawable.icon_ass_gouttwo_063, "", 0.0, 0, 0, 0.0, null));
        arrQ6Ds.add(new DataPoint(3, "指腹", 4.0, 0, 0, 0.0, arr6_img3));

        ArrayList arr6_img4 = new ArrayList<>();
        arr6_img4.add(new DataPoint(R.drawable.icon_ass_gouttwo_064, "", 0.0, 0, 0, 0.0, null));
        arrQ6Ds.add(new DataPoint(4, "肘关节鹰嘴滑液囊", 4.0, 0, 0, 0.0, arr6_img4));

        ArrayList arr6_img5 = new ArrayList<>();
        arr6_img5.add(new DataPoint(R.drawable.icon_ass_gouttwo_065, "", 0.0, 0, 0, 0.0, null));
        arrQ6Ds.add(new DataPoint(5, "其他关节、肌腱或滑囊", 4.0, 0, 0, 0.0, arr6_img5));

        arrQ6Ds.add(new DataPoint(0, "没有出现过", 0.0, 0, 0, 0.0, null));
        arrQuestions.add(new Question(179,
                "您的关节、耳廓、指腹、肌腱或肘关节鹰嘴粘液囊等身体部位中，是否出现过痛风石？", 6, arrQ6Ds));

        //问题7
        ArrayList arrQ7Ds = new ArrayList<>();
        // Question 180 has a single option carrying the unit label. scoreAssessment reads its
        // answer as a free numeric value rather than an option id.
        arrQ7Ds.add(new DataPoint(1, "umol/L", 0.0, 1000000, 0, 0.0, null));
        arrQuestions.add(new Question(180,
                "您曾经所做的血尿酸检查，最高值为？", 5, arrQ7Ds));

        //问题8
        ArrayList arrQ8Ds = new ArrayList<>();
        arrQ8Ds.add(new DataPoint(1, "做过，显示尿酸盐晶体（MSU）阳性", 12.0, 0, 0, 0.0, null));
        // This is the only negative weight among all the options built here, and scoreAssessment
        // likewise subtracts 2 when it is chosen.
        arrQ8Ds.add(new DataPoint(2, "做过，显示尿酸盐晶体（MSU）阴性", -2.0, 0, 0, 0.0, null));
        arrQ8Ds.add(new DataPoint(3, "没做过这些检查", 0.0, 0, 0, 0.0, null));
        arrQuestions.add(new Question(181,
                "您是否做过关节或滑囊的穿刺抽液检查，结果为？", 4, arrQ8Ds));

        //问题9
        ArrayList arrQ9Ds = new ArrayList<>();
        ArrayList arr9_img1 = new ArrayList<>();
        arr9_img1.add(new DataPoint(R.drawable.icon_ass_gouttwo_091, "", 0.0, 0, 0, 0.0, null));
        arrQ9Ds.add(new DataPoint(1, "做过，超声检查显示“双线征”", 2.0, 0, 0, 0.0, arr9_img1));

        ArrayList arr9_img2 = new ArrayList<>();
        arr9_img2.add(new DataPoint(R.drawable.icon_ass_gouttwo_092, "", 0.0, 0, 0, 0.0, null));
        arrQ9Ds.add(new DataPoint(2, "做过，CT检查显示尿酸盐沉积", 2.0, 0, 0, 0.0, arr9_img2));

        arrQ9Ds.add(new DataPoint(3, "做过，没有以上表现", 0.0, 0, 0, 0.0, null));
        arrQ9Ds.add(new DataPoint(4, "没做过这些检查", 0.0, 0, 0, 0.0, null));
        arrQuestions.add(new Question(182,
                "您是否做过超声或双能CT检查，结果为？", 10, arrQ9Ds));

        //问题10
        ArrayList arrQ10Ds = new ArrayList<>();
        ArrayList arr10_img1 = new ArrayList<>();
        arr10_img1.add(new DataPoint(R.drawable.icon_ass_gouttwo_101, "", 0.0, 0, 0, 0.0, null));
        arrQ10Ds.add(new DataPoint(1, "做过，结果显示关节侵蚀(骨质破坏，伴有硬化和突出的边缘，呈悬垂样边缘)", 4.0, 0, 0, 0.0, arr10_img1));

        arrQ10Ds.add(new DataPoint(2, "做过，未发现前述关节侵蚀现象", 0.0, 0, 0, 0.0, null));
        arrQ10Ds.add(new DataPoint(3, "没做过这项检查", 0.0, 0, 0, 0.0, null));
        arrQuestions.add(new Question(183,
                "您是否做过手或足的受累关节X光检查，结果为？", 4, arrQ10Ds));


        // A new list is built on every call, so callers can modify it without affecting later
        // calls.
        return arrQuestions;
    }

    /**
     * 标准痛风风险评估问题计算方式
     */
    public static void scoreAssessment(EvaluateResult res) {

        // sa collects the points from all answers. uricacid keeps the last value parsed for
        // question 180 and stays 0 when that question is unanswered, so the conclusion then treats
        // the level as within 420.
        double sa = 0;  //总得分
        double uricacid = 0;

        // The unchecked cast means each element of answerList must be a QuestionAnswer, or the
        // loop throws ClassCastException. The point total does not depend on the order of the
        // answers.
        for (QuestionAnswer qa : (ArrayList<QuestionAnswer>) res.answerList) {

            // A null or empty answer is skipped, so an unanswered question adds nothing and, for
            // 180, leaves uricacid unchanged.
            if (TextUtils.isEmpty(qa.answer)) {
                continue;
            }

            // Ids outside 174 to 183 match no case and are ignored. A token that is not an integer
            // (or, for 180, not a number) makes valueOf throw NumberFormatException, which leaves
            // scoreType21 and hint unset.
            switch (qa.questionId) {
                case 174:   //您是否至少出现过一次外周关节（主要是指四肢关节）发作性的肿胀、疼痛或者触压痛？
                    // 1.是：0分
                    if (Integer.valueOf(qa.answer) == 1) {
                        sa += 0;
                    }
                    break;
                case 175:   //您是否做过肿胀关节穿刺、抽液检查，医生告诉您，在您的病灶中发现了尿酸盐晶体（简称为“MSU”）？
                    // 1.是：14分
                    if (Integer.valueOf(qa.answer) == 1) {
                        sa += 14;
                    }
                    break;
                case 176:   //您的以下哪些关节，曾经发作过肿胀、疼痛或触压痛等症状？
                    // 1.第一跖趾关节：2分
                    // 2.足中段、踝关节：1分，如果两个关节都出现过，按1分计
                    // 3.膝关节、其他关节或滑囊、没有任何关节或滑囊：0分
                    // 只选一项时不计分
                {
                    // A single selection earns nothing, even option 1. The continue just moves on
                    // to the next answer.
                    String[] arrQ3 = qa.answer.split(",");
                    if (arrQ3.length == 1) {
                        int sQ3 = Integer.valueOf(arrQ3[0]);
                        if (sQ3 == 0) {
                            sa += 0;
                        }
                        continue;
                    }

                    boolean isQ3A2 = false;
                    // Option 1 adds 2 each time it appears, while options 2 and 3 share one point
                    // guarded by isQ3A2. For example, "1,2,3" gives 2 + 1 = 3, and "2,3" gives 1.
                    for (int i = 0; i < arrQ3.length; i += 1) {
                        if (Integer.valueOf(arrQ3[i]) == 1) {
                            sa += 2;
                        } else if (Integer.valueOf(arrQ3[i]) == 2 || Integer.valueOf(arrQ3[i]) == 3) {
                            if (!isQ3A2) {
                                sa += 1;
                                isQ3A2 = true;
                            } else {
                                sa += 0;
                            }
                        } else {
                            sa += 0;
                        }
                    }
                }
                    break;
                case 177:   //您在上一题中所选的受累关节中，出现过以下哪些症状？
                    // 首个选项不是“以上都没有”时，每个所选选项计1分
                {
                    String[] arrQ4 = qa.answer.split(",");
                    for (int i = 0; i < arrQ4.length; i += 1) {
                        // The test reads the first token, not the current one. When the first
                        // token is non-zero, every token counts once, a trailing 0 included, so
                        // "1,3" adds 2, "1,0" adds 2, "0,1" adds 0, and a single "2" adds 1.
                        sa += (Integer.valueOf(arrQ4[0]) == 0) ? 0 : 1;
                    }
                }
                    break;
                case 178:   //无论是否经过抗炎治疗，您的关节疼痛发病时，符合以下哪些特点？
                    // 1.选项1、2、3中任意两项同时出现：1分
                    // 2.选项4与选项1或选项2同时出现：2分
                    // 3.其他情况（含只选一项）：0分
                {
                    boolean isQ5Q1 = false, isQ5Q2 = false, isQ5Q3 = false, isQ5Q4 = false;
                    String[] arrQ5 = qa.answer.split(",");
                    // As with 176, a single selection scores 0, and the continue skips the flag
                    // checks.
                    if (arrQ5.length == 1) {
                        sa += 0;
                        continue;
                    }

                    for (int i = 0; i < arrQ5.length; i += 1) {
                        // Any other token, such as 0, sets no flag.
                        switch (Integer.valueOf(arrQ5[i])) {
                            case 1:     //关节疼痛在24小时内达到高峰
                                isQ5Q1 = true;
                                break;
                            case 2:     //发作两周内（含两周），关节疼痛消失
                                isQ5Q2 = true;
                                break;
                            case 3:     //只发作过一次，之后关节症状完全缓解
                                isQ5Q3 = true;
                                break;
                            case 4:     //发作过两次及以上，在两次发作间隙，关节症状完全缓解
                                isQ5Q4 = true;
                                break;
                            default:
                                sa += 0;
                                break;
                        }
                    }

                    // Pairs among options 1, 2 and 3 are tested first, so "1,2,4" scores 1 rather
                    // than 2. The three-way term is already covered by its pairs. The 2-point
                    // branch needs 4 together with 1 or 2, so "3,4" scores 0.
                    if ((isQ5Q1 && isQ5Q2) || (isQ5Q1 && isQ5Q3) ||
                            (isQ5Q2 && isQ5Q3) || (isQ5Q1 && isQ5Q2 && isQ5Q3)) {
                        sa += 1;
                    } else if ((isQ5Q1 && isQ5Q4) || (isQ5Q2 && isQ5Q4) ||
                            (isQ5Q1 && isQ5Q2 && isQ5Q4)) {
                        sa += 2;
                    } else {
                        //无
                        sa += 0;
                    }
                }
                    break;
                case 179:   //您的关节、耳廓、指腹、肌腱或肘关节鹰嘴粘液囊等身体部位中，是否出现过痛风石？
                    // 1.是：4分
                    // 如果有多个选项都选择是，只累加一次
                {
                    String[] arrQ6 = qa.answer.split(",");
                    // A single selection scores 4 unless it is option 0. Any multi-selection adds
                    // 4 exactly once, whatever ids it holds; for example, "1,2,5" adds 4.
                    if (arrQ6.length == 1) {
                        sa += (Integer.valueOf(arrQ6[0]) == 0) ? 0 : 4;
                        continue;
                    }

                    sa += 4;
                }
                    break;
                case 180:   //您曾经所做的血尿酸检查，最高值为？umol/L
                    // 1.< 240umol/l:-4分
                    // 2.≥240-360umol/l:0分
                    // 3.≥360-480umol/l:2分
                    // 4.≥480-600umol/l:3分
                    // 5.≥600umol/l:4分
                {
                    // The value is parsed as a double, so decimal readings are accepted. Each
                    // band's lower bound is inclusive: 360 adds 2, 400 adds 2, and 239.9 subtracts
                    // 4.
                    uricacid = Double.valueOf(qa.answer);
                    if (uricacid < 240) {
                        sa += -4;
                    } else if (uricacid >= 240 && uricacid < 360) {
                        sa += 0;
                    } else if (uricacid >= 360 && uricacid < 480) {
                        sa += 2;
                    } else if (uricacid >= 480 && uricacid < 600) {
                        sa += 3;
                    } else if (uricacid >= 600) {
                        sa += 4;
                    }
                }
                    break;
                case 181:   //您是否做过关节或滑囊的穿刺抽液检查，结果为？
                    // 1.做过，显示尿酸盐晶体（MSU）阳性：12分
                    // 2.做过，显示尿酸盐晶体（MSU）阴性：-2分
                    // 3.没做过这些检查：0分
                {
                    // Any other value, such as 3, adds nothing.
                    if (Integer.valueOf(qa.answer) == 1) {
                        sa += 12;
                    } else if (Integer.valueOf(qa.answer) == 2) {
                        sa += -2;
                    } else {
                        sa += 0;
                    }
                }
                    break;
                case 182:   //您是否做过超声或双能CT检查，结果为？
                    // 1.做过，超声检查显示“双线征”：2分
                    // 2.做过，CT检查显示尿酸盐沉积：2分
                    // 3.做过，没有以上表现：0分
                    // 4.没做过这些检查：0分
                    // 如果上述两项检查都选择有，则只算一次；只选一项时不计分
                {
                    String[] arrQ9 = qa.answer.split(",");
                    // A single selection earns nothing, even option 1 or 2.
                    if (arrQ9.length == 1) {
                        if ((Integer.valueOf(arrQ9[0]) == 0) || (Integer.valueOf(arrQ9[0]) == 3)) {
                            sa += 0;
                        }
                        continue;
                    }

                    boolean isQ9A = false;
                    // Options 1 and 2 share one 2-point award through isQ9A, so "1,2" adds 2, and
                    // "1,3" also adds 2.
                    for (int i = 0; i < arrQ9.length; i += 1) {
                        if ((Integer.valueOf(arrQ9[i]) == 1) || (Integer.valueOf(arrQ9[i]) == 2)) {
                            if (!isQ9A) {
                                sa += 2;
                                isQ9A = true;
                            } else {
                                sa += 0;
                            }
                        } else {
                            sa += 0;
                        }
                    }
                }
                    break;
                case 183:   //您是否做过手或足的受累关节X光检查，结果为？
                    // 1.做过，结果显示关节侵蚀(骨质破坏，伴有硬化和突出的边缘，呈悬垂样边缘)：4分
                    // 2.做过，未发现前述关节侵蚀现象：0分
                    // 3.没做过这项检查：0分
                {
                    // Only option 1 scores; options 2 and 3 add nothing.
                    if (Integer.valueOf(qa.answer) == 1) {
                        sa += 4;
                    } else {
                        sa += 0;
                    }
                }
                    break;
            }
        }

        // The total is stored before the hint is chosen. For example, answering 175 with 1 (14
        // points) plus a uric acid reading of 500 gives 14 and above 420, which selects the last
        // message. A reading of exactly 420 counts as at target.
        res.scoreType21 = sa;
        // 按总分是否达到8分、血尿酸最高值是否超过420umol/L给出结论
        if ((sa < 8) && (uricacid <= 420)) {
            res.hint = "痛风发作风险较小，血尿酸控制已达标。";
        } else if ((sa < 8) && (uricacid > 420)) {
            res.hint = "痛风发作风险较小，血尿酸控制未达标。";
        } else if ((sa >= 8) && (uricacid <= 420)) {
            res.hint = "痛风发作风险较高，血尿酸控制已达标。";
        } else {
            res.hint = "痛风发作风险较高，血尿酸控制未达标。";
        }
    }

    /**
     * 生成标准痛风风险评估的评估报告
     *
     * @param arrQuestionAnswers 问卷中所有的问题选择的答案信息
     */
    public static EvaluateResult buildAssessment(ArrayList arrQuestions, ArrayList arrQuestionAnswers) {

        //构建评估报告
        EvaluateResult assm = new EvaluateResult();
        // evaluateType and flag take the same fixed values on every report from this method.
        // answerList holds the caller's list itself rather than a copy, so scoreAssessment reads
        // the caller's objects.
        assm.evaluateType = 10;     //标准痛风风险评估的评估类别
        assm.answerList = arrQuestionAnswers;
        // The creation time is the moment of the call, formatted with the pattern yyyyMMddHHmmss.
        assm.createDate = DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        assm.flag = 1;

        // This call must come after answerList is set, because scoreAssessment reads it; it fills
        // scoreType21 and hint on assm. Any exception thrown while scoring propagates out of
        // buildAssessment.
        scoreAssessment(assm);

        // adviceList is always left as an empty list. It is set after scoring, which does not use it.
        assm.adviceList = new ArrayList<>();

        // The returned report carries the answers, timestamp, score, hint and an empty advice
        // list.
        return assm;
    }

}
