/*
 * Hides the given EditText's cursor when the keyboard's done action fires. It returns false so the
 * default handling of the action still runs.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

class PersonalInfoFillEditorActionListener implements android.widget.TextView.OnEditorActionListener {
	final PersonalInfoFillActivity activity;
	private final EditText editText;
	
	PersonalInfoFillEditorActionListener(PersonalInfoFillActivity personalinfofillactivity, EditText edittext)
	{
	    super();
	    activity = personalinfofillactivity;
	    editText = edittext;
	}
	
    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // 6 is EditorInfo.IME_ACTION_DONE; other actions leave the cursor as it is.
        if (i == 6)
        {
            editText.setCursorVisible(false);
        }
        return false;
    }
}
