/*
 * Hides the cursor of a search EditText when the keyboard's Done action fires; other actions leave
 * it unchanged.
 */
package com.valtenex.rmd.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class HospitalSearchEditorListener implements TextView.OnEditorActionListener
{
    final HospitalListActivity owner;
    private final EditText     editText;

    HospitalSearchEditorListener(HospitalListActivity owner, EditText editText)
    {
        super();
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction( TextView view, int actionId, KeyEvent event )
    {
        if ( actionId == EditorInfo.IME_ACTION_DONE )
        {
            editText.setCursorVisible( false );
        }

        // Returning false leaves the action unconsumed, so the platform's default handling of the
        // editor action still runs.
        return false;
    }
}
