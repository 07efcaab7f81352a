package com.valtenex.rmd.assess;

import android.view.View;
import android.widget.TextView;

/**
 * Caches one row's views. EgfrOptionAdapter stores it as the row tag.
 */
class OptionViewHolder {

    TextView nameText;
    View layout;


    OptionViewHolder(EgfrOptionAdapter owner) {
        this.owner = owner;
    }

    final EgfrOptionAdapter owner;
}
