/*
 * Picks a package: stores it as the dialog's selection, calls selectListener with the tapped row
 * as the view, then closes the dialog.
 */
package com.valtenex.rmd.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.valtenex.rmd.model.ProductInfo;

class PackageItemClickListener implements AdapterView.OnItemClickListener {
  final PackageSelectDialog dialog;
  
  PackageItemClickListener(PackageSelectDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // The selection is assigned first so that the callback can read selected.
    this.dialog.selected = (ProductInfo) this.dialog.packages.get(position);
    
    if(this.dialog.selectListener != null) {
      this.dialog.selectListener.onClick(view);
    }
    
    this.dialog.dismiss();
  }
}
