package com.valtenex.rmd.activity;

import android.support.v4.view.bi;

/**
 * All three callbacks are empty, so this listener changes nothing.
 */
class UserCareAnswerPageListener implements bi
{
    final UserCareAnswerActivity activity;
    
    UserCareAnswerPageListener(UserCareAnswerActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void a(int value)
    {
        
    }
    
    @Override
    public void a(int position, float offset, int offsetPixels)
    {
        
    }
    
    @Override
    public void b(int value)
    {
        
    }
}
