/*
 * Lists the PackageSelectDialog's packages, one ProductInfo per row, reading the dialog's list
 * directly. Each row shows the product name and a price line. The price line is built from a
 * format string, a currency suffix and a period word chosen by product type. Recycled rows keep
 * their views in PackageViewHolder.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.ProductInfo;
import com.valtenex.rmd.util.DateFormatUtils;

public class PackageAdapter extends BaseAdapter {
  
  final PackageSelectDialog dialog;
  private Context context;
  
  public PackageAdapter(PackageSelectDialog dialog, Context ctx) {
    this.dialog = dialog;
    this.context = ctx;
  }
  
  public void refresh() {
    this.notifyDataSetChanged();
  }
  
  @Override
  public int getCount() {
    // A null packages list shows no rows.
    return (this.dialog.packages != null) ? this.dialog.packages.size() : 0;
  }
  
  @Override
  public Object getItem(int position) {
    return this.dialog.packages.get(position);
  }
  
  @Override
  public long getItemId(int position) {
    return position;
  }
  
  @SuppressLint("InflateParams")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PackageViewHolder holder;
    if(convertView == null) {
      holder = new PackageViewHolder(this);
      LayoutInflater inflater = LayoutInflater.from(this.context);
      convertView = inflater.inflate(R.layout.item_package_select, null);
      
      holder.name = (TextView) convertView.findViewById(R.id.txt_package_name);
      holder.price = (TextView) convertView.findViewById(R.id.txt_package_price);
      
      convertView.setTag(holder);
    } else {
      holder = (PackageViewHolder) convertView.getTag();
    }
    
    ProductInfo product = (ProductInfo)this.dialog.packages.get(position);
    
    // typeTxt stays null for any type other than 1, 2 or 3, and is passed to the format as null.
    String typeTxt = null;
    // 1 = month, 2 = quarter, 3 = year
    switch(product.type) {
      case 1:
     typeTxt = this.context.getString(R.string.package_type_month);
     break;
      case 2:
       typeTxt = this.context.getString(R.string.package_type_quarter);
       break;
      case 3:
      	typeTxt = this.context.getString(R.string.package_type_year);
      break;
    }
    
    String currency = this.context.getString(R.string.package_currency);
    
    holder.name.setText(product.name);
    // When the unit and original prices are equal, the two-argument original format is used.
    // Otherwise the discount format gets the unit price, period, original price and period, in
    // that order. For example, type 2 with unit price 80 and original price 100 fills it with the
    // formatted 80 plus currency, the quarter word, the formatted 100 plus currency, and the
    // quarter word again.
    holder.price.setText(
        (product.originalPrice == product.unitPrice)
          ? String.format(context.getString(R.string.package_select_price_original),
          DateFormatUtils.formatYuanOptional(product.originalPrice)+currency,
        typeTxt)
          : String.format(context.getString(R.string.package_select_price_discount),
          DateFormatUtils.formatYuanOptional(product.unitPrice)+currency,
        typeTxt,
        DateFormatUtils.formatYuanOptional(product.originalPrice)+currency,
        typeTxt)
      );
    
    return convertView;
  }
}
