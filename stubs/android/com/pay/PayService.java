// stand-in for the payment service: always answers unpaid
package com.pay;

public class PayService {

	/** Only test code sets this, by reflection. */
	private static boolean paid = false;

	/** Pays money for the order order_sn; answers whether it was paid. */
	public static boolean pay(String order_sn, String money) {
		return paid;
	}
}
