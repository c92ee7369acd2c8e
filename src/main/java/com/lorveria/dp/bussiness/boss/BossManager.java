/*
 * Static client for the account server and the portals it returns. register, getPortal, setInfo
 * and getInfo build their URL on the server stored by setDefaultServer, with a bid taken from
 * Variables. getPortal's success path saves the returned portal table and token into Variables
 * before the caller's handler runs. The region, user and test calls instead read their base URL
 * from that saved table through getPortalUrl, then pass it with the caller's success and fail
 * handlers to BussinessService.process.
 */
package com.lorveria.dp.bussiness.boss;

import com.lorveria.dp.base.BussinessService;
import com.lorveria.dp.base.CB;
import com.lorveria.dp.base.Crypt;
import com.lorveria.dp.base.Variables;
import com.lorveria.dp.platform.Base64Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class BossManager {

	/**
	 * Goes through the token-building baseProcess with no data, which becomes an empty string
	 * there.
	 */
	public static void register(final CB success, CB fail) {
		BossManager.baseProcess((byte) Variables.BOSS_ACCOUNT_REGISTER, (String) null, success, fail);
	}

	public static void getPortal(int bid, String region, String user_name,
			String user_pass, final CB success, CB fail) {
		HashMap<String, String> params = new HashMap<String, String>();
		String key = String.format("%d", bid);
		params.put("pbid", key);
		params.put("region", region);
		params.put("name", user_name);
		params.put("pass", user_pass);
		// Wraps success so the portal table and token are saved before the caller's handler runs;
		// fail is passed on unchanged.
		BossManager.baseProcess((byte) Variables.BOSS_ACCOUNT_PORTAL, params, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				BossManager.savePortal(oData);
				if (success != null) {
					success.callback(iData, sData, oData);
				}
			}
		}, fail);
	}

	public static void setInfo(String user_name, String user_pass,
			String user_new_pass, String user_region, CB success, CB fail) {
		// A null or empty name or password fails at once with code 1 and sends nothing; with a
		// null fail handler the call just returns.
		if (user_name == null || user_name.length() == 0 || user_pass == null
				|| user_pass.length() == 0) {
			if (fail != null) {
				fail.callback(1, "no user_name or user_pass", null);
			}
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("name", user_name);
		params.put("pass", user_pass);
		// A null or empty region or new password is dropped by baseProcess, so only the supplied
		// fields go out.
		params.put("region", user_region);
		params.put("new_pass", user_new_pass);
		BossManager.baseProcess((byte) Variables.BOSS_ACCOUNT_SET_INFO, params, success, fail);
	}

	public static void getInfo(String user_name, String user_pass, CB success,
			CB fail) {
		// Same guard as setInfo: code 1 and no request when name or password is missing.
		if (user_name == null || user_name.length() == 0 || user_pass == null
				|| user_pass.length() == 0) {
			if (fail != null) {
				fail.callback(1, "no user_name or user_pass", null);
			}
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("name", user_name);
		params.put("pass", user_pass);
		BossManager.baseProcess((byte) Variables.BOSS_ACCOUNT_GET_INFO, params, success, fail);
	}

	public static void getProvinceList(CB success, CB fail) {
		// The base URL comes from the saved portal table; no query parameters are added here.
		String url = BossManager.getPortalUrl(Variables.BENTRY_BOSS_REGION_PROVINCE_LIST);
		BussinessService.process(url, success, fail);
	}

	public static void getCityList(int province, CB success, CB fail) {
		String url = BossManager.getPortalUrl(Variables.BENTRY_BOSS_REGION_CITY_LIST);
		url = String.format("%s?province=%d", url, province);
		BussinessService.process(url, success, fail);
	}
	
	public static void getAreaList(int city, CB success, CB fail) {
		String url = BossManager.getPortalUrl(Variables.BENTRY_BOSS_REGION_AREA_LIST);
		url = String.format("%s?city=%d", url, city);
		BussinessService.process(url, success, fail);
	}

	public static void getOperatorList(int region, CB success, CB fail) {
		String url = BossManager.getPortalUrl(Variables.BENTRY_BOSS_REGION_OPERATOR_LIST);
		url = String.format("%s?rid=%d", url, region);
		BussinessService.process(url, success, fail);
	}

	public static void getTranslatorList(int operator, String translator,
			CB success, CB fail) {
		String url = BossManager.getPortalUrl(Variables.BENTRY_BOSS_REGION_TRANSLATE_LIST);
		// The translator type is URL-encoded, while the operator id is an int.
		url = String.format("%s?oid=%d&type=%s", url, operator,
				encodeParam(translator));
		BussinessService.process(url, success, fail);
	}

	public static void userLogin(String user_name, String user_pass,
			CB success, CB fail) {
		if (user_name == null || user_name.length() == 0 || user_pass == null
				|| user_pass.length() == 0) {
			if (fail != null) {
				fail.callback(1, "no user_name or user_pass", null);
			}
			return;
		}

		String url = BossManager.getPortalUrl(Variables.BENTRY_BOSS_USER_LOGIN);
		// Name and password travel in the query string, URL-encoded, so "a&b" becomes "a%26b".
		url = String.format("%s?name=%s&pass=%s", url, encodeParam(user_name),
				encodeParam(user_pass));
		BussinessService.process(url, success, fail);
	}

	public static void userInfo(CB success, CB fail) {
		String url = BossManager.getPortalUrl(Variables.BENTRY_BOSS_USER_INFO);
		BussinessService.process(url, success, fail);
	}

	public static void userLogout(CB success, CB fail) {
		String url = BossManager.getPortalUrl(Variables.BENTRY_BOSS_USER_LOGOUT);
		BussinessService.process(url, success, fail);
	}

	public static void testLogin(CB success, CB fail) {
		// Token saved by savePortal after getPortal succeeds.
		String tk = (String) Variables.get_variable("TOKEN");
		String url = BossManager.getPortalUrl(Variables.BENTRY_BOSS_TEST_LOGIN);
		// Fails with code 3 when the token or URL is missing and a fail handler was given.
		if ((tk == null || url == null) && fail != null) {
			fail.callback(3, "empty tk and url", null);
			return;
		}
		url = String.format("%s?bid=%d&tk=%s", url, Variables.BOSS_TEST_LOGIN, encodeParam(tk));
		BussinessService.process(url, success, fail);
	}

	public static void testSession(CB success, CB fail) {
		String url = BossManager.getPortalUrl(Variables.BENTRY_BOSS_TEST_SESSION);
		if (url == null && fail != null) {
			fail.callback(3, "empty url", null);
			return;
		}
		url = String.format("%s?bid=%d", url, Variables.BOSS_TEST_SESSION);
		BussinessService.process(url, success, fail);
	}

	/**
	 * Server URL that every baseProcess call starts from; it must be set before register,
	 * getPortal, setInfo or getInfo.
	 */
	public static void setDefaultServer(String server) {
		Variables.set_variable(Variables.KEY_BOSS_DEFAULT_SERVER, server);
	}

	@SuppressWarnings("unchecked")
	private static void savePortal(Object response) {
		// The value at "rdata/portals" is cast to a list of string maps; each row is stored twice
		// in one map, under its "bid" and under its "bentry" value, so getPortalUrl can look it up
		// by either, and the new map replaces any earlier one.
		Object obj = Variables.wrapper(response, "rdata/portals");
		if (obj != null) {
			ArrayList<HashMap<String, String>> portals = (ArrayList<HashMap<String, String>>) obj;
			HashMap<Object, Object> entries = new HashMap<Object, Object>();
			for (int i = 0; i < portals.size(); i++) {
				HashMap<String, String> row = portals.get(i);
				Object bid = row.get("bid"); // 使用服务器BID名称
				Object bentry = row.get("bentry"); // 使用服务器BENTRY名称
				entries.put(bid, row);
				entries.put(bentry, row);
			}
			Variables.set_variable("PORTAL", entries);
		}

		obj = Variables.wrapper(response, "rdata/token");
		// Only a String token is stored; any other value leaves the previous TOKEN in place.
		if (obj != null && (obj instanceof String)) {
			Variables.set_variable("TOKEN", obj);
		}
	}

	@SuppressWarnings("unchecked")
	public static String getPortalUrl(Object bentry) {
		Object obj = Variables.get_variable("PORTAL");
		if (obj != null && (obj instanceof HashMap)) {
			obj = ((HashMap<Object, Object>) obj).get(bentry);
			if (obj != null) {
				return ((HashMap<String, String>) obj).get("burl");
			}
		}
		return null;
	}

	private static void baseProcess(byte bid_minor, String bdata, CB success,
			CB fail) {
		// Two-byte id with the given bid first and zero second; only the first byte appears in the
		// URL.
		byte[] bid = new byte[2];
		bid[0] = bid_minor;
		bid[1] = 0;

		if (bdata == null) {
			bdata = "";
		}

		// The token is Crypt.f3 of the id bytes and data, passed through
		// Base64Utils.base64UrlEncode and turned into a String with the platform default charset.
		String tk = new String(Base64Utils.base64UrlEncode(Crypt.f3(bid,
				bdata)));
		String server = (String) Variables.get_variable(Variables.KEY_BOSS_DEFAULT_SERVER);
		String url = String.format("%s?bid=%d&tk=%s", server, bid[0], tk);
		BussinessService.process(url, success, fail);
	}

	private static void baseProcess(byte bid_minor,
			HashMap<String, String> params, CB success, CB fail) {
		String server = (String) Variables.get_variable(Variables.KEY_BOSS_DEFAULT_SERVER);
		String url = String.format("%s?bid=%d", server, bid_minor);

		// Null or empty values are skipped and keys and values are URL-encoded; order follows
		// HashMap iteration, so it is not fixed. E.g. name "ann" with an empty pass gives
		// server?bid=<bid>&name=ann.
		for (String key : params.keySet()) {
			String value = params.get(key);
			if (value != null && value.length() > 0) {
				url = String.format("%s&%s=%s", url, encodeParam(key),
						encodeParam(value));
			}
		}

		BussinessService.process(url, success, fail);
	}

	/**
	 * Null stays null, otherwise form encoding in UTF-8 (space becomes "+"); every Java platform
	 * must support UTF-8, so the IllegalStateException is not expected in practice.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
