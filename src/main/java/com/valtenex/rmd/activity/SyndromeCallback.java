/*
 * Receives the strings chosen in a list dialog, passes each to the activity's addPic in order, and
 * refreshes the picture list once at the end.
 */
package com.valtenex.rmd.activity;

import java.util.ArrayList;

import com.valtenex.rmd.dialog.ListCallback;

/**
 * 列表选定回调
 * 
 */
class SyndromeCallback
    implements ListCallback {

    final UntowardEffectDetailActivity activity;
    
    SyndromeCallback(UntowardEffectDetailActivity ctx) {
        activity = ctx;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ArrayList data) {
        // The raw list is cast to strings, so every element must be a String or the loop throws
        // ClassCastException.
        for (String note : (ArrayList<String>) data) {
            activity.addPic(note);
        }
        activity.refreshPicList();
    }
}
