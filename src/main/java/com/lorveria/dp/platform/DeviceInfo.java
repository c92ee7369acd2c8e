/*
 * Holds fixed device identifiers and derives an id from them.
 */
package com.lorveria.dp.platform;

import com.lorveria.dp.base.Crypt;

public class DeviceInfo
{

	private static String barcode = "42E83RS-A057911-B111220-7FFFF";

	private static String netmac = "BC83A749EF86";

	static String get_barcode()
	{

		return barcode;
	}

	static String get_mac()
	{
		return netmac;
	}

	static void set_barcode()
	{

	}

	static void set_mac()
	{

	}

	static void device_init()
	{
	}

	/**
	 * Joins barcode and MAC with '-' and hashes the bytes through Crypt.md5. Both fields are
	 * assigned only at declaration, so every call hashes the same input.
	 */
	public static byte[] get_fid()
	{
		String message = barcode + "-" + netmac;
		return Crypt.md5(message.getBytes());
	}
}
