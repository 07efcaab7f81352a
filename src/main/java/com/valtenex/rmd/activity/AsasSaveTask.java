/*
 * Turns the activity's questions into a list of QuestionAnswer entries, has
 * AxialSpondyloarthritisEvaluator build a report from them, submits that report and passes the
 * outcome back through the activity's handler. Results reach the activity only as handler
 * messages, what 1 for success and what 2 with an error string, which AsasHandler turns into the
 * result page or a toast.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.AxialSpondyloarthritisEvaluator;
import com.valtenex.rmd.assessment.OfflineDiagnosisSubmitter;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;

import java.util.ArrayList;
import java.util.Iterator;

class AsasSaveTask implements Runnable
{

    final DiaAsasActivity activity;

    AsasSaveTask(DiaAsasActivity diaasasactivity)
    {
        activity = diaasasactivity;
    }

    public void run()
    {
        ArrayList arraylist = new ArrayList();
        boolean flag = false;
        Question question;
        QuestionAnswer questionanswer;
        // One answer is added per question, in question order, at the end of each pass.
        for(Iterator iterator = activity.questions.iterator(); iterator.hasNext(); arraylist.add(questionanswer))
        {
            question = (Question)iterator.next();
            questionanswer = new QuestionAnswer();
            questionanswer.questionId = question.id;
            questionanswer.type = 9;
            // Type-5 questions take their typed number from the first option; "%.0f" rounds it to
            // a whole number in the default locale, so 7.6 becomes "8".
            if(question.type == 5)
            {
                if(question.options != null && question.options.size() > 0)
                    questionanswer.answer = String.format("%.0f", new Object[] {
                        Double.valueOf(((DataPoint)question.options.get(0)).ratio)
                    });
            } else
            {
                // Other questions answer with the id of the first option whose status is 1, or ""
                // when none is chosen; their options list must not be null.
                questionanswer.answer = "";
                Iterator iterator1 = question.options.iterator();
                do
                {
                    if(!iterator1.hasNext())
                        break;
                    DataPoint datapoint = (DataPoint)iterator1.next();
                    if(datapoint.status == 1)
                    {
                        questionanswer.answer = String.valueOf(datapoint.id);
                        break;
                    }
                } while(true);
            }
            // The scan over question 66 checks every option, so the flag is set whenever option id
            // 2 is chosen, whatever else is chosen.
            if(question.id == 66)
            {
                Iterator iterator2 = question.options.iterator();
                do
                {
                    if(!iterator2.hasNext())
                        break;
                    DataPoint datapoint1 = (DataPoint)iterator2.next();
                    if(datapoint1.status == 1 && datapoint1.id == 2)
                        flag = true;
                } while(true);
            }
        }

        // Option 2 on question 66 drops the answers to questions 67-71
        if(flag)
        {
            // Matches are gathered first and removed with removeAll afterwards, because removing
            // through the list while its iterator is open would throw
            // ConcurrentModificationException.
            ArrayList arraylist1 = new ArrayList();
            Iterator iterator3 = arraylist.iterator();
            do
            {
                if(!iterator3.hasNext())
                    break;
                QuestionAnswer questionanswer1 = (QuestionAnswer)iterator3.next();
                if(questionanswer1.questionId == 67 || questionanswer1.questionId == 68 || questionanswer1.questionId == 69 || questionanswer1.questionId == 70 || questionanswer1.questionId == 71)
                    arraylist1.add(questionanswer1);
            } while(true);
            arraylist.removeAll(arraylist1);
        }
        // The evaluator gets every question but only the answers that survived the filter; its
        // report is kept on the activity.
        activity.report = AxialSpondyloarthritisEvaluator.evaluate(activity.questions, arraylist);
        int i = (new OfflineDiagnosisSubmitter()).submit(activity.report);
        // The progress indicator is closed before any message is sent, whatever the outcome.
        activity.dismissProgress();
        // Code 1 means success; -1 and -2 each map to their own error string and any other code to
        // the default error, each sent as what 2 with the text in obj.
        switch(i)
        {
        default:
            String s2 = activity.getResources().getString(R.string.oper_error_default);
            Message message3 = activity.handler.obtainMessage();
            message3.obj = s2;
            message3.what = 2;
            activity.handler.sendMessage(message3);
            return;

        case 1:
            Message message2 = activity.handler.obtainMessage();
            message2.what = 1;
            activity.handler.sendMessage(message2);
            return;

        case -1: 
            String s1 = activity.getResources().getString(R.string.oper_error_save);
            Message message1 = activity.handler.obtainMessage();
            message1.obj = s1;
            message1.what = 2;
            activity.handler.sendMessage(message1);
            return;

        case -2: 
            String s = activity.getResources().getString(R.string.oper_error_moresyndata);
            Message message = activity.handler.obtainMessage();
            message.obj = s;
            message.what = 2;
            activity.handler.sendMessage(message);
            return;
        }
    }
}
