/*
 * Serializable holder for the inputs of an unsent consult and a flag telling whether a consult was
 * just submitted.
 */
package com.valtenex.rmd.activity;

import java.io.Serializable;
import java.util.ArrayList;

class ConsultDraft implements Serializable {

	/**
	 * 提问方式
	 */
	public int					type				= 0;

	/**
	 * 语音咨询时对应的标题
	 */
	public String				title				= "";

	/**
	 * 语音咨询时对应的联系电话
	 */
	public String				phone				= "";

	/**
	 * 语音咨询时对应的剩余次数
	 */
	public int					leftCount			= 0;

	/**
	 * 咨询问题
	 */
	public String				content;

	/**
	 * 当前上下文状态是否为刚提交过咨询
	 */
	public boolean				submitted			= false;

	/**
	 * 咨询图片路径
	 */
	public ArrayList<String>	picPaths			= new ArrayList<String>();

	/**
	 * The list starts with one null entry, which the picture pager draws as the add-photo slot;
	 * clearing first keeps it the only entry.
	 */
	public ConsultDraft() {
		picPaths.clear();
		picPaths.add(null);
	}
}
