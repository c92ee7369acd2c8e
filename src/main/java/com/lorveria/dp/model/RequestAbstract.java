/*
 * Base Request that keeps each value in a field for subclasses to fill.
 */
package com.lorveria.dp.model;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.cookie.Cookie;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public abstract class RequestAbstract implements Request
{
	protected String url;

	/**
	 * Starts as an empty parameter set. Headers, cookies and entity stay null until a subclass
	 * assigns them, and Business passes them on unchanged.
	 */
	protected HttpParams params = new BasicHttpParams();

	protected Header headers[];

	protected Cookie cookies[];
	
	protected HttpEntity entity;

	protected int httpMethod = GET;

	@Override
	public HttpParams getParams()
	{
		return params;
	}

	@Override
	public Header[] getHeaders()
	{
		// Returns the stored array itself, so a caller's changes to it show in the request.
		return this.headers;
	}

	@Override
	public Cookie[] getCookies()
	{
		return this.cookies;
	}

	@Override
	public HttpEntity getEntity()
	{
		return entity;
	}

	@Override
	public int getHttpMethod()
	{
		return httpMethod;
	}

	@Override
	public void setUrl(String url)
	{
		this.url = url;
		
	}

	@Override
	public String getUrl()
	{
		return url;
	}

	
}
