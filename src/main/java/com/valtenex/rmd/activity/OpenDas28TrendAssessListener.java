/*
 * Opens TrendAssessActivity when clicked, passing an extras bundle whose trend_answer_type is 1,
 * and starts it as a plain activity with no result expected.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenDas28TrendAssessListener implements View.OnClickListener
{
    final AssDas28HaqActivity activity;
    
    OpenDas28TrendAssessListener(AssDas28HaqActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity, TrendAssessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("trend_answer_type", 1);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
