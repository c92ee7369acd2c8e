/*
 * runs GET requests through one static Apache HttpClient, either on a new thread with success and
 * fail callbacks or blocking with a stream or null. Both paths go through execute, which buffers
 * the body in memory and closes the response, so any returned stream reads from that buffer.
 * Cookies from replies and from get_stream land in the one shared store and go out on later calls.
 */
package com.lorveria.dp.base;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.params.HttpParams;

public class HttpServices {
	// one cookie store for the process: a session cookie carries to later calls
	static BasicCookieStore cookieStore = new BasicCookieStore();
	static CloseableHttpClient client = HttpClients.custom().setDefaultCookieStore(cookieStore).build();

	public static void get(String url, CB success, CB fail) {
		get(url, null, success, fail);
	}

	/**
	 * each call starts its own thread; success gets a body stream only on 200, fail gets -1 and
	 * the exception text when the request throws, otherwise the status and reason
	 */
	public static void get(final String url, final Header[] headers, final CB success, final CB fail) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code = -1;
				String msg;
				InputStream is = null;
				try {
					HttpGet request = new HttpGet(url);
					if (headers != null) request.setHeaders(headers);
					HttpResponse response = execute(request);
					code = response.getStatusLine().getStatusCode();
					msg = response.getStatusLine().getReasonPhrase();
					if (code == 200) is = response.getEntity().getContent();
				} catch (Exception e) {
					msg = e.toString();
				}
				
				if (is != null) {
					success.callback(code, msg, is);
				} else {
					fail.callback(code, msg, null);
				}
			}
		}).start();
	}

	@SuppressWarnings("deprecation")
	public static InputStream get_stream(String url, HttpParams params, Header[] headers, Cookie[] cookies) {
		try {
			HttpGet request = new HttpGet(url);
			if (params != null) request.setParams(params);
			if (headers != null) request.setHeaders(headers);
			// added to the shared store, not just this request, so they stay for every later call
			if (cookies != null) cookieStore.addCookies(cookies);
			HttpResponse response = execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				return response.getEntity().getContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// any status but 200, and any exception, gives null
		return null;
	}

	// the whole reply read into memory, so that its connection goes back at once
	private static HttpResponse execute(HttpGet request) throws IOException {
		CloseableHttpResponse response = client.execute(request);
		try {
			if (response.getEntity() != null) {
				response.setEntity(new BufferedHttpEntity(response.getEntity()));
			}
			return response;
		} finally {
			response.close();
		}
	}
}
