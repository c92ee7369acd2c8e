/*
 * Describes an HTTP call: URL, parameters, headers, cookies, a body entity and a GET or POST flag.
 * Business reads only the URL, parameters, headers and cookies.
 */
package com.lorveria.dp.model;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.cookie.Cookie;
import org.apache.http.params.HttpParams;

public interface Request
{
	public static int GET = 0x01;

	public static int POST = 0x02;

	public HttpParams getParams();
	
	public Header[] getHeaders();

	public Cookie[] getCookies();
	
	public HttpEntity getEntity();

	public int getHttpMethod();

	public void setUrl(String url);

	public String getUrl();

}
