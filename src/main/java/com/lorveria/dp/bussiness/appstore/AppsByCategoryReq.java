/*
 * Paged request for the apps of one category: getUrl builds the "getapps" URL from the main server
 * host, the URL-encoded type and the inherited limit and current page.
 */
package com.lorveria.dp.bussiness.appstore;

import com.lorveria.dp.model.Config;
import com.lorveria.dp.model.PagerReqAbstract;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppsByCategoryReq extends PagerReqAbstract {

	private String type;
	
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
	
	
	@Override
	public String getUrl() {
		// Starting again from the host on every call keeps repeated getUrl calls from stacking
		// parameters.
		super.setUrl(Config.getMainServerHost()+"getapps");
		// For example, type "a b" with limit 20 and current 1 gives
		// host+"getapps?type=a+b&limit=20&page=1"; a null type prints as "type=null".
		super.url = String.format("%s?type=%s", super.url, encodeParam(type));
		super.url = String.format("%s&limit=%s", super.url, limit);
		super.url = String.format("%s&page=%s", super.url, current);
		return super.url;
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
