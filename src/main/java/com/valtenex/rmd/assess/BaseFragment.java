package com.valtenex.rmd.assess;

import android.os.Bundle;

import com.valtenex.rmd.util.ErrorToaster;

public class BaseFragment extends android.support.v4.app.Fragment {

    /**
     * Stays null until onCreate runs, so use it only after that.
     */
    protected ErrorToaster helper = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        helper = new ErrorToaster(getActivity());
    }
}
