/*
 * Plain serializable record of a label, an int flag, detail text and an int code.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

public class ItemRecord implements Serializable {

    public String label;
    public int flag;
    public String detail;
    public int code;
}
