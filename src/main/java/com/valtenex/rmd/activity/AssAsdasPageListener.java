package com.valtenex.rmd.activity;

class AssAsdasPageListener
    implements android.support.v4.view.bi
{
    final AssAsdasActivity activity;
    AssAsdasPageListener(AssAsdasActivity assasdasactivity)
    {
        activity = assasdasactivity;
    }

    public void a(int i)
    {
        // The callback's index is passed as the second argument, with 0 first.
        activity.setDecimalDigit(0, i);
    }

    public void a(int i, float f, int j)
    {
    }

    public void b(int i)
    {
    }
}
