package com.valtenex.rmd.assess;

import android.view.View;
import android.widget.TextView;

/**
 * Caches one row's views. OptionAdapter2 stores it as the row tag.
 */
class OptionViewHolder {

    TextView nameText;
    View layout;


    OptionViewHolder(OptionAdapter2 owner) {
        this.owner = owner;
    }

    final OptionAdapter2 owner;
}
