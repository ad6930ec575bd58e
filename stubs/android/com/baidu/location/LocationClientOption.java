// Stands for the location SDK's request options (com.baidu.location).
package com.baidu.location;

/**
 * Accepted and ignored: the stand-in always reports the one configured fix.
 */
public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
	}

	public void setScanSpan(int scanSpan) {
	}
}
