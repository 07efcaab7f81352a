package com.valtenex.rmd.assess;

import android.os.Bundle;

import com.valtenex.rmd.util.ErrorToaster;

public class BaseFragment extends android.support.v4.a.l {

    /**
     * Stays null until d runs, so use it only after that.
     */
    protected ErrorToaster helper = null;


    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        helper = new ErrorToaster(c());
    }
}
