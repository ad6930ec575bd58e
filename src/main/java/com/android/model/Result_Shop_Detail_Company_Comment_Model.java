/*
 * Mutable, Serializable record of one comment: the author name, the text and the time, all kept as
 * strings.
 */
package com.android.model;

import java.io.Serializable;

/**
 * One comment on a shop (API/content_company company_comment, API/add_comment lastcomment).
 */
public class Result_Shop_Detail_Company_Comment_Model implements Serializable {

	private static final long serialVersionUID = 1L;
	private String user_name;
	private String comment_content;
	/**
	 * The time is a raw string that nothing here parses or formats, so it is shown exactly as it
	 * arrives.
	 */
	private String comment_addtime;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getComment_content() {
		return comment_content;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public String getComment_addtime() {
		return comment_addtime;
	}

	public void setComment_addtime(String comment_addtime) {
		this.comment_addtime = comment_addtime;
	}

}
