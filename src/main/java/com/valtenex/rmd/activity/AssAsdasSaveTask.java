/*
 * As a Runnable, turns each of the activity's questions into a QuestionAnswer, scores them with
 * DiseaseActivityScore into activity.report, and saves that report through EvaluateReportStore.
 * The outcome goes back only through activity.handler: what 1 on success, or what 2 with a
 * localized error string in obj.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.DiseaseActivityScore;
import com.valtenex.rmd.assessment.EvaluateReportStore;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;

import java.util.ArrayList;

class AssAsdasSaveTask implements Runnable
{
    final AssAsdasActivity activity;

    AssAsdasSaveTask( AssAsdasActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // 剥离答案
        ArrayList<QuestionAnswer> answerList = new ArrayList<QuestionAnswer>();
        // Every question yields exactly one answer of type 10. Only questions 87, 83 to 86 and 88
        // get an answer string, taken from the ratio of their first option; the rest are added
        // with no answer string assigned.
        for ( Question q : (ArrayList<Question>) activity.questions )
        {
            QuestionAnswer answer = new QuestionAnswer();
            answer.questionId = q.id;
            answer.type = 10;
            // Question 87 keeps two decimals, e.g. a ratio of 3.456 becomes "3.46". A null or
            // empty option list leaves the answer unset.
            if ( q.id == 87 )
            {
                if ( q.options != null && q.options.size() > 0 )
                {
                    // 将选项的ratio转换为answer反存
                    answer.answer = String
                            .format( "%.2f", ( (DataPoint) q.options.get( 0 ) ).ratio );
                }
            }
            else if ( q.id == 88 || q.id == 83 || q.id == 84 || q.id == 85
                    || q.id == 86 )
            {
                // These questions are stored as whole numbers, and "%.0f" rounds half up, so a
                // ratio of 6.5 becomes "7".
                if ( q.options != null && q.options.size() > 0 )
                {
                    // 将选项的ratio转换为answer反存
                    answer.answer = String
                            .format( "%.0f", ( (DataPoint) q.options.get( 0 ) ).ratio );
                }
            }

            answerList.add( answer );

        }
        
        // 计算病情结果
        activity.report = DiseaseActivityScore.calculateResult(
                activity.questions, answerList );

        // The report is computed before saving, so activity.report holds the score even when the
        // save fails.
        EvaluateReportStore store = new EvaluateReportStore();
        // A return of 1 is success, and -1 and -2 map to specific error strings. Any other code
        // falls through to the default error text.
        int returnValue = store.saveAndQueue( activity.report, true );

        // The progress dialog is closed before any message is posted, on the success path and the
        // failure path alike.
        activity.dismissProgress();
        String strMessage = null;
        switch ( returnValue )
        {
        case -1:
            strMessage = activity.getResources().getString(
                    R.string.oper_error_save );
            break;
        case -2:
            strMessage = activity.getResources().getString(
                    R.string.oper_error_moresyndata );
            break;
        case 1:
            Message msg = activity.handler.obtainMessage();
            msg.what = 1;
            activity.handler.sendMessage( msg );
            // Returning here means the shared what 2 message below is sent only for failures.
            return;
        default:
            strMessage = activity.getResources().getString(
                    R.string.oper_error_default );
            break;
        }

        Message msg = activity.handler.obtainMessage();
        msg.obj = strMessage;
        msg.what = 2;
        activity.handler.sendMessage( msg );
    }
}
