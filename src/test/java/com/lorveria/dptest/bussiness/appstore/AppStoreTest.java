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

import junit.framework.TestCase;

public class AppStoreTest extends TestCase {
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		Config.setMainServerHost(Settings.SERVER + "/appstore/");
	}

	public void testCategories() {
		CategoriesReq request = Factory.createRequest(CategoriesReq.class);
		
		Business.callBusiness(request, new CallBack() {
			@Override
			public void businessProcess(Request request, Object response,
					State state) {				
				if (state.getState() == 1) {
					System.out.println(response);
				} else {
					state.getDescription();
					state.getStateCode();
				}
				Context.stop();
			}

		});
		Context.start();
	}

	public void testApps() {
		AppsByCategoryReq request = Factory
				.createRequest(AppsByCategoryReq.class);
		request.setType("game");
		request.setLimit(3);
		
		Business.callBusiness(request, new CallBack() {
			@Override
			public void businessProcess(Request request, Object response,
					State state) {
				if (state.getState() == 1) {
					System.out.println(response);
				} else {
					state.getDescription();
					state.getStateCode();
				}
				Context.stop();
			}
		});
		Context.start();
	}

	public void testAppById() {
		AppByIdReq request = Factory.createRequest(AppByIdReq.class);		
		request.setId("3");
		
		Business.callBusiness(request, new CallBack() {
			@Override
			public void businessProcess(Request request, Object response,
					State state) {
				if (state.getState() == 1) {					
					System.out.println(response);
				} else {
					state.getDescription();
					state.getStateCode();
				}
				Context.stop();
			}
		});
		Context.start();
	}

	public void testComments() {
		CommentsReq request = Factory.createRequest(CommentsReq.class);
		request.setNid(6);
		
		Business.callBusiness(request, new CallBack() {
			@Override
			public void businessProcess(Request request, Object response,
					State state) {
				if (state.getState() == 1) {
					System.out.println(response);
				} else {
					state.getDescription();
					state.getStateCode();
				}
				Context.stop();
			}
		});
		Context.start();
	}
}
