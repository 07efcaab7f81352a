/*
 * Plain holder for one page: a total count, a url, a name and a raw, untyped item list.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PagedList implements Serializable {
    public int total;
    public String url;
    public String name;
    public ArrayList items;
}
