/*
 * Network tests of HttpServices.get and of the empty-URL handling in BussinessService. In testGet,
 * both the success and the error callback post a task that calls Context.stop. Context.start keeps
 * the test thread looping until that task runs. The test then checks the JSON stored in got.
 */
package com.lorveria.dptest.base;

import com.lorveria.dp.base.BussinessService;
import com.lorveria.dp.base.CB;
import com.lorveria.dp.base.HttpServices;
import com.lorveria.dp.base.Json2Map;
import com.lorveria.dp.base.Variables;
import com.lorveria.dptest.Settings;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class HttpServicesTest extends TestCase {
	private Object got;

	public void testGet() {
		String url  = Settings.SERVER + "/is/getapps_by_type?type=rs";
		HttpServices.get(url, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				if(oData!=null && oData instanceof InputStream){
					got = Json2Map.parser((InputStream)oData);
				}
				// Stop is posted rather than called directly, so it runs on the thread looping
				// inside Context.run.
				Context.post(new Runnable() {
					@Override
					public void run() {
						Context.stop();						
					}
				});						
			}
		}, new CB(){
			@Override
			public void callback(int iData, String sData, Object oData) {
				Context.post(new Runnable() {
					@Override
					public void run() {
						Context.stop();						
					}
				});						
			}
		});
		Context.start();
		// The rdata list must hold two rows, the second typed rs to match the query parameter.
		List<Map> rows = (List<Map>) Variables.wrapper(got, "rdata");
		assertEquals(2, rows.size());
		assertEquals("rs", rows.get(1).get("type"));
	}

	public void testEmptyUrl() {
		BussinessService.process("", null, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				got = sData;
			}
		});
		// got is read right away with no Context loop, so this passes only if process calls back
		// before returning.
		assertEquals("empty url", got);
	}
}
