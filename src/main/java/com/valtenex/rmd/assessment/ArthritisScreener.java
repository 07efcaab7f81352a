/*
 * Scores a rheumatoid arthritis questionnaire. buildQuestions defines the questions with their
 * option ids and scores, and evaluate takes that list plus the user's answers and returns a
 * ChartData holding a yes/no verdict. evaluate first reads question 21's option tree to learn
 * which joints count as small. It then walks the answers, adding option scores, joint points and
 * at most one acute-phase point. The two methods share no state, but evaluate hard-codes many
 * question and option ids from buildQuestions, so changing an id in one place means changing it in
 * the other.
 */
package com.valtenex.rmd.assessment;

import android.text.TextUtils;

import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.model.ChartData;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Holds only static methods and no fields, so nothing has to be set up or called first.
 */
public class ArthritisScreener {

    /**
     * questions is expected to be the list from buildQuestions, and userAnswers a list of
     * QuestionAnswer whose answer is an option id, a comma list of ids or a typed number. Answers
     * are parsed with Integer.valueOf, so a non-numeric answer throws NumberFormatException.
     * Unanswered questions keep the defaults below: age 0, male, CRP negative, ESR 0 and no
     * joints.
     */
    public static ChartData evaluate(ArrayList questions, ArrayList userAnswers){
        int age = 0;

        int joints = 0;
        // Ids of the joints ticked in question 21; it stays empty when that question has no
        // answer, and the joint loop further down then does nothing.
        String inflammatoryJoints[] = new String[0];
        boolean isFemale = false;
        boolean isCRPPositive = false;
        int esr = 0;
        double score = 0;
        double serologyScore = 0;




        ArrayList joints2ListForSearch = new ArrayList();
        //收集小关节（腕、手指、脚趾，不含脚踝），方便后面查找
        for(Object object:questions){
            Question question = (Question)object;
            // Only question 21 carries the joint tree. Groups 29, 30, 43 and 44 are expanded one
            // level, so only their children enter the list, and the wrists 3 and 7 are added as
            // themselves.
            if(question.id == 21){
                for(Object item:question.options){
                    DataPoint dataPoint = (DataPoint)item;
                    switch (dataPoint.id){
                        case 29:
                        case 30:
                            joints2ListForSearch.addAll(dataPoint.items);
                            break;
                        case 43:
                            for(Object object1:dataPoint.items){
                                DataPoint itemPoint = (DataPoint) object1;
                                // Id 41 is the left ankle inside group 43; skipping it keeps
                                // ankles out of the small-joint count, and id 42 does the same for
                                // the right foot.
                                if(itemPoint.id == 41) continue;
                                joints2ListForSearch.add(itemPoint);
                            }
                            break;
                        case 44:
                            for(Object object1:dataPoint.items){
                                DataPoint itemPoint = (DataPoint) object1;
                                if(itemPoint.id == 42) continue;
                                joints2ListForSearch.add(itemPoint);
                            }
                            break;
                        case 3:
                        case 7:
                            joints2ListForSearch.add(dataPoint);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        for(Object object:userAnswers){
            QuestionAnswer questionAnswer = (QuestionAnswer)object;
            // A skipped question leaves its default in place instead of reaching Integer.valueOf
            // with an empty string.
            if(TextUtils.isEmpty(questionAnswer.answer)) continue;
            switch (questionAnswer.questionId){
                case 21:
                    String joints_24 = questionAnswer.answer;
                    // The split does no trimming, so an element such as " 3" would later fail in
                    // Integer.valueOf.
                    inflammatoryJoints = joints_24.split(",");
                    break;
                case 22:
                    String joints_25 = questionAnswer.answer;
                    joints = Integer.valueOf(joints_25);
                    break;
                case 28:
                    String gender = questionAnswer.answer;
                    int genderId = Integer.valueOf(gender);
                    // Only option 72 counts as male; any other id, including 73, sets female.
                    isFemale = genderId == 72 ? false : true;
                    break;
                case 29:
                    age = Integer.valueOf(questionAnswer.answer);
                    break;
                case 30:
                    String potential28 = questionAnswer.answer;
                    int potentialAnswerId28 = Integer.valueOf(potential28);
                    // Option 74 is the positive CRP answer; any other id leaves CRP negative, and
                    // the ESR check below then decides the point.
                    isCRPPositive = potentialAnswerId28 == 74 ? true : false;
                    break;
                case 31:
                    String esrAnswer = questionAnswer.answer;
                    esr = Integer.valueOf(esrAnswer);
                    break;
                default:
                    // Questions 20, 25, 26, 27 and 32 land here and add the score of the chosen
                    // option, except that 26 and 27 together count only their higher score.
                    // For example, RF positive gives 3, CCP weak positive gives 2, and six
                    // weeks or more gives 1. An id that matches no option adds nothing.
                    for(Object question:questions){
                        Question question1 = (Question)question;
                        if(question1.id == questionAnswer.questionId){
                            for(Object object1:question1.options){
                                DataPoint dataPoint = (DataPoint)object1;
                                int answerId = Integer.valueOf(questionAnswer.answer);
                                if(answerId == dataPoint.id){
                                    if(questionAnswer.questionId == 26 || questionAnswer.questionId == 27){
                                        serologyScore = Math.max(serologyScore, dataPoint.score);
                                    }else{
                                        score += dataPoint.score;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    break;
            }
        }

        // Adding this after the loop caps RF and CCP together at 3, whatever order their answers
        // arrive in.
        score += serologyScore;

        // Extra joints from question 22 enter only this total, which matters only for the 5-point
        // branch.
        int jointsInflammatory = inflammatoryJoints.length + joints;
        int jointCount = 0;
        for(int i = 0; i < inflammatoryJoints.length; i++){
            int point = Integer.valueOf(inflammatoryJoints[i]);
            for(Object object:joints2ListForSearch){
                DataPoint dataPoint = (DataPoint)object;
                if(point == dataPoint.id){
                    jointCount++;
                    break;
                }
            }
        }
        // Ticked ids not found in the small-joint list, such as shoulders, elbows, knees, hips or
        // ankles.
        int normalJoints = inflammatoryJoints.length - jointCount;


        // Only the first matching branch scores. Example: 3 small joints plus 9 extra gives a
        // total of 12, above 10 and with a small joint, so 5; 4 small joints and no extras gives
        // 3; 2 small joints gives 2; only a shoulder and a knee gives normalJoints 2 and 1; a
        // single large joint gives 0.
        if(jointsInflammatory > 10 && jointCount > 0){
            score += 5;
        }else if(jointCount >= 4){
            score += 3;
        }else if(jointCount >= 1 && jointCount <= 3){
            score += 2;
        }else if(normalJoints >= 2){
            score += 1;
        }
        // A positive CRP gives the acute-phase point outright; only when it is not positive is ESR
        // compared with a threshold chosen by age and sex.
        if(isCRPPositive == true){
            score += 1;
        }else{
            // Any age up to 14 falls here, including the default 0 from an unanswered age
            // question, and sex is ignored in this band.
            if(age <= 14){
                if(esr > 10){
                    score += 1;
                }
            }else if(age <= 50){
                if(isFemale == false){
                    if(esr > 15){
                        score += 1;
                    }
                }else{
                    if(esr > 20){
                        score += 1;
                    }
                }
            }else if(age > 50 && age <= 85){
                if(isFemale == false){
                    if(esr > 20){
                        score += 1;
                    }
                }else{
                    if(esr > 30){
                        score += 1;
                    }
                }
            }else {
                if(isFemale == false){
                    if(esr > 30){
                        score += 1;
                    }
                }else{
                    if(esr > 42){
                        score += 1;
                    }
                }
            }

        }

        // count is always 2 and average carries the result flag, 1 or 0; points refers to the same
        // answer list the caller passed in.
        ChartData chartData = new ChartData();
        chartData.count = 2;
        chartData.average = 0;
        chartData.points = userAnswers;
        // The evaluation time, as fourteen digits from year down to second, is kept in unit.
        String date = DateFormatUtils.formatDate(new Date(),"yyyyMMddHHmmss");
        chartData.unit = date;
        // The highest reachable score is 5 + 3 + 1 + 1 = 10.
        if(score >= 6){
            chartData.average = 1;
            chartData.label = "您可能患有类风湿关节炎。";
        }else{
            chartData.average = 0;
            chartData.label = "您目前的情况不符合类风湿关节炎诊断标准。";
        }
        return chartData;
    }





    /**
     * 构建类风湿关节炎诊断标准问题数组
     */
    public  static ArrayList buildQuestions(){
        ArrayList arrayList = new ArrayList();//所有问题
        ArrayList items;//一个选择题的选项数组

        // These options carry score 0, so question 20 adds nothing through evaluate's default
        // branch; question 25 below is the same.
        items = new ArrayList();
        items.add(new DataPoint(80,"是",0,0,0,0,null));
        items.add(new DataPoint(81,"否",0,0,0,0,null));
        Question symptomsQuestion = new Question(20,"您是否至少有一个关节肿胀或疼痛，且已经通过影像学检查，证实就是滑膜炎？",4, items);
        arrayList.add(symptomsQuestion);

        //关节疼痛肿胀数组
        items = new ArrayList();

        // These ids are what question 21's answer lists. evaluate hard-codes wrists 3 and 7, hand
        // groups 29 and 30, foot groups 43 and 44, and ankles 41 and 42. Ids must stay unique
        // across the whole tree, because the small-joint lookup matches by id alone.
        items.add(new DataPoint(1, "左肩", 0, 0, 0, 0, null));
        items.add(new DataPoint(2, "左肘", 0, 0, 0, 0, null));
        items.add(new DataPoint(3, "左腕", 0, 0, 0, 0, null));

        ArrayList items1 = new ArrayList();
        items1.add(new DataPoint(9, "小指中", 0, 0, 0, 0, null));
        items1.add(new DataPoint(10, "小指根", 0, 0, 0, 0, null));
        items1.add(new DataPoint(11, "无名指中", 0, 0, 0, 0, null));
        items1.add(new DataPoint(12, "无名指根", 0, 0, 0, 0, null));
        items1.add(new DataPoint(13, "中指中", 0, 0, 0, 0, null));
        items1.add(new DataPoint(14, "中指根", 0, 0, 0, 0, null));
        items1.add(new DataPoint(15, "食指中", 0, 0, 0, 0, null));
        items1.add(new DataPoint(16, "食指根", 0, 0, 0, 0, null));
        items1.add(new DataPoint(17, "拇指中", 0, 0, 0, 0, null));
        items1.add(new DataPoint(18, "拇指根", 0, 0, 0, 0, null));

        // The hand group nests its finger joints as child items, and evaluate adds every one of
        // these children to the small-joint list.
        items.add(new DataPoint(29, "左手", 0, 0, 0, 0, items1));

        items.add(new DataPoint(4, "左膝", 0, 0, 0, 0, null));
        items.add(new DataPoint(5, "右肩", 0, 0, 0, 0, null));
        items.add(new DataPoint(6, "右肘", 0, 0, 0, 0, null));
        items.add(new DataPoint(7, "右腕", 0, 0, 0, 0, null));

        items1 = new ArrayList();
        items1.add(new DataPoint(19, "拇指中", 0, 0, 0, 0, null));
        items1.add(new DataPoint(20, "拇指根", 0, 0, 0, 0, null));
        items1.add(new DataPoint(21, "食指中", 0, 0, 0, 0, null));
        items1.add(new DataPoint(22, "食指根", 0, 0, 0, 0, null));
        items1.add(new DataPoint(23, "中指中", 0, 0, 0, 0, null));
        items1.add(new DataPoint(24, "中指根", 0, 0, 0, 0, null));
        items1.add(new DataPoint(25, "无名指中", 0, 0, 0, 0, null));
        items1.add(new DataPoint(26, "无名指根", 0, 0, 0, 0, null));
        items1.add(new DataPoint(27, "小指中", 0, 0, 0, 0, null));
        items1.add(new DataPoint(28, "小指根", 0, 0, 0, 0, null));

        items.add(new DataPoint(30, "右手", 0, 0, 0, 0, items1));


        items.add(new DataPoint(8, "右膝", 0, 0, 0, 0, null));


        items.add(new DataPoint(39, "左髋", 0, 0, 0, 0, null));


        items1 = new ArrayList();
        // The ankle sits inside the foot group, but evaluate excludes it from the small joints by
        // its id 41.
        items1.add(new DataPoint(41, "左脚踝", 0, 0, 0, 0, null));
        items1.add(new DataPoint(31, "左脚趾2", 0, 0, 0, 0, null));
        items1.add(new DataPoint(32, "左脚趾3", 0, 0, 0, 0, null));
        items1.add(new DataPoint(33, "左脚趾4", 0, 0, 0, 0, null));
        items1.add(new DataPoint(34, "左脚趾5", 0, 0, 0, 0, null));

        items.add(new DataPoint(43, "左脚", 0, 0, 0, 0, items1));


        items.add(new DataPoint(40, "右髋", 0, 0, 0, 0, null));


        items1 = new ArrayList();
        items1.add(new DataPoint(42, "右脚踝", 0, 0, 0, 0, null));
        items1.add(new DataPoint(35, "右脚趾2", 0, 0, 0, 0, null));
        items1.add(new DataPoint(36, "右脚趾3", 0, 0, 0, 0, null));
        items1.add(new DataPoint(37, "右脚趾4", 0, 0, 0, 0, null));
        items1.add(new DataPoint(38, "右脚趾5", 0, 0, 0, 0, null));

        items.add(new DataPoint(44, "右脚", 0, 0, 0, 0, items1));

        symptomsQuestion = new Question(21, "选择您肿胀疼痛的关节", 1, items);
        arrayList.add(symptomsQuestion);

        //肿胀疼痛关节总数
        items = new ArrayList();
        // A single option for a typed count; evaluate parses question 22's answer directly as an
        // integer and never matches it against this option.
        items.add(new DataPoint(1,"个", 0, 78, 0, 0, null));
        symptomsQuestion = new Question(22, "除以上关节外还有几个关节出现肿胀或疼痛现象？(若没有可直接点下一步)", 5, items);
        arrayList.add(symptomsQuestion);

        items = new ArrayList();
        items.add(new DataPoint(82, "是", 0, 0, 0, 0, null));
        items.add(new DataPoint(83, "否", 0, 0, 0, 0, null));
        symptomsQuestion = new Question(25, "您做过血液检查吗？", 4, items);
        arrayList.add(symptomsQuestion);

        items = new ArrayList();
        // The third argument is the score evaluate reads. Questions 26 and 27 count only their
        // higher score, so both positive gives 3, not 6.
        items.add(new DataPoint(62, "阳性", 3, 0, 0, 0, null));
        items.add(new DataPoint(63, "弱阳性", 2, 0, 0, 0, null));
        items.add(new DataPoint(64, "阴性", 0, 0, 0, 0, null));
        symptomsQuestion = new Question(26, "类风湿因子（RF）（若不知道可直接点下一步）", 4, items);
        arrayList.add(symptomsQuestion);

        items = new ArrayList();
        items.add(new DataPoint(67, "阳性", 3, 0, 0, 0, null));
        items.add(new DataPoint(68, "弱阳性", 2, 0, 0, 0, null));
        items.add(new DataPoint(69, "阴性", 0, 0, 0, 0, null));
        symptomsQuestion = new Question(27, "抗环瓜氨酸肽抗体（CCP）（若不知道可直接点下一步）", 4, items);
        arrayList.add(symptomsQuestion);

        items = new ArrayList();
        // This score of 1 is not read, because evaluate handles question 30 in its own case and
        // adds the point through the CRP check.
        items.add(new DataPoint(74, "阳性（>10mg/L）", 1, 0, 0, 0, null));
        items.add(new DataPoint(75, "阴性（<=10mg/L）", 0, 0, 0, 0, null));
        symptomsQuestion = new Question(30, "您最近的C反应蛋白（CRP）检测报告结果是什么？（若不知道可直接点下一步）", 4, items);
        arrayList.add(symptomsQuestion);

        items = new ArrayList();
        // As with question 22, the typed ESR value is parsed straight from the answer.
        items.add(new DataPoint(1,"mm/小时", 0, 250, 0, 0, null));
        symptomsQuestion = new Question(31, "您最近的血沉（ESR）检验报告结果是什么？（若不知道可直接点下一步）", 5, items);
        arrayList.add(symptomsQuestion);

        items = new ArrayList();
        // evaluate treats only id 72 as male.
        items.add(new DataPoint(72, "男",0, 0, 0, 0, null));
        items.add(new DataPoint(73, "女",0,0, 0, 0, null));
        symptomsQuestion = new Question(28, "您的性别是？",4,items);
        arrayList.add(symptomsQuestion);

        items = new ArrayList();
        // The typed age is parsed directly and picks the ESR band in evaluate.
        items.add(new DataPoint(1, "岁",0,200, 0, 0, null));
        symptomsQuestion = new Question(29, "您的年龄是？",5,items);
        arrayList.add(symptomsQuestion);

        items = new ArrayList();
        // Scored through evaluate's default branch: id 78 adds 1 and id 79 adds 0.
        items.add(new DataPoint(78, ">=6周", 1, 0, 0, 0,null));
        items.add(new DataPoint(79, "<6周或没有症状", 0, 0, 0, 0,null));
        symptomsQuestion = new Question(32, "症状持续了多少周？",4,items);
        arrayList.add(symptomsQuestion);

        // evaluate finds questions by id, so the order of this list does not affect scoring.
        return arrayList;
    }


}
