/*
 * Applies the category picked in the category dialog and shows its name. It then clears the
 * selected norm, its label and the evaluation view, so a norm must be chosen again for the new
 * category.
 */
package com.valtenex.rmd.activity;

import android.view.View;

/**
 * 趋势图疾病类型重置响应
 * 
 */
class DiseaseResetListener implements View.OnClickListener {

    final TrendDiseaseActivity activity;
    
    DiseaseResetListener(TrendDiseaseActivity ctx) {
        this.activity = ctx;
    }
    
    @Override
    public void onClick(View v) {
        activity.selectedCategory = activity.categoryDialog.selected;
        activity.categoryText.setText(activity.selectedCategory.categoryName);
        activity.selectedNorm = null;
        activity.normText.setText("");
        activity.evaluateView.clear();
    }
    
}
