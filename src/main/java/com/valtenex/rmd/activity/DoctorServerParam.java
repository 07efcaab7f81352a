/*
 * Serializable holder for a doctor search's keyword, text, paging state, product info and type.
 * Paging starts at page 1 with a total of 0.
 */
package com.valtenex.rmd.activity;

import com.valtenex.rmd.model.ProductInfo;

import java.io.Serializable;

class DoctorServerParam implements Serializable {

    public String keyword;
    public String text;
    public int pageNo = 1;
    public int pageTotal = 0;
    public ProductInfo userInfo;
    public int type;

    public DoctorServerParam() {}
}
