/*
 * Caches the province name view and city grid of one province row, so ProvinceCityAdapter can
 * rebind a recycled row without new view lookups.
 */
package com.valtenex.rmd.dialog;

import android.widget.TextView;

import com.valtenex.rmd.widget.AdaptiveHeightGridView;

class ProvinceCityViewHolder
{
    final ProvinceCityAdapter      owner;

    TextView                 provinceNameView;
    AdaptiveHeightGridView   cityGridView;

    ProvinceCityViewHolder(ProvinceCityAdapter provincecityadapter)
    {
        super();
        owner = provincecityadapter;
    }
}
