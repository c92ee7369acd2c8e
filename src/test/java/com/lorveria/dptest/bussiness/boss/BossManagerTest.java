/*
 * Integration tests for BossManager's account calls: register, portal lookup, login and logout,
 * session checks, and reading and writing user info. Credentials live in the shared Variables
 * store under USER_NAME and USER_PASS. _get_user_and_pass reads them and, when either is missing,
 * runs testRegister, whose callback saves new ones through _set_user_and_pass. setUp points
 * BossManager at Settings.BOSS_GW and runs testGetPortal, so credentials exist before each test
 * body. Each request is paired with Context.start(), and each callback stores the response in got
 * and ends with Context.stop().
 */
package com.lorveria.dptest.bussiness.boss;

import com.lorveria.dp.base.CB;
import com.lorveria.dp.base.Variables;
import com.lorveria.dp.bussiness.boss.BossManager;
import com.lorveria.dptest.Settings;
import com.lorveria.dptest.base.Context;

import java.util.HashMap;

import junit.framework.TestCase;

public class BossManagerTest extends TestCase {
	
	private final String USER_NAME = "USER_NAME";
	private final String USER_PASS = "USER_PASS";
	private Object got;
	/**
	 * Serves as both the success and failure callback where a test accepts either outcome: with
	 * oData null it stores iData and sData joined by a space, so code 1 with message "no user_name
	 * or user_pass" becomes "1 no user_name or user_pass".
	 */
	private CB keep = new CB() {
		@Override
		public void callback(int iData, String sData, Object oData) {
			got = oData != null ? oData : iData + " " + sData;
			Context.stop();
		}};

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		BossManager.setDefaultServer(Settings.BOSS_GW);
		this.testGetPortal();
	}

	public void testRegister() {
		BossManager.register(new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				got = oData;
				// got is set first so the assertions can inspect any reply, but credentials are
				// saved only when the response is a HashMap.
				if (oData != null && oData instanceof HashMap) {
					String name = (String) Variables.wrapper(oData, "rdata/user/name");
					String pass = (String) Variables.wrapper(oData, "rdata/user/pass");
					_set_user_and_pass(name, pass);
					System.out.println("name : " + name);
					System.out.println("pass : " + pass);
				}
				Context.stop();
			}}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("Not yet implemented");
				Context.stop();
			}});
		Context.start();
		assertNotNull(Variables.wrapper(got, "rdata/user/name"));
		assertNotNull(Variables.wrapper(got, "rdata/user/pass"));
	}

	public void _set_user_and_pass(String name,String pass) {
		Variables.set_variable(USER_NAME, name);
		Variables.set_variable(USER_PASS, pass);
	}
	
	private String userName = null;
	private String userPass = null;
	public void _get_user_and_pass() {
		userName = (String) Variables.get_variable(USER_NAME);
		userPass = (String) Variables.get_variable(USER_PASS);
		
		// A null name or pass triggers a registration, which makes its own request and
		// Context.start(); the pair is then reread from the store.
		if (userName == null || userPass == null) {
			this.testRegister();
			userName = (String) Variables.get_variable(USER_NAME);
			userPass = (String) Variables.get_variable(USER_PASS);
		}
	}
	
	public void testGetInfo() {
		_get_user_and_pass();
		BossManager.getInfo(userName, userPass, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				got = oData;
				Context.stop();
			}}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("Not yet implemented");
				Context.stop();
			}});
		Context.start();
		assertEquals(userName, Variables.wrapper(got, "rdata/user/name"));
	}

	public void testGetPortal() {
		// Clearing PORTAL and TOKEN first means a TOKEN found by the last assertion was set during
		// these requests.
		Variables.set_variable("PORTAL", null);
		Variables.set_variable("TOKEN", null);
		BossManager.getPortal(1, null, null, null, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				got = oData;
				Context.stop();
			}}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("Not yet implemented");
				Context.stop();
			}});
		Context.start();

		// The second portal request repeats the call with the stored credentials;
		// _get_user_and_pass may register an account first.
		_get_user_and_pass();
		BossManager.getPortal(1, null, userName, userPass, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				got = oData;
				Context.stop();
			}}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("Not yet implemented");
				Context.stop();
			}});
		Context.start();
		assertEquals(0L, Variables.wrapper(got, "rcode"));
		assertNotNull(BossManager.getPortalUrl("boss/tv/login"));
		assertNotNull(Variables.get_variable("TOKEN"));
	}

	public void testUserLogin() {
		_get_user_and_pass();
		BossManager.userLogin(userName, userPass, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				got = oData;
				Context.stop();
			}}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("Not yet implemented");
				Context.stop();
			}});
		Context.start();
		
		BossManager.userInfo(new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				got = oData;
				Context.stop();
			}}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("Not yet implemented");
				Context.stop();
			}});
		Context.start();
		assertEquals(userName, Variables.wrapper(got, "rdata/user/name"));
		
		BossManager.userLogout(new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				got = oData;
				Context.stop();
			}}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("Not yet implemented");
				Context.stop();
			}});
		Context.start();
		// After logout, keep takes both outcomes, and the reply must carry rcode 4.
		BossManager.userInfo(keep, keep);
		Context.start();
		assertEquals(4L, Variables.wrapper(got, "rcode"));
	}

	public void testTestLogin() {
		BossManager.testLogin(new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				got = oData;
				Context.stop();
			}}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("Not yet implemented");
				Context.stop();
			}});
		Context.start();
		assertEquals(0L, Variables.wrapper(got, "rcode"));
	}

	public void testTestSession() {
		_get_user_and_pass();
		BossManager.userLogin(userName, userPass, keep, keep);
		Context.start();
		BossManager.testSession(new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				got = oData;
				Context.stop();
			}}, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				fail("Not yet implemented");
				Context.stop();
			}});
		Context.start();
		assertEquals(userName, Variables.wrapper(got, "rdata/user/name"));
	}

	public void testSetInfo() {
		_get_user_and_pass();
		// Writes region "130102", which the following getInfo must return as rdata/user/region.
		BossManager.setInfo(userName, userPass, null, "130102", keep, keep);
		Context.start();
		BossManager.getInfo(userName, userPass, keep, keep);
		Context.start();
		assertEquals("130102", Variables.wrapper(got, "rdata/user/region"));
		// A wrong password must be reported with rcode 3, which keep captures on either path.
		BossManager.getInfo(userName, "wrong", keep, keep);
		Context.start();
		assertEquals(3L, Variables.wrapper(got, "rcode"));
	}

	public void testEmptyName() {
		// No Context.start() follows these calls: the assertions expect the empty name to be
		// rejected through keep before each call returns.
		BossManager.getInfo("", "p", keep, keep);
		assertEquals("1 no user_name or user_pass", got);
		// Reset got so the next assertion sees only the next call's result.
		got = null;
		BossManager.setInfo("", "p", "n", "r", keep, keep);
		assertEquals("1 no user_name or user_pass", got);
		got = null;
		BossManager.userLogin("", "p", keep, keep);
		assertEquals("1 no user_name or user_pass", got);
	}

}
