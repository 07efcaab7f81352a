/*
 * Keeps one option row's number and label views as the row's tag, so recycled rows skip lookups.
 */
package com.valtenex.rmd.activity;

import android.widget.TextView;

class OptionViewHolder
{
  TextView indexText;
  TextView nameText;
  final OptionListAdapter adapter;

  OptionViewHolder(OptionListAdapter optionListAdapter)
  {
	  this.adapter = optionListAdapter;
  }
}
