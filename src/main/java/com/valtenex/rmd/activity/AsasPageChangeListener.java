package com.valtenex.rmd.activity;

class AsasPageChangeListener implements android.support.v4.view.bi
{

    final DiaAsasActivity activity;

    AsasPageChangeListener(DiaAsasActivity diaasasactivity)
    {
        activity = diaasasactivity;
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
