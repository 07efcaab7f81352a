/*
 * Makes the caret of the touched EditText visible when a press starts (action 0 is ACTION_DOWN);
 * AsasEditorActionListener hides it again on the keyboard's done action.
 */
package com.valtenex.rmd.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class AsasEditTouchListener
    implements android.view.View.OnTouchListener
{
    final DiaAsasActivity activity;
    AsasEditTouchListener(DiaAsasActivity diaasasactivity)
    {
        activity = diaasasactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == 0)
            ((EditText)view).setCursorVisible(true);
        // Returning false leaves the event to the EditText, so focus and caret placement still
        // happen.
        return false;
    }
}
