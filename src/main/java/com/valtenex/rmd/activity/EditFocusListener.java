/*
 * Hides the cursor of its own EditText when that field loses focus; gaining focus leaves the
 * cursor as it is. The view passed to onFocusChange is ignored in favor of the stored field.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.EditText;

/**
 * 文本编辑失去焦点响应
 * 
 */
class EditFocusListener
    implements View.OnFocusChangeListener {

    final UntowardEffectDetailActivity activity;
    
    private final EditText editText;
    
    EditFocusListener(UntowardEffectDetailActivity act, EditText edit) {
        activity = act;
        editText = edit;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus){
            editText.setCursorVisible(false);
        }
    }
}
