/*
 * Callback type whose one no-argument method signals that data was fetched.
 */
package com.android.httpservice;

/**
 * 成功获取到数据的回调接口
 * 
 */
public interface GetDateListener {
	public void callBackListData();
}
