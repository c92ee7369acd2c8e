/*
 * Wraps commons-codec Base64 and converts between the standard and URL-safe alphabets by replacing
 * characters.
 */
package com.lorveria.dp.platform;

public class Base64Utils
{
	public static byte[] encode(byte input[])
	{
		return org.apache.commons.codec.binary.Base64.encodeBase64(input);
	}

	public static byte[] decode(byte input[])
	{
		return org.apache.commons.codec.binary.Base64.decodeBase64(input);
	}

	public static String urlEncode(String input)
	{
		// replaceAll takes a regex, so '+' must be escaped. The '=' padding is dropped here, and
		// urlDecode puts it back.
		String output = input.replaceAll("\\+", "-");
		output = output.replaceAll("/", "_");
		output = output.replaceAll("=", "");
		return output;
	}

	public static String urlDecode(String input)
	{
		String output = input.replaceAll("-", "+");
		output = output.replaceAll("_", "/");
		// restore the padding stripped by urlEncode
		int pad = (4 - output.length() % 4) % 4;
		// A 22-character input gives pad = (4 - 22 % 4) % 4 = 2, so two '=' are appended; an input
		// whose length is a multiple of 4 gets none.
		for (int i = 0; i < pad; i++)
		{
			output += "=";
		}
		return output;
	}

	public static byte[] base64UrlEncode(byte input[])
	{
		return urlEncode(new String(encode(input))).getBytes();
	}

	public static byte[] base64UrlDecode(byte input[])
	{
		return decode(urlDecode(new String(input)).getBytes());
	}
}
