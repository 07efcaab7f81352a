package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One question of an assessment or diagnosis: its id, text, answer type and answer options.
 */
public class Question implements Serializable {
	public int id;
	public String title;
	/** Answer type: 1 joint picker, 4 single choice, 5 number input, 6 multiple choice, ... */
	public int type;
	public ArrayList<DataPoint> options;

	public Question(int id, String title, int type, ArrayList options) {
		this.id = id;
		this.title = title;
		this.type = type;
		this.options = options;
	}
}
