/*
 * Static calls for application listing, lookup, package query and download, all built on portal
 * URLs that BossManager.getPortalUrl reads from the table saved by getPortal; login also needs the
 * token saved with it. Queries and login go through BussinessService.process, downloads through
 * BussinessService.download, and get_download_url only builds the URL for the caller.
 */
package com.lorveria.dp.bussiness.iapplication;

import com.lorveria.dp.base.BussinessService;
import com.lorveria.dp.base.CB;
import com.lorveria.dp.base.QueryString;
import com.lorveria.dp.base.Variables;
import com.lorveria.dp.bussiness.boss.BossManager;

import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class iApplicationManager {

	public static void login(CB success, CB fail) {
		String tk = (String) Variables.get_variable("TOKEN");
		String url = BossManager.getPortalUrl(Variables.BENTRY_II_TV_LOGIN);
		// Both the saved token and the login URL must exist, otherwise fail is called with code 1
		// and no request is made.
		if (tk == null || url == null) {
			fail.callback(1, "not found TOKEN and BENTRY_II_TV_LOGIN", null);
			return;
		}
		url = String.format("%s?bid=%d&tk=%s", url, Variables.II_BID_MARJOR, encodeParam(tk));
		BussinessService.process(url, success, fail);
	}

	public static void ql(CB success, CB fail) {
		String url = BossManager.getPortalUrl(Variables.BENTRY_II_TV_QUERY_LIST);
		BussinessService.process(url, success, fail);
	}

	public static void ql(final NameValuePair[] queries, CB success, CB fail) {
		// Null or empty queries fall back to the plain list request with no query string.
		if (queries == null || queries.length == 0) {
			ql(success, fail);
			return;
		}

		// Pairs are added to the QueryString in array order and its text is appended after "?".
		QueryString qs = new QueryString();
		for (NameValuePair item : queries) {
			qs.add(item.getName(), item.getValue());
		}

		String url = BossManager.getPortalUrl(Variables.BENTRY_II_TV_QUERY_LIST);
		url = String.format("%s?%s", url, qs.toString());
		BussinessService.process(url, success, fail);
	}

	/**
	 * The overloads pick the key: an int is sent as iid, a String as URL-encoded aid.
	 */
	public static void q(int iid, CB success, CB fail) {
		String url = BossManager.getPortalUrl(Variables.BENTRY_II_TV_QUERY);
		url = String.format("%s?iid=%d", url, iid);
		BussinessService.process(url, success, fail);
	}

	public static void q(String aid, CB success, CB fail) {
		String url = BossManager.getPortalUrl(Variables.BENTRY_II_TV_QUERY);
		url = String.format("%s?aid=%s", url, encodeParam(aid));
		BussinessService.process(url, success, fail);
	}
	
	/**
	 * Builds the same URL as d(int) without starting a download.
	 */
	public static String get_download_url(int iid){
		String url = BossManager.getPortalUrl(Variables.BENTRY_II_TV_DOWNLOAD);
		url = String.format("%s?iid=%d", url, iid);
		return url;
	}
	
	public static String get_download_url(String aid){
		String url = BossManager.getPortalUrl(Variables.BENTRY_II_TV_DOWNLOAD);
		url = String.format("%s?aid=%s", url, encodeParam(aid));
		return url;
	}

	public static void d(int iid, CB success, CB fail) {
		String url = BossManager.getPortalUrl(Variables.BENTRY_II_TV_DOWNLOAD);
		url = String.format("%s?iid=%d", url, iid);
		BussinessService.download(url, success, fail);
	}

	public static void d(String aid, CB success, CB fail) {
		String url = BossManager.getPortalUrl(Variables.BENTRY_II_TV_DOWNLOAD);
		url = String.format("%s?aid=%s", url, encodeParam(aid));
		BussinessService.download(url, success, fail);
	}

	public static void d(final NameValuePair[] queries, long timeStamp,
			CB success, CB fail) {
		// Unlike ql, there is no fallback: empty queries fail with code 1 before any URL is built.
		if (queries == null || queries.length == 0) {
			fail.callback(1, "not found iid or aid,classid,package", null);
			return;
		}

		QueryString qs = new QueryString();
		for (NameValuePair item : queries) {
			qs.add(item.getName(), item.getValue());
		}

		String url = BossManager.getPortalUrl(Variables.BENTRY_II_TV_DOWNLOAD);
		url = String.format("%s?%s", url, qs.toString());
		// A positive timeStamp selects the download overload that takes it; zero or negative uses
		// the plain one.
		if (timeStamp > 0) {
			BussinessService.download(url, timeStamp, success, fail);
		} else {
			BussinessService.download(url, success, fail);
		}
	}

	public static void pq(NameValuePair queries[], CB success, CB fail) {
		// Empty queries fail with code 1; otherwise the pairs become the package query string.
		if (queries == null || queries.length == 0) {
			fail.callback(1, "not found classid or package", null);
			return;
		}

		QueryString qs = new QueryString();
		for (NameValuePair item : queries) {
			qs.add(item.getName(), item.getValue());
		}

		String url = BossManager.getPortalUrl(Variables.BENTRY_II_TV_PACKAGE_QUERY);
		url = String.format("%s?%s", url, qs.toString());
		BussinessService.process(url, success, fail);
	}

	/**
	 * Null stays null, otherwise UTF-8 form encoding, as in the other managers.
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
