/*
 * Plain Serializable holder for a list item's image, title, summary, date, author and count. It
 * has no parser.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

public class ItemDetail implements Serializable {
    public int id;
    public String imageUrl;
    public String title;//标题
    public String summary;
    public String date;
    public String author;
    public int count;
}
