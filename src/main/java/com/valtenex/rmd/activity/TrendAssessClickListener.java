/*
 * Opens TrendAssessActivity from AssAsdasActivity. It passes the fixed value 10 under the extra
 * key trend_answer_type.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class TrendAssessClickListener implements View.OnClickListener {
    final AssAsdasActivity activity;

    TrendAssessClickListener(AssAsdasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TrendAssessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("trend_answer_type", 10);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
