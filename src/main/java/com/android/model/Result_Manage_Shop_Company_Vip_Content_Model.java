/*
 * Serializable, read-only row of eight text cells, name1 to name8, with one getter each. Only
 * reflection-based parsing fills them, and any cell missing from the source stays null.
 */
package com.android.model;

import java.io.Serializable;

/**
 * 商家vip服务 (one cell of the level grid)
 */
public class Result_Manage_Shop_Company_Vip_Content_Model implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name1;
	private String name2;
	private String name3;
	private String name4;
	private String name5;
	private String name6;
	private String name7;
	private String name8;

	public String getName1() {
		return name1;
	}
	public String getName2() {
		return name2;
	}
	public String getName3() {
		return name3;
	}
	public String getName4() {
		return name4;
	}
	public String getName5() {
		return name5;
	}
	public String getName6() {
		return name6;
	}
	public String getName7() {
		return name7;
	}
	public String getName8() {
		return name8;
	}
}
