package com.lorveria.dptest.bussiness.iapplication;

import com.lorveria.dp.base.CB;
import com.lorveria.dp.bussiness.boss.BossManager;
import com.lorveria.dp.bussiness.iapplication.iApplicationManager;
import com.lorveria.dptest.Settings;
import com.lorveria.dptest.base.Context;

import junit.framework.TestCase;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class iApplicationManagerTest extends TestCase {

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		
		BossManager.setDefaultServer(Settings.BOSS_GW);
		this.getPortal();
	}

	public void getPortal() {
		BossManager.getPortal(11,null, null, null, new CB() {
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

	public void testIILogin() {
		iApplicationManager.login(new CB() {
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

	public void testIIQL() {
		iApplicationManager.ql(new CB() {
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

	public void testIIQid() {
		iApplicationManager.q(1, new CB() {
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

	public void testIIDid() {
		iApplicationManager.d(1, new CB() {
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

	public void testIID1() {
		iApplicationManager.d("pqYtUu3niPgNabjATKAf8g", new CB() {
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
	
	public void testIID2() {
		NameValuePair[] queries = {new BasicNameValuePair("package", "com.lorveria.interaction.modules.Baike")};

		iApplicationManager.d(queries, 0, new CB() {
					@Override
					public void callback(int iData, String sData, Object oData) {
						System.out.println(oData);
						Context.stop();
					}
				}, new CB() {
					@Override
					public void callback(int iData, String sData, Object oData) {
						fail("Not yet implemented");
						Context.stop();
					}
				});
		Context.start();
	}
	public void testIID3() {
		NameValuePair[] queries = {new BasicNameValuePair("classid", "com.lorveria.interaction.modules.Baike.BaiduBaike")};

		iApplicationManager.d(queries, 0, new CB() {
					@Override
					public void callback(int iData, String sData, Object oData) {
						System.out.println(oData);
						Context.stop();
					}
				}, new CB() {
					@Override
					public void callback(int iData, String sData, Object oData) {
						fail("Not yet implemented");
						Context.stop();
					}
				});
		Context.start();

	}
	
	public void testIID4() {
		NameValuePair[] queries = {new BasicNameValuePair("classid", "com.lorveria.interaction.modules.Baike.BaiduBaike")};

		iApplicationManager.d(queries, 1341366750, new CB() {
					@Override
					public void callback(int iData, String sData, Object oData) {
						System.out.println(oData);
						Context.stop();
					}
				}, new CB() {
					@Override
					public void callback(int iData, String sData, Object oData) {
						fail("Not yet implemented");
						Context.stop();
					}
				});
		Context.start();

	}

	public void testIIQLWithQuery() {
		NameValuePair pairs[] = {new BasicNameValuePair("program", "武林外传")};
		
		iApplicationManager.ql(pairs,new CB() {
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

	public void testIIPQ1() {
		NameValuePair[] queries = {new BasicNameValuePair("classid", "com.lorveria.interaction.modules.Baike.BaiduBaike")};

		iApplicationManager.pq(queries, new CB() {
					@Override
					public void callback(int iData, String sData, Object oData) {
						System.out.println(oData);
						Context.stop();
					}
				}, new CB() {
					@Override
					public void callback(int iData, String sData, Object oData) {
						fail("Not yet implemented");
						Context.stop();
					}
				});
		Context.start();
	}
	public void testIIPQ2() {
		NameValuePair[] queries = {new BasicNameValuePair("package", "com.lorveria.interaction.modules.Baike")};

		iApplicationManager.pq(queries, new CB() {
					@Override
					public void callback(int iData, String sData, Object oData) {
						System.out.println(oData);
						Context.stop();
					}
				}, new CB() {
					@Override
					public void callback(int iData, String sData, Object oData) {
						fail("Not yet implemented");
						Context.stop();
					}
				});
		Context.start();
	}

}
