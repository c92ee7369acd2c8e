/*
 * Integration tests of the appstore request classes against the test server. Each test builds a
 * request with Factory and sends it with Business.callBusiness. It then blocks in Context.start
 * until the callback stores the response in got and calls Context.stop. A state of 1 marks
 * success. testUnknownRequest instead reads the callback result without starting the loop.
 */
package com.lorveria.dptest.bussiness.appstore;

import com.lorveria.dp.bussiness.appstore.AppByIdReq;
import com.lorveria.dp.bussiness.appstore.AppsByCategoryReq;
import com.lorveria.dp.bussiness.appstore.CategoriesReq;
import com.lorveria.dp.bussiness.appstore.CommentsReq;
import com.lorveria.dp.model.Business;
import com.lorveria.dp.model.CallBack;
import com.lorveria.dp.model.Config;
import com.lorveria.dp.model.Factory;
import com.lorveria.dp.model.Request;
import com.lorveria.dp.model.State;
import com.lorveria.dptest.Settings;
import com.lorveria.dptest.base.Context;

import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class AppStoreTest extends TestCase {
	private Object got;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Runs before every test, so each request resolves against this base host.
		Config.setMainServerHost(Settings.SERVER + "/appstore/");
	}

	public void testCategories() {
		CategoriesReq request = Factory.createRequest(CategoriesReq.class);
		
		Business.callBusiness(request, new CallBack() {
			@Override
			public void businessProcess(Request request, Object response,
					State state) {				
				if (state.getState() == 1) {
					got = response;
				} else {
					state.getDescription();
					state.getStateCode();
				}
				// Stop is called in both branches so start returns either way. On failure got
				// stays null and the assertion that follows throws.
				Context.stop();
			}

		});
		Context.start();
		assertEquals("游戏", ((Map) got).get("game"));
	}

	public void testApps() {
		AppsByCategoryReq request = Factory
				.createRequest(AppsByCategoryReq.class);
		request.setType("game");
		// A limit of 3 shows up in the URL as &limit=3&page=1. page ends up as 1 even though it is
		// never set.
		request.setLimit(3);
		
		Business.callBusiness(request, new CallBack() {
			@Override
			public void businessProcess(Request request, Object response,
					State state) {
				if (state.getState() == 1) {
					got = response;
				} else {
					state.getDescription();
					state.getStateCode();
				}
				Context.stop();
			}
		});
		Context.start();
		List<Map> apps = (List<Map>) got;
		assertEquals(3, apps.size());
		assertEquals("game", apps.get(2).get("type"));
		assertTrue(request.getUrl().endsWith("&limit=3&page=1"));
	}

	public void testAppById() {
		AppByIdReq request = Factory.createRequest(AppByIdReq.class);		
		request.setId("3");
		
		Business.callBusiness(request, new CallBack() {
			@Override
			public void businessProcess(Request request, Object response,
					State state) {
				if (state.getState() == 1) {					
					got = response;
				} else {
					state.getDescription();
					state.getStateCode();
				}
				Context.stop();
			}
		});
		Context.start();
		// The id is set as the string 3 but must come back as the Long 3L, so the parsed JSON
		// numbers are Longs.
		assertEquals(3L, ((Map) got).get("id"));
	}

	public void testComments() {
		CommentsReq request = Factory.createRequest(CommentsReq.class);
		request.setNid(6);
		
		Business.callBusiness(request, new CallBack() {
			@Override
			public void businessProcess(Request request, Object response,
					State state) {
				if (state.getState() == 1) {
					got = response;
				} else {
					state.getDescription();
					state.getStateCode();
				}
				Context.stop();
			}
		});
		Context.start();
		List<Map> comments = (List<Map>) got;
		assertEquals(2, comments.size());
		// The nid is set as int 6 and is expected back as Long 6L in every comment row; here the
		// second row is checked.
		assertEquals(6L, comments.get(1).get("nid"));
	}

	public void testUnknownRequest() {
		// An anonymous subclass not created by Factory must be reported as State.FAIL. The
		// assertion reads got without Context.start, so that state must arrive before callBusiness
		// returns.
		Business.callBusiness(new CategoriesReq() {}, new CallBack() {
			@Override
			public void businessProcess(Request request, Object response,
					State state) {
				got = state;
			}
		});
		assertEquals(State.FAIL, ((State) got).getState());
	}
}
