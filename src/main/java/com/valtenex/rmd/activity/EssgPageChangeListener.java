package com.valtenex.rmd.activity;

class EssgPageChangeListener implements android.support.v4.view.bi
{

    final DiaEssgActivity activity;

    EssgPageChangeListener(DiaEssgActivity diaessgactivity)
    {
        activity = diaessgactivity;
    }

    /**
     * Refreshes the title. updateTitle takes no index, so it reads the activity's own state.
     */
    public void a(int i)
    {
        activity.updateTitle();
    }

    public void a(int i, float f, int j)
    {
    }

    public void b(int i)
    {
    }
}
