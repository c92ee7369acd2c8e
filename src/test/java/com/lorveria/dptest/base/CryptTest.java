/*
 * Unit tests for Crypt and Base64Utils. Most compare the output of a cipher, hash, key-derivation,
 * HMAC or encoding call against fixed expected bytes. Others check a round trip, where data is
 * encoded or encrypted and then decoded or decrypted back. Byte arrays are compared by turning
 * both into Strings.
 */
package com.lorveria.dptest.base;

import com.lorveria.dp.base.Crypt;
import com.lorveria.dp.platform.Base64Utils;
import com.lorveria.dp.platform.DeviceInfo;

import java.util.Arrays;

import junit.framework.TestCase;

import org.apache.commons.codec.binary.Base64;

public class CryptTest extends TestCase {
	public void testEncrypt() {
		byte[] key = new byte[16];
		byte[] input = new byte[16];
		// testDecrypt feeds this same vector back in with the same key, so the two tests together
		// check one block round trip.
		byte[] verify = new byte[]{102,-23,75,-44,-17,-118,44,59,-120,76,-6,89,-54,52,43,46};
		byte[] output = Crypt.encrypt(input, key);
		assertEquals(new String(output), new String(verify));
	}
	
	public void testDecrypt() {
		byte[] key = new byte[16];
		byte[] input = new byte[]{102,-23,75,-44,-17,-118,44,59,-120,76,-6,89,-54,52,43,46};
		byte[] verify = new byte[16];
		byte[] output = Crypt.decrypt(input, key);
		assertEquals(new String(output), new String(verify));
	}
	
	public void testMd5() {
		byte[] input = new byte[16];
		byte[] verify = new byte[]{74,-25,19,54,-28,75,-7,-65,121,-46,117,46,35,72,24,-91};
		byte[] output = Crypt.md5(input);
		assertEquals(new String(output), new String(verify));
	}
	
	public void testKeyDrvt() {
		byte[] mkey = new byte[16];
		byte[] drvt = new byte[4];
		// keyDrvt combines a 16-byte master key with a 4-byte derivation input and yields 16 bytes
		// here.
		byte[] verify = new byte[]{68,16,24,82,82,8,69,119,5,-65,9,-88,-18,60,16,-109};
		byte[] output = Crypt.keyDrvt(mkey, drvt);
		assertEquals(new String(output), new String(verify));
	}
	
	public void testMac() {
		byte[] input = new byte[16];
		byte[] key = new byte[] {1,1,1,1,1,1,1,1, 1,1,1,1,1,1,1,1};
		// hmac returns only four bytes, the same length as the mac tail that testGet_f3 slices off
		// a token.
		byte[] verify = new byte[] {-123,-76,111,-56};
		byte[] output = Crypt.hmac(input, key);
		assertEquals(new String(output), new String(verify));
	}
	
