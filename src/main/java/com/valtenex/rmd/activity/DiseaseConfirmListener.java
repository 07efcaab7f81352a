/*
 * Confirms the norm chosen in the norm dialog and shows its name, adding its short name in
 * full-width parentheses when present. It sets the chart's unit, mode and type and empties any
 * existing trend data. It then requests the norm's reports for the 180 days up to now, with the
 * result going to DiseaseChartCallback. The request object is created on first use and kept on the
 * activity.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.ReportListRequest;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.DateShiftUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 趋势图指标选定响应
 * 
 * 
 */
class DiseaseConfirmListener implements View.OnClickListener {

    final TrendDiseaseActivity activity;
    
    DiseaseConfirmListener(TrendDiseaseActivity ctx) {
        this.activity = ctx;
    }
    
    @Override
    public void onClick(View v) {
        // normDialog.selected must be non-null, since its fields are read right after.
        activity.selectedNorm = activity.normDialog.selected;
        
        if (!TextUtils.isEmpty(activity.selectedNorm.shortName)) {
            activity.normText.setText(String.format("%s（%s）", 
                    activity.selectedNorm.itemName, 
                    activity.selectedNorm.shortName));
        } else {
            activity.normText.setText(activity.selectedNorm.itemName);
        }
        
        activity.evaluateView.setUnit(activity.selectedNorm.unit);
        activity.evaluateView.setMode(activity.selectedNorm.mode);
        activity.evaluateView.setType(1);
        
        // Clearing the old map and handing it back empties the chart while the new data loads.
        if (activity.trendMap != null) {
            activity.trendMap.clear();
            activity.evaluateView.clearChart();
            activity.evaluateView.setChartViewBeans(activity.trendMap);
        }
        
        if (activity.loadTask == null) {
            activity.loadTask = new ReportListRequest();
        }
        
        //开始查询
        String endDate = new SimpleDateFormat("yyyyMMddHHmmss").format
                (new Date());
        // DiseaseChartCallback dismisses this progress on both success and failure.
        activity.showProgressMessage(activity.getString(R.string.oper_requesting_data));
        // The start date is endDate moved back by 180 * 24 * 3600 * 1000 = 15,552,000,000 ms,
        // which is 180 days; this is computed as a long because it exceeds the int range.
        activity.loadTask.submit(new DiseaseChartCallback(activity), 
                String.valueOf(AppStatus.getUserId()),
                String.valueOf(activity.selectedNorm.itemId), 
                DateShiftUtils.shiftDate("yyyyMMddHHmmss", endDate, 
                        -(long)180 * 24 * 3600 * 1000), 
                        endDate);
    }
    
}
