/*
 * Caches an option row's container and label, kept as the row's tag by LnAdapter.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.TextView;

class LnViewHolder {
  final LnAdapter adapter;
  
  View item;
  TextView name;
  LnViewHolder(LnAdapter adapter) {
    this.adapter = adapter;
  }
}
