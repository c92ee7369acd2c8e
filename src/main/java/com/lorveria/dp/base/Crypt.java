/*
 * Byte helpers and AES, MD5 and RSA primitives, used to derive keys by hashing concatenated byte
 * arrays. get_skey feeds get_fkey, which f3 uses to seal a framed message and f31 uses to decrypt
 * a Base64url payload. The cipher, hash and signature methods print any exception and return null
 * or false instead of throwing.
 */
package com.lorveria.dp.base;

import com.lorveria.dp.platform.Base64Utils;
import com.lorveria.dp.platform.DeviceInfo;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Crypt {
	public static byte[] hex2byte(String hex) {
		if ( hex == null || hex.length() < 2 ) {
			return new byte[0];
		}

		// The length is halved and rounded down, so an odd trailing digit is dropped: "0A1" gives
		// one byte, 0x0A. A pair that is not hex throws NumberFormatException.
		byte[] bytes = new byte[hex.length() / 2];

		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (0xff & (Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16)));
		}
		return bytes;
	}
	
	public static String byte2hex(byte[] bytes) { // 二进制转字符串
        StringBuffer sb = new StringBuffer(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++) {
            int intTmp = bytes[i];
            // Maps a signed byte into 0..255, so -1 becomes 255 and prints as "FF". Values below
            // 16 get a leading zero, so every byte takes exactly two characters.
            while (intTmp < 0) {
                intTmp = intTmp + 256;
            }
            if (intTmp < 16) {
                sb.append("0");
            }
            sb.append(Integer.toString(intTmp, 16).intern());
        }
        return sb.toString().toUpperCase();
    }
	
	public static byte[] join(byte[] a, byte[] b) {
		byte[] c = new byte[a.length + b.length];
		System.arraycopy(a, 0, c, 0, a.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	public static byte[] join(byte[] a, byte[] b, byte[] c) {
		return join(a, join(b, c));
	}

	public static byte[] join(byte[] a, byte[] b, byte[] c, byte[] d) {
		return join(join(a, b), join(c, d));
	}

	public static byte[] join(byte[] a, byte[] b, byte[] c, byte[] d, byte[] e) {
		return join(join(a, b), join(c, d), e);
	}

	public static byte[] xor(byte[] a, byte[] b) {
		byte[] c = new byte[a.length];

		// The result has a's length and b is repeated as often as needed, so b must not be empty.
		// With a of 5 bytes and b of 4, a[4] is XORed with b[0].
		for (int i = 0; i < a.length; i++)
			c[i] = (byte) (a[i] ^ b[i % b.length]);

		return c;
	}

	public static byte[] encrypt(byte[] chunk, byte[] key) {
		try {
			SecretKeySpec k = new SecretKeySpec(key, "AES");
			// With NoPadding the chunk length must be a multiple of 16 and the key must be 16, 24
			// or 32 bytes long; otherwise the exception is caught and null is returned.
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, k);

			return cipher.doFinal(chunk);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static byte[] decrypt(byte[] chunk, byte[] key) {
		try {
			SecretKeySpec k = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, k);

			return cipher.doFinal(chunk);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static byte[] md5(byte[] message) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(message);
			return md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] keyDrvt(byte[] mkey, byte[] drvt) {
		// The result is the 16-byte MD5 of mkey followed by drvt, which fits AES-128 in encrypt
		// and decrypt.
		return md5(join(mkey, drvt));
	}

	public static byte[] hmac(byte[] message, byte[] key) {
		// Keeps only the first 4 bytes of MD5(message || key); f3 depends on this length when it
		// appends the tag.
		byte[] mac = md5(join(message, key));

		byte[] r = new byte[4];
		System.arraycopy(mac, 0, r, 0, 4);

		return r;
	}
	
	public static byte[] sign(byte[] buffer, byte[] pk8PrivateKey) {
		try{
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			// The private key must be PKCS#8-encoded and verify must use the same MD5withRSA
			// algorithm; any parse or signing error yields null.
			PKCS8EncodedKeySpec privSpec = new PKCS8EncodedKeySpec(pk8PrivateKey);
			PrivateKey encryptionKey = keyFactory.generatePrivate(privSpec);
			Signature signature = Signature.getInstance("MD5withRSA"); 
			signature.initSign(encryptionKey);
			signature.update(buffer);
			return signature.sign();
		} catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	public static boolean verify(byte[] buffer,
			byte[] digtMessage, byte[] x509PubKey) {
		try{
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
	        X509EncodedKeySpec pubSpec = new X509EncodedKeySpec(x509PubKey);
	        PublicKey decryptionKey = keyFactory.generatePublic(pubSpec);
	        Signature signature = Signature.getInstance("MD5withRSA"); 
	        signature.initVerify(decryptionKey);
	        signature.update(buffer);
			return signature.verify(digtMessage);
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	public static byte[] get_skey() {
		String mkeystr = "<MASTER_KEY>";
		String drvtstr = "<DERIVE_KEY>";
		// getBytes uses the platform default charset, and the key is derived again on every call
		// rather than cached.
		return keyDrvt(mkeystr.getBytes(), drvtstr.getBytes());
	}

	public static byte[] get_fkey() {
		byte[] skey   = get_skey();
		byte[] fid    = DeviceInfo.get_fid();
		return keyDrvt(skey, fid);
	}

	public static byte[] shadow(byte[] passwd) {
		return md5(passwd);
	}

	public static byte[] get_ukey(byte[] account, byte[] key) {
		// The password is hashed first, so the result is MD5(account || MD5(key)).
		return md5(join(account, shadow(key)));
	}

	// fid + bid + timestamp + nonce/length + data, xor-masked with its mac, mac appended
	public static byte[] f3(byte[] bid, String data) {
		// Only the first two bytes of bid are read, so bid must hold at least two.
		byte[] fid = DeviceInfo.get_fid();
		byte[] got_bid = new byte[2];
		got_bid[0] = bid[0];
		got_bid[1] = bid[1];

		Date date = new Date();

		// Fourteen digits, yyyyMMddHHmmss. hex2byte below reads each digit pair as a hex byte, so
		// "12" becomes 0x12 and the timestamp packs into 7 bytes.
		@SuppressWarnings("deprecation")
		String time = String.format("%04d%02d%02d%02d%02d%02d",
				date.getYear() + 1900, date.getMonth() + 1, date.getDate(),
				date.getHours(), date.getMinutes(), date.getSeconds());

		byte[] r = new byte[3];

		// The generator is seeded from the same Date, so the two nonce bytes follow from its
		// millisecond value.
		Random rand = new Random(date.getTime());
		r[0] = (byte) rand.nextInt();
		r[1] = (byte) rand.nextInt();
		// The length is cast to one byte, so 300 characters are recorded as 44 (300 − 256). It
		// counts chars, not the bytes that data.getBytes() produces.
		r[2] = (byte) data.length();

		byte[] fkey = get_fkey();

		byte[] plain = join(fid, got_bid, hex2byte(time), r,
				data.getBytes());
		// The 4-byte tag is computed over the unmasked frame, then repeated as the XOR mask and
		// appended, so the output is 4 bytes longer than plain. A reader takes the last 4 bytes,
		// unmasks with them, and can recompute the tag to check it.
		byte[] mac = hmac(plain, fkey);

		return join(xor(plain, mac), mac);
	}

	public String f31(String data) {
		String r = null;

		byte[] input = data.getBytes();
		byte[] fkey = get_fkey();

		// The input is Base64url-decoded first. decrypt needs the decoded length to be a multiple
		// of 16, and when it returns null, r stays null.
		input = Base64Utils.base64UrlDecode(input);
		byte[] output = decrypt(input, fkey);
		if (output != null)
			r = new String(output);
		return r;
	}
}
