/*
 * Listens for editor actions on a field of UntowardEffectDetailActivity and hides that field's
 * cursor when the keyboard's Done action arrives.
 */
package com.valtenex.rmd.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 文本输入完成响应
 * 
 */
class UntowardEffectDetailEditorActionListener
    implements TextView.OnEditorActionListener {

    final UntowardEffectDetailActivity activity;
    
    /**
     * This is the field whose cursor is hidden, so it acts on the field given at construction
     * rather than on the view the event reports.
     */
    private final EditText editText;
    
    UntowardEffectDetailEditorActionListener(UntowardEffectDetailActivity act, EditText edit) {
        activity = act;
        editText = edit;
    }

    /**
     * Hides the cursor on Done; returning false lets the editor's default Done handling still run.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions, such as Next, leave the cursor as it is.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            editText.setCursorVisible(false);
        }
        return false;
    }
}
