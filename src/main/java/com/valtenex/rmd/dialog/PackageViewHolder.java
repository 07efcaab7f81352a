/*
 * Caches a package row's name and price views, kept as the row's tag.
 */
package com.valtenex.rmd.dialog;

import android.widget.TextView;

class PackageViewHolder {
  final PackageAdapter adapter;
  
  TextView name;
  TextView price;
  
  PackageViewHolder(PackageAdapter adapter) {
    this.adapter = adapter;
  }
}
