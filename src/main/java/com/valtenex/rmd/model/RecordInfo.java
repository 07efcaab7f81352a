/*
 * Plain serializable record with id, type, name, code and note fields and no behaviour.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

public class RecordInfo implements Serializable
{
	public int id, type;
	public String name, code, note;
}
