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
				System.out.println(oData);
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

		_get_user_and_pass();
		BossManager.getPortal(1, null, userName, userPass, new CB() {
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

	public void testUserLogin() {
		_get_user_and_pass();
		BossManager.userLogin(userName, userPass, new CB() {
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
		
		BossManager.userInfo(new CB() {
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
		
		BossManager.userLogout(new CB() {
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

	public void testTestLogin() {
		BossManager.testLogin(new CB() {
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

	public void testTestSession() {
		BossManager.testSession(new CB() {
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

}
