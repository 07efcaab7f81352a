/*
 * Contract for a selectable item with an int id and a label. setLabel returns an Option and may
 * throw ServerException.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import base.app.net.exception.ServerException;

public interface Option extends Serializable, Cloneable {
    public String getLabel();
    public Option setLabel(String label) throws ServerException;
    public int getId();
}
