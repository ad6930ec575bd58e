// Stands for the location SDK's location fix (com.baidu.location).
package com.baidu.location;

/**
 * One fix with its address parts.
 */
public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final String province;
	private final String city;
	private final String district;

	BDLocation(double latitude, double longitude, String province, String city,
			String district) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Province, city and district in one line.
	 */
	public String getAddrStr() {
		return province + city + district;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	/**
	 * The stand-in knows no city code.
	 */
	public String getCityCode() {
		return "";
	}
}
