/*
 * Scores a fixed questionnaire on skin rash, ulcers, joints, serositis, urine, seizures, blood
 * counts and antibodies, and turns the total into a ChartData result. buildQuestionList supplies
 * questions 117 to 132 with their answer options. assessRisk reads the answers, adds at most one
 * point per criterion and reports a positive result at four or more points. The answer list itself
 * becomes the ChartData points, which buildRequestJson in OfflineDiagnosisSubmitter reads back as
 * QuestionAnswer objects. assessRisk never reads questionList, so scoring depends only on question
 * ids and answer strings.
 */
package com.valtenex.rmd.assessment;

import android.text.TextUtils;

import com.valtenex.rmd.model.ChartData;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class SkinRashScreener {

    /**
     * Answers are parsed with Integer.valueOf or Double.valueOf, so a non-numeric answer throws
     * NumberFormatException. Null or empty answers are skipped by TextUtils.isEmpty. Unknown ids
     * reach default and add nothing. Only the urine, blood-count and antibody groups carry flags,
     * so an ungrouped id that appears twice scores twice.
     */
    public static ChartData assessRisk(ArrayList questionList, ArrayList answerList) {
        int score = 0;
        ChartData chartData = new ChartData();
        // buildRequestJson sends count as diagnosis_type and average as score.
        chartData.count = 7;
        chartData.average = 0.0D;
        // The caller's list is stored by reference, so later changes to it show in the result.
        chartData.points = answerList;
        // This second-precision timestamp is sent as createdate.
        chartData.unit = DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmss");

        // Each flag lets its group of questions add to the score only once.
        boolean urineCounted = false;

        boolean antibodyCounted = false;

        boolean bloodCountCounted = false;

        Iterator iterator = answerList.iterator();
        while (iterator.hasNext()) {
            QuestionAnswer questionAnswer = (QuestionAnswer) iterator.next();
            if (!TextUtils.isEmpty(questionAnswer.answer)) {
                switch (questionAnswer.questionId) {
                    default:
                        break;
                    case 117:
                    case 118:
                    case 119:
                    case 121:
                    case 122:
                    case 132:
                        // For these questions option 1 is yes, the only answer worth a point.
                        if (Integer.valueOf(questionAnswer.answer).intValue() == 1) {
                            score++;
                        }
                        break;
                    case 120:
                        // Oral (1) and nasal (2) ulcers both score, as their option scores say.
                        if (Integer.valueOf(questionAnswer.answer).intValue() != 3) {
                            score++;
                        }
                        break;
                    case 126:
                        // Option 4 alone means none of the listed symptoms.
                        String[] selections = questionAnswer.answer.split(",");
                        // A multi-select answer arrives comma separated. For example, "1,3" splits
                        // into two items and scores, "2" alone scores, and "4" alone does not.
                        if (selections.length != 1) {
                            score++;
                        } else if (Integer.valueOf(selections[0]).intValue() != 4) {
                            score++;
                        }
                        break;
                    case 123:
                        // Questions 123, 124 and 125 form one urine criterion. urineCounted lets
                        // the first qualifying answer in list order score and ignores the rest.
                        // For example, 600 mg/24h at 123 adds a point, and a later ++++ at 124
                        // adds nothing.
                        double proteinValue = Double.valueOf(questionAnswer.answer).doubleValue();
                        if (!urineCounted && proteinValue > 500.0D) {
                            score++;
                            urineCounted = true;
                        }
                        break;
                    case 124:
                        // Only +++ (3) and ++++ (4) score, as their option scores say.
                        int protein = Integer.valueOf(questionAnswer.answer).intValue();
                        if (!urineCounted && (protein == 3 || protein == 4)) {
                            score++;
                            urineCounted = true;
                        }
                        break;
                    case 125:
                        if (!urineCounted && Integer.valueOf(questionAnswer.answer).intValue() == 1) {
                            score++;
                            urineCounted = true;
                        }
                        break;
                    case 127:
                        // A WBC below 3.0 ×10^9/L and a platelet count below 100 ×10^9/L share one
                        // blood-count point. For example, WBC 2.5 and PLT 80 together add only 1.
                        // A WBC of exactly 3.0 does not score.
                        double wbcValue = Double.valueOf(questionAnswer.answer).doubleValue();
                        if (!bloodCountCounted && wbcValue < 3.0D) {
                            score++;
                            bloodCountCounted = true;
                        }
                        break;
                    case 128:
                        double pltValue = Double.valueOf(questionAnswer.answer).doubleValue();
                        if (!bloodCountCounted && pltValue < 100.0D) {
                            score++;
                            bloodCountCounted = true;
                        }
                        break;
                    case 129:
                    case 130:
                    case 131:
                        // dsDNA, anti-Sm and antiphospholipid results share one point. Answer 1 is
                        // positive or raised, 2 negative and 3 not tested, so only 1 counts. ANA
                        // at 132 is scored separately in the yes/no case.
                        if (!antibodyCounted && Integer.valueOf(questionAnswer.answer).intValue() == 1) {
                            score++;
                            antibodyCounted = true;
                        }
                        break;
                }
            }
        }

        // Eleven criteria can score: six yes/no ids, ulcers, the 126 symptoms, urine, blood count
        // and antibodies. For example, facial rash, photosensitivity, an oral ulcer and a positive
        // dsDNA give 4. That sets average to 1.0 and a label saying the user may have systemic
        // lupus erythematosus. Three points give 0.0 and a label saying this cannot yet be judged.
        if (score >= 4) {
            chartData.average = 1.0D;
            chartData.label = "您可能患有系统性红斑狼疮。";

        } else {
            chartData.average = 0.0D;
            chartData.label = "尚无法判断您是否患有系统性红斑狼疮。";
        }

        return chartData;
    }


    /**
     * Questions are built in ascending id order, matching the cases in assessRisk. The first
     * DataPoint argument numbers the options the same way assessRisk compares them, for example 1
     * for yes and 2 for no. A third argument of 1.0 marks the options that assessRisk scores. The
     * third Question argument is 4 for single-choice questions, 5 for the three numeric lab
     * entries parsed as doubles, and 6 for question 126, the only answer assessRisk splits on
     * commas.
     */
    public static ArrayList buildQuestionList() {
        ArrayList<DataPoint> listPoint;
        ArrayList<Question> listQuestion = new ArrayList<Question>();


        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "是", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(2, "否", 0.0, 0, 0, 0.0, null));
        listQuestion.add(new Question(117, "您的面部是否存在扁平或高起的红斑，同时不伴瘙痒？", 4, listPoint));

        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "是", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(2, "否", 0.0, 0, 0, 0.0, null));
        listQuestion.add(new Question(118, "您的全身皮肤上，是否存在有这种特征的红斑：片状，高起于皮肤，粘附有角质脱屑和毛囊栓；或者发生萎缩性瘢痕？", 4, listPoint));

        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "是", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(2, "否", 0.0, 0, 0, 0.0, null));
        listQuestion.add(new Question(119, "您晒过太阳后是否出现过严重的红斑、皮疹等光敏反应？", 4, listPoint));

        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "口腔溃疡", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(2, "鼻粘膜溃疡 ", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(3, "没有 ", 0.0, 0, 0, 0.0, null));
        listQuestion.add(new Question(120, "您是否有以下无痛性溃疡？", 4, listPoint));

        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "是", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(2, "否", 0.0, 0, 0, 0.0, null));
        listQuestion.add(new Question(121, "您是否有两个以上的外周关节出现压痛、肿胀或积液？", 4, listPoint));

        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "是", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(2, "否", 0.0, 0, 0, 0.0, null));
        listQuestion.add(new Question(122, "您是否经医生证实，存在胸膜炎或心包炎？", 4, listPoint));

        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "mg/24h", 0.0, 10000, 0, 0.0, null));
        // Numeric questions carry a single DataPoint whose label is the unit the entered value is
        // read in.
        listQuestion.add(new Question(123, "您检查的24h尿蛋白结果", 5, listPoint));

        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "+", 0.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(2, "++", 0.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(3, "+++", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(4, "++++", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(5, "阴性", 0.0, 0, 0, 0.0, null));
        listQuestion.add(new Question(124, "您检查的尿蛋白结果", 4, listPoint));

        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "是", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(2, "否", 0.0, 0, 0, 0.0, null));
        listQuestion.add(new Question(125, "您的尿常规检查中是否提示存在管型？", 4, listPoint));

        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "口吐白沫、抽搐", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(2, "羊角风或羊癫疯", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(3, "性格及意识改变", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(4, "以上都没有", 0.0, 0, 0, 0.0, null));
        listQuestion.add(new Question(126, "您近期是否出现过以下情况？", 6, listPoint));

        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "×10^9/L", 0.0, 100, 0, 0.0, null));
        listQuestion.add(new Question(127, "您检查的白细胞（WBC）结果", 5, listPoint));

        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "×10^9/L", 0.0, 10000, 0, 0.0, null));
        listQuestion.add(new Question(128, "您检查的血小板（PLT）结果", 5, listPoint));

        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "阳性或高于正常", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(2, "阴性或正常", 0.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(3, "未检查", 0.0, 0, 0, 0.0, null));
        listQuestion.add(new Question(129, "您检查dsDNA抗体的结果", 4, listPoint));

        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "阳性或高于正常", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(2, "阴性或正常", 0.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(3, "未检查", 0.0, 0, 0, 0.0, null));
        listQuestion.add(new Question(130, "您检查抗Sm抗体的结果", 4, listPoint));

        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "阳性或高于正常", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(2, "阴性或正常", 0.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(3, "未检查", 0.0, 0, 0, 0.0, null));
        listQuestion.add(new Question(131, "您检查抗磷脂抗体的结果", 4, listPoint));

        // ANA uses the antibody option layout, but its id falls in the yes/no case, so only option
        // 1 scores there too.
        listPoint = new ArrayList<DataPoint>();
        listPoint.add(new DataPoint(1, "阳性或高于正常", 1.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(2, "阴性或正常", 0.0, 0, 0, 0.0, null));
        listPoint.add(new DataPoint(3, "未检查", 0.0, 0, 0, 0.0, null));
        listQuestion.add(new Question(132, "您的抗核抗体（ANA）检查结果", 4, listPoint));

        return listQuestion;
    }
}