	public void testToken() {
		String prv_pem = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgPOByKWRUB+o9kmIAiEBMZvXcHdSdbDQVnV71YZRXjo/CKPpazk7qiaG0AuQJoZS7YRHaXVFxwylq3gtTijJ6ac6bH7lInJjI2KLoeCUj4KHavZSe/FwTlKhoiKZPSq70F7REDuwAOMD2hwT5VX+4liAeYM2iVsm2uOT24V6E76+rNYdQZnBbKNMJQMjFYM0QmWpfoIT1JB14kXoDmprSsSs/0LBm36pyluDPuRW1foiK2Zqd2bB5nKBcwhExX3eIcd1sFPLpolUlR8B8zPTxqnKmQK3hbDrGeMMif79Sl0tc5t1VZwrPx86JuVkyHW3G8ihLUOmVlNkJy4fquGDVFEyKq1lOC08js4clgNuKUDOI5VDbYLTvkCjfVAbJx28SNajrndCxMUpGAYXG+zBkkCn9e67CT7Cv0I0ma+5MBWuv3Ko822K2j84teSlzuGlVyJVLTWEXmgaR1Q4B4hIisGb/+zNg3L4vQstNM0byONh2l/O7QcYcpzDPZsWNqYZuMQByNb27CYxLLoOM9Q4FNr1wj3NeMbEcIkAhyjBdCVg2xoy3PG649vfv4OoV1uulWUpTm4GIpaKNjl/NIbZdu2/b4CkSKVH1jTlm5wbap4yMr8/ShdLcZZi5/hRfdEmFwHInf9B/5aoFR5AibdBH4DaZXto8fwwh4UKdn+Zyn7s6XRTtOdnGaCOnLWK5yUtqmHyARW/s8+kTRSIt9nkLEZ/cnZmQ9yARt7jRz40RzdO5EjiwO9AUxXpTjgDnT7zu9lUNNQ/5WhXiaUfnuwDa92nGkBAC8atsVaCL==";
		String data = "user=1000001 time=4f81b593";
		byte[] prv_key = Base64.decodeBase64(prv_pem.getBytes());
		// Both key strings are Base64-decoded before use. The public key must match this private
		// key for verify to return true.
		byte[] dgst = Crypt.sign(data.getBytes(), prv_key);
		
		String pub_pem = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyvrd3Xwl8AS2ToxJDXSMslEkqC/OgwShIo/2GQqL5cfG8pDNBcjVaBAvCUAKTDBZ74YsvG4WIb2eb6dsl+XA4l7S9C188zUKfDmbnUys/xsGZx6ZJ0BimJe+Ee1TTa6iVTw/IXS+QCvt38z4Cit814mtckhdOlPEuNfoTC7AlcQIDAQAB";
		byte[] pubkey = Base64.decodeBase64(pub_pem.getBytes());
		
		assertEquals(Crypt.verify(data.getBytes(), dgst,pubkey), true);
	}
	
	public void testGet_f3(){
		byte[] bid = new byte[]{1,1};
		// The token first goes through URL-safe encode and decode, so that round trip is covered
		// as well. The last 4 bytes are the mac, and XOR of the rest with the mac gives the plain
		// bytes.
		byte[] tk = Base64Utils.base64UrlDecode(Base64Utils.base64UrlEncode(Crypt.f3(bid, "")));
		byte[] mac = Arrays.copyOfRange(tk, tk.length - 4, tk.length);
		byte[] plain = Crypt.xor(Arrays.copyOf(tk, tk.length - 4), mac);
		// The first 21 plain bytes, in hex, must read as the device fid, then 0101 for bid {1,1},
		// then the six year-and-month digits of the current date.
		assertEquals(Crypt.byte2hex(DeviceInfo.get_fid()) + "0101" + new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()), Crypt.byte2hex(Arrays.copyOf(plain, 21)));
		// The mac covers the whole plain array, not just the 21-byte prefix, keyed with fkey.
		assertEquals(Crypt.byte2hex(Crypt.hmac(plain, Crypt.get_fkey())), Crypt.byte2hex(mac));
	}
	
	public void testBase64Url() {
		byte[] input = new byte[]{-5, -1, -2, 1};
		// The URL-safe alphabet puts - and _ in place of + and /, and padding is dropped: 4 bytes
		// give the 6 characters -__-AQ rather than -__-AQ==.
		assertEquals("-__-AQ", new String(Base64Utils.base64UrlEncode(input)));
		assertTrue(Arrays.equals(input, Base64Utils.base64UrlDecode("-__-AQ".getBytes())));
	}
	
	public void testF31() {
		byte[] block = "0123456789abcdef".getBytes();
		String data = new String(Base64Utils.base64UrlEncode(Crypt.encrypt(block, Crypt.get_fkey())));
		// f31 undoes the line above: URL-safe decode, then decrypt with fkey, giving back the
		// 16-character text.
		assertEquals("0123456789abcdef", new Crypt().f31(data));
	}
	
	/**
	 * Print the derived keys in hex without asserting anything.
	 */
	public static void testGet_fkey(){
		System.out.println(Crypt.byte2hex(Crypt.get_fkey()));
	}
	public static void testget_skey(){
		System.out.println(Crypt.byte2hex(Crypt.get_skey()));
	}
}
