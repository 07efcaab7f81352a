/*
 * Hides its EditText's cursor once that field loses focus. Gaining focus leaves the cursor setting
 * unchanged here.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.EditText;

class PersonalInfoFillFocusListener implements android.view.View.OnFocusChangeListener {
	final PersonalInfoFillActivity activity;
	private final EditText editText;
	
	PersonalInfoFillFocusListener(PersonalInfoFillActivity personalinfofillactivity, EditText edittext)
	{
	    super();
	    activity = personalinfofillactivity;
	    editText = edittext;
	}
	
    @Override
    public void onFocusChange(View view, boolean flag)
    {
        if (!flag)
        {
            editText.setCursorVisible(false);
        }
    }
}
