/*
 * Copies a number typed on the current page into the first option of its question, capping it at
 * that option's count. Only steps 1 and 5 are handled, the field's tag holds the index into
 * activity.questions, and AsasSaveTask later formats the stored ratio as the answer of type-5
 * questions.
 */
package com.valtenex.rmd.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;

class AsasNumberTextWatcher
    implements TextWatcher
{

    final DiaAsasActivity activity;

    AsasNumberTextWatcher(DiaAsasActivity diaasasactivity)
    {
        activity = diaasasactivity;
    }

    public void afterTextChanged(Editable editable)
    {
        // The field is looked up on the current page rather than taken from the Editable, so text
        // changes on other pages are ignored.
        if((activity.step == 1 || activity.step == 5) && activity.pages.size() > 0)
        {
            EditText edittext = (EditText)((View)activity.pages.get(activity.step)).findViewById(R.id.edit_number);
            int i = ((Integer)edittext.getTag()).intValue();
            String s = edittext.getText().toString().trim();
            // Empty text, or text that is not a number such as "-", leaves the stored value as it
            // was.
            if(!TextUtils.isEmpty(s))
            {
                double d;
                try
                {
                    d = Double.valueOf(s).doubleValue();
                }
                catch(NumberFormatException numberformatexception)
                {
                    return;
                }
                Question question = (Question)activity.questions.get(i);
                if(question.options != null && question.options.size() > 0)
                {
                    DataPoint datapoint = (DataPoint)question.options.get(0);
                    // Clamp the entered value to the allowed maximum
                    if(d > datapoint.count)
                    {
                        // Example with count 10: typing 25 puts the maximum back into the field
                        // and stores 10, while typing 7 stores 7. If this watcher is attached to
                        // the same field, setText runs it again, and that second pass takes the
                        // else branch, so it stops there.
                        edittext.setText(String.valueOf(datapoint.count));
                        datapoint.ratio = datapoint.count;
                    } else
                    {
                        datapoint.ratio = Double.valueOf(d);
                    }
                }
            }
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
