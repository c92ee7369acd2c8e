/*
 * Tests Appstore queries that go through the BossManager gateway. setUp points BossManager at the
 * BOSS_GW server and fetches portal 11, blocking in Context.start, so every test runs after a
 * portal call. Each test then issues one query, keeps the rdata rows from the success callback,
 * and checks their count and fields. Any error callback fails the test.
 */
package com.lorveria.dptest.bussiness.appstore;

import com.lorveria.dp.base.CB;
import com.lorveria.dp.base.Variables;
import com.lorveria.dp.bussiness.boss.BossManager;
import com.lorveria.dp.bussiness.iapplication.Appstore;
import com.lorveria.dptest.Settings;
import com.lorveria.dptest.base.Context;

import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class AppStoreTest2 extends TestCase{
	private List<Map> rows;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		BossManager.setDefaultServer(Settings.BOSS_GW);
		getPortal();
	}
	
	/**
	 * Lacks the test prefix, so JUnit does not run it on its own; it runs only through setUp.
	 */
	public void getPortal(){
		BossManager.getPortal(11, null, null, null, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				System.out.println(oData);
				Context.stop();		
			}
		}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("get portal error");
				Context.stop();	
			}
		});
		Context.start();
	}
	
	public void testCategory(){
		Appstore.getCategory(new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				// Variables.wrapper pulls the rdata list out of the response object.
				rows = (List<Map>) Variables.wrapper(oData, "rdata");
				Context.stop();		
			}
		}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("error get category");
				Context.stop();	
			}
		});
		Context.start();
		assertEquals(2, rows.size());
		// The first top-level category must carry a children entry.
		assertNotNull(rows.get(0).get("children"));
	}
	
	public void testRelation(){
		Appstore.getRelation("242",new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				rows = (List<Map>) Variables.wrapper(oData, "rdata");
				Context.stop();		
			}
		}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("error get relation");
				Context.stop();	
			}
		});
		Context.start();
		assertEquals(2, rows.size());
		// The relation lookup for 242 must return two rows, the second in category 5, read back as
		// a Long.
		assertEquals(5L, rows.get(1).get("category"));
	}
	
	public void testSearch(){
		Appstore .getSearch("宝宝",new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				rows = (List<Map>) Variables.wrapper(oData, "rdata");
				Context.stop();		
			}
		}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("search error");
				Context.stop();	
			}
		});
		Context.start();
		assertEquals(2, rows.size());
		// Every returned name must contain the search term, not just the first one.
		for (Map row : rows)
			assertTrue(((String) row.get("name")).contains("宝宝"));
	}
}
