/*
 * Holds one list item as three strings with direct accessors.
 */
package com.android.model;

public class Result_Proprietary_Platform_RightItemListModel {
	private String GOODSNAME;			//商品名称
	private String CLIENTIMAGE;		//商品图片
	private String RN;					//序号
	
	public String getGOODSNAME() {
		return GOODSNAME;
	}
	/**
	 * The parameter differs from the upper-case field only in the case of its first letter, so
	 * this bare assignment writes the field.
	 */
	public void setGOODSNAME(String gOODSNAME) {
		GOODSNAME = gOODSNAME;
	}
	public String getCLIENTIMAGE() {
		return CLIENTIMAGE;
	}
	public void setCLIENTIMAGE(String cLIENTIMAGE) {
		CLIENTIMAGE = cLIENTIMAGE;
	}
	public String getRN() {
		return RN;
	}
	public void setRN(String rN) {
		RN = rN;
	}

	
}
