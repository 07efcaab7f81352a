/*
 * Hides the caret of an EditText when the keyboard reports action 6, IME_ACTION_DONE;
 * AsasEditTouchListener shows it again on the next press.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

class AsasEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{
    final DiaAsasActivity activity;
    AsasEditorActionListener(DiaAsasActivity diaasasactivity)
    {
        activity = diaasasactivity;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        if(i == 6)
            ((EditText)textview).setCursorVisible(false);
        // Returning false lets the default done handling, such as closing the soft keyboard, still
        // run.
        return false;
    }
}
