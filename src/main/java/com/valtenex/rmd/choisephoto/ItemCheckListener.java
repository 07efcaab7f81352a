/*
 * Reports a tap on a grid cell, with its position and check box.
 */
package com.valtenex.rmd.choisephoto;

import android.view.View;
import android.widget.CheckBox;

public interface ItemCheckListener {
    public void onItemChecked(View v, int position, CheckBox checkBox);
}
