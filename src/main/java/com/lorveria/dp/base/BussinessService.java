/*
 * Wraps HttpServices.get in three static entry points that report through CB callbacks. process
 * parses the response body as JSON and passes on only an object map, while both download overloads
 * pass on the raw InputStream; one of them also sends an If-Modified-Since header. A null or empty
 * URL is rejected with code 1 before any request is made. The fail callback is also handed to
 * HttpServices.get, so failures there reach the caller through the same path.
 */
package com.lorveria.dp.base;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class BussinessService {
	/**
	 * Public and static, so any caller can turn the URL echo in process on or off for every later
	 * call.
	 */
	public static boolean debug = true;
	
	public static void process(String url, final CB success, final CB fail) {
		if (debug) System.out.println('\n' + url);
		
		if ( url == null || url.length() == 0 ) {
			fail.callback(1, "empty url", null);
			return;
		}
		
		HttpServices.get(url, new CB() {
			@Override
			public void callback(int code, String msg, Object data) {
				// Only an InputStream body is parsed, and the stream is closed here once parsing
				// is done. A non-stream result, a parsed JSON array or scalar, or a null success
				// callback all fall through to the fail call below.
				if (data instanceof InputStream) {
					InputStream is = (InputStream)data;
					Object map = Json2Map.parser(is);
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					if ( map != null && map instanceof HashMap &&  success != null) {
						success.callback(0, "", map);
						return;
					}
				}
				
				fail.callback(1, "get map from inputstream error", null);
			}
		}, fail);
	}
	
	public static void download(String url, final CB success, final CB fail) {
		if ( url == null || url.length() == 0 ) {
			fail.callback(1, "empty url", null);
			return;
		}
		HttpServices.get(url, new CB() {
			@Override
			public void callback(int code, String msg, Object data) {
				if (data instanceof InputStream) {
					// The stream is passed on unread and is not closed here, so success must read
					// and close it.
					success.callback(0, "", data);
				} else
				{
					fail.callback(1, "can not get data from inputstream", null);
				}
			}
		}, fail);
	}
	
	public static void download(String url, long time, final CB success, final CB fail) {
		if ( url == null || url.length() == 0 ) {
			fail.callback(1, "empty url", null);
			return;
		}
		
		String pattern = "EEE, dd MMM yyyy HH:mm:ss zzz";
		SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.US);
		df.setTimeZone(TimeZone.getTimeZone("GMT"));
		// time is in seconds and Date takes milliseconds, hence the factor of 1000. The GMT zone
		// and US locale produce the English day and month names that the HTTP date format needs.
		String ds = df.format(new Date(time * 1000));
		
		Header[] headers = new Header[1];
		headers[0] = new BasicHeader("If-Modified-Since", ds);
		
		HttpServices.get(url, headers, new CB() {
			@Override
			public void callback(int code, String msg, Object data) {
				if (data instanceof InputStream) {
					success.callback(0, "", data);
				} else
				{
					fail.callback(1, "can not get data from inputstream", null);
				}
			}
		}, fail);
	}
}
