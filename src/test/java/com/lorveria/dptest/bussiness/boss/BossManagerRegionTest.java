/*
 * Integration tests for BossManager's region lookups against the gateway in Settings.BOSS_GW:
 * provinces, cities of a province, areas of a city, operators and translators. Each test makes one
 * asynchronous request with a success and a failure callback, then calls Context.start(). The
 * success callback stores the response's rdata list in the shared rows field and calls
 * Context.stop(), and the assertions that follow read what that callback left. The failure
 * callback fails the test, and setUp runs a portal request before every test.
 */
package com.lorveria.dptest.bussiness.boss;

import com.lorveria.dp.base.CB;
import com.lorveria.dp.base.Variables;
import com.lorveria.dp.bussiness.boss.BossManager;
import com.lorveria.dptest.Settings;
import com.lorveria.dptest.base.Context;

import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class BossManagerRegionTest extends TestCase {
	/**
	 * Set by each test's success callback and read by that test's assertions only after its own
	 * Context.start().
	 */
	private List<Map> rows;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		
		BossManager.setDefaultServer(Settings.BOSS_GW);
		// Because testGetPortal also starts with "test", JUnit runs it as a test of its own too,
		// so in that case the portal request is made twice.
		this.testGetPortal();
	}

	public void testGetPortal() {
		BossManager.getPortal(1, null, null, null, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				System.out.println(oData);
				Context.stop();
			}}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("Not yet implemented");
				Context.stop();
			}});
		Context.start();
	}

	public void testGetProvinceList() {
		BossManager.getProvinceList(new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				rows = (List<Map>) Variables.wrapper(oData, "rdata");
				Context.stop();
			}}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("Not yet implemented");
				Context.stop();
			}});
		Context.start();
		assertEquals(2, rows.size());
	}

	public void testGetCityList() {
		BossManager.getCityList(110000, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				rows = (List<Map>) Variables.wrapper(oData, "rdata");
				Context.stop();
			}}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("Not yet implemented");
				Context.stop();
			}});
		Context.start();
		assertEquals(1, rows.size());
		// The expected id is a long literal, so assertEquals passes only if the parsed row holds
		// province as a Long; an Integer 110000 would not be equal.
		assertEquals(110000L, rows.get(0).get("province"));
	}

	public void testGetAreaList() {
		BossManager.getAreaList(130100, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				rows = (List<Map>) Variables.wrapper(oData, "rdata");
				Context.stop();
			}}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("Not yet implemented");
				Context.stop();
			}});
		Context.start();
		assertEquals(2, rows.size());
		assertEquals(130100L, rows.get(0).get("city"));
	}

	public void testGetOperatorList() {
		BossManager.getOperatorList(110000, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				rows = (List<Map>) Variables.wrapper(oData, "rdata");
				Context.stop();
			}}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("Not yet implemented");
				Context.stop();
			}});
		Context.start();
		assertEquals(1, rows.size());
		assertEquals(110000L, rows.get(0).get("rid"));
	}

	public void testGetTranslatorList() {
		BossManager.getTranslatorList(1100001,"dvb", new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				rows = (List<Map>) Variables.wrapper(oData, "rdata");
				Context.stop();
			}}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("Not yet implemented");
				Context.stop();
			}});
		Context.start();
		assertEquals(2, rows.size());
		// Of the two rows, only the second is checked for the requested "dvb" type.
		assertEquals("dvb", rows.get(1).get("type"));
	}

}
