/*
 * Caches a consult row's date and source views so a recycled row skips findViewById.
 */
package com.valtenex.rmd.activity;

import android.widget.TextView;

class ConsultReportViewHolder
{
  final ConsultReportAdapter adapter;
  TextView dateView;
  TextView sourceView;
  
  ConsultReportViewHolder(ConsultReportAdapter consultReportAdapter)
  {
    adapter = consultReportAdapter;
  }
}
