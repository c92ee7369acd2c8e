package com.lorveria.dptest.base;

import com.lorveria.dp.base.Crypt;
import com.lorveria.dp.platform.Base64Utils;

import junit.framework.TestCase;

import org.apache.commons.codec.binary.Base64;

public class CryptTest extends TestCase {
	public void testEncrypt() {
		byte[] key = new byte[16];
		byte[] input = new byte[16];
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
		byte[] verify = new byte[]{68,16,24,82,82,8,69,119,5,-65,9,-88,-18,60,16,-109};
		byte[] output = Crypt.keyDrvt(mkey, drvt);
		assertEquals(new String(output), new String(verify));
	}
	
	public void testMac() {
		byte[] input = new byte[16];
		byte[] key = new byte[] {1,1,1,1,1,1,1,1, 1,1,1,1,1,1,1,1};
		byte[] verify = new byte[] {-123,-76,111,-56};
		byte[] output = Crypt.hmac(input, key);
		assertEquals(new String(output), new String(verify));
	}
	
	public void testToken() {
		String prv_pem = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgPJGaQMMW9KuBWtZN3RrdILmxf96kYSoEEqQ7/nsvrBQp2Aik+VFFzev8lhKHjjVLx9UCVPn2n1orB93giImUeWptm0pWwKCvZpOGjFXfUNYnmVCIfQiogVrrqW18Pi7VzC24UfKOomT2UdrWeWjRoccSTs5lB8oZfMlRtI+Tayk00np/b7FlKVSbJIsvCWzRoNCFepfypNHICgU5nTC3rQD+bVT5i57QD+uYdXwiXRJrXZ2VeL+f6qxbcv00Q+62YexfGrMZKsEo4xEwcFm+nlTwXrFh9bLmuEo11u+zbwNrrRMoe/pGTASeMStgIardNOiKF0dHRVIBGvJ3vamEQSzehJPDS/KOp1WjfNPLOnDN0ovlShlxjNZRQJMhWOB6EMbeGZiY2+9ZA4IsKrCh6n4WDRqHhev46nzHdmGhDoC+MG7Wg5kV23vWGYyNihIeYP70uirQhjgVQea/9fzK0HUFgJnpDTvCCBwVufbTAHdHglTy9Q45cqkeZBcKboG4Z+Vd8IUq1UqaYvBoQgH/cUJZHAWZA6OAuibA5jZcPSAo0ENUQ26X2QuVePyE68gbbe5JXjVoK1Dw6ODSFlWfXap0bQD39SYZjFffNgZTZalSxL/GFVDYVUomvNQ/J2MeeMXZqD24cLAKIwdaubvKV5N0gfnKNKD2jljRA7G4rbEA1zGhgytFafgkI/HkgIZwH4LGwUQ4KuJtDwFHcNyWaih1GJfUzP/Uy/k7wP+yDpvPYI1oJyPQCgp2S5VEESudGoXO46Bl6zSRWTJiAqFVHil/pip9gpSW3a";
		String data = "user=1000001 time=4f81b593";
		byte[] prv_key = Base64.decodeBase64(prv_pem.getBytes());
		byte[] dgst = Crypt.sign(data.getBytes(), prv_key);
		
		String pub_pem = "MIGdMA0GCSqGSIb3DQEBAQUAA4GLADCBhwKBgQC+yr2EIgAeWLcEkcrINdIDgngFHkev3MabxRI+mJ4PkgEocHO6smVX62V3dxiAkWtnu75DeN6pyZA8B736tsVYgSql5jFswC3GDCMHE107z8sKGaoXh+NCb9CHVt/QHWGZK2fV5MFK0MjnJpSFIem0vKFJVaEXivk2r7NdMbf3/QIBAw==";
		byte[] pubkey = Base64.decodeBase64(pub_pem.getBytes());
		
		assertEquals(Crypt.verify(data.getBytes(), dgst,pubkey), true);
	}
	
	public void testGet_f3(){
		byte[] bid = new byte[]{1,1};
		System.out.println(new String(Base64Utils.base64UrlEncode(Crypt.f3(bid, ""))));		
	}
	
	public static void testGet_fkey(){
		System.out.println(Crypt.byte2hex(Crypt.get_fkey()));
	}
	public static void testget_skey(){
		System.out.println(Crypt.byte2hex(Crypt.get_skey()));
	}
}
