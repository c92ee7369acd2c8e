/*
 * Static calls for the app store entries of the saved portal table: each reads its base URL with
 * BossManager.getPortalUrl, adds one encoded query parameter where needed, and hands the URL to
 * BussinessService.process.
 */
package com.lorveria.dp.bussiness.iapplication;

import com.lorveria.dp.base.BussinessService;
import com.lorveria.dp.base.CB;
import com.lorveria.dp.base.Variables;
import com.lorveria.dp.bussiness.boss.BossManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 应用商店 API
 */
public class Appstore {
	/**
	 * 应用商店接口:分类信息
	 */
	public static void getCategory(CB success, CB fail) {
		String url = BossManager.getPortalUrl(Variables.BENTRY_II_TV_CATEGORY_TREE);
		BussinessService.process(url, success, fail);
	}
	/**
	 * 相关接口
	 */
	public static void getRelation(String iid, CB success, CB fail) {
		String url = BossManager.getPortalUrl(Variables.BENTRY_II_TV_RELATION);
		// The iid is a String here and is URL-encoded, so "a b" gives "?iid=a+b".
		url = String.format("%s?iid=%s", url, encodeParam(iid));
		BussinessService.process(url, success, fail);
	}
	/**
	 * 搜索接口
	 */
	public static void getSearch(String key, CB success, CB fail) {
		String url = BossManager.getPortalUrl(Variables.BENTRY_II_TV_SEARCH);
		// Encoding the search key keeps an "&" in it (sent as "%26") from starting a new
		// parameter.
		url = String.format("%s?search=%s", url, encodeParam(key));
		BussinessService.process(url, success, fail);
	}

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
