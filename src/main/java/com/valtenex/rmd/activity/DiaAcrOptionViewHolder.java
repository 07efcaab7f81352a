/*
 * Caches one option row's background layout and label for SelectOptionAdapter, so reused rows skip
 * lookups.
 */
package com.valtenex.rmd.activity;

import android.view.View;
import android.widget.TextView;

class DiaAcrOptionViewHolder
{

    View layout;
    TextView text;
    final SelectOptionAdapter owner;

    DiaAcrOptionViewHolder(SelectOptionAdapter selectoptionadapter)
    {
        owner = selectoptionadapter;
    }
}
