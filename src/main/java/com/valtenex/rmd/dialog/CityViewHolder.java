/*
 * Caches one city row's container and name view, stored as the row's tag so recycled rows skip
 * findViewById.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.TextView;

class CityViewHolder {
  final CityAdapter adapter;
  
  View item;
  TextView name;
  
  CityViewHolder(CityAdapter adapter) {
    this.adapter = adapter;
  }
}
