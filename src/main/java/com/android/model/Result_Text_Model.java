package com.android.model;

import java.io.Serializable;

/**
 * One text item: a QQ number, a configuration or welfare option (name) with its selection mark.
 */
public class Result_Text_Model implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String text;
	private boolean is_select;

	public String getName() {
		return name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isIs_select() {
		return is_select;
	}

	public void setIs_select(boolean is_select) {
		this.is_select = is_select;
	}
}
