/*
 * Integration tests for iApplicationManager: login, listing with ql, lookup by id with q, package
 * and class lookups with pq, and downloads with d by id, by string key or by query pairs. setUp
 * points BossManager at Settings.BOSS_GW and requests the portal with 11 as its first argument
 * before each test. Each request is followed by Context.start(); its callback stores the response
 * in got and calls Context.stop(), and the assertions read got afterwards. Download results are
 * InputStreams whose available() count is compared with 66.
 */
package com.lorveria.dptest.bussiness.iapplication;

import com.lorveria.dp.base.CB;
import com.lorveria.dp.base.Variables;
import com.lorveria.dp.bussiness.boss.BossManager;
import com.lorveria.dp.bussiness.iapplication.iApplicationManager;
import com.lorveria.dptest.Settings;
import com.lorveria.dptest.base.Context;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class iApplicationManagerTest extends TestCase {
	private Object got;
	/**
	 * Serves as both callbacks where either outcome is expected; a null oData is stored as code
	 * and message joined by a space, so status 304 with message "Not Modified" becomes "304 Not
	 * Modified".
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
		this.getPortal();
	}

	/**
	 * Not prefixed with "test", so JUnit 3 runs it only through setUp, never as a test of its own.
	 */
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

	public void testIIQL() {
		iApplicationManager.ql(new CB() {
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
		// With no query pairs, ql must return exactly five rows in rdata.
		assertEquals(5, ((List) Variables.wrapper(got, "rdata")).size());
	}

	public void testIIQid() {
		iApplicationManager.q(1, new CB() {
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
		// q(1) must return the record whose rdata/iid is 1, compared as a Long.
		assertEquals(1L, Variables.wrapper(got, "rdata/iid"));
	}

	public void testIIDid() throws Exception {
		iApplicationManager.d(1, new CB() {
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
		// The stream for item 1 must report 66 bytes available.
		assertEquals(66, ((InputStream) got).available());
	}

	public void testIID1() throws Exception {
		iApplicationManager.d("pqYtUu3niPgNabjATKAf8g", new CB() {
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
		assertEquals(66, ((InputStream) got).available());
	}
	
	public void testIID2() throws Exception {
		// The package query must yield the same 66-byte stream as the downloads by id and by key.
		NameValuePair[] queries = {new BasicNameValuePair("package", "com.lorveria.interaction.modules.Baike")};

		iApplicationManager.d(queries, 0, new CB() {
					@Override
					public void callback(int iData, String sData, Object oData) {
						got = oData;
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
		assertEquals(66, ((InputStream) got).available());
	}
	public void testIID3() throws Exception {
		NameValuePair[] queries = {new BasicNameValuePair("classid", "com.lorveria.interaction.modules.Baike.BaiduBaike")};

		iApplicationManager.d(queries, 0, new CB() {
					@Override
					public void callback(int iData, String sData, Object oData) {
						got = oData;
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
		assertEquals(66, ((InputStream) got).available());

	}
	
	public void testIID4() throws Exception {
		NameValuePair[] queries = {new BasicNameValuePair("classid", "com.lorveria.interaction.modules.Baike.BaiduBaike")};

		// Only the second argument differs between the two calls: 1341366750 must still return the
		// stream, while 2000000000 must end on the failure path with status 304.
		iApplicationManager.d(queries, 1341366750, new CB() {
					@Override
					public void callback(int iData, String sData, Object oData) {
						got = oData;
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
		assertEquals(66, ((InputStream) got).available());
		iApplicationManager.d(queries, 2000000000, keep, keep);
		Context.start();
		assertEquals("304 Not Modified", got);

	}

	public void testIIQLWithQuery() {
		// Filter ql by a program value; exactly one row must come back, carrying the same program
		// string.
		NameValuePair pairs[] = {new BasicNameValuePair("program", "武林外传")};
		
		iApplicationManager.ql(pairs,new CB() {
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
		List<Map> rows = (List<Map>) Variables.wrapper(got, "rdata");
		assertEquals(1, rows.size());
		assertEquals("武林外传", rows.get(0).get("program"));
	}

	public void testIIPQ1() {
		NameValuePair[] queries = {new BasicNameValuePair("classid", "com.lorveria.interaction.modules.Baike.BaiduBaike")};

		iApplicationManager.pq(queries, new CB() {
					@Override
					public void callback(int iData, String sData, Object oData) {
						got = oData;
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
		// Lookup by classid must return the owning package, and the next test's lookup by package
		// must return the class id, so together they check the mapping in both directions.
		assertEquals("com.lorveria.interaction.modules.Baike", Variables.wrapper(got, "rdata/package"));
	}
	public void testIIPQ2() {
		NameValuePair[] queries = {new BasicNameValuePair("package", "com.lorveria.interaction.modules.Baike")};

		iApplicationManager.pq(queries, new CB() {
					@Override
					public void callback(int iData, String sData, Object oData) {
						got = oData;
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
		assertEquals("com.lorveria.interaction.modules.Baike.BaiduBaike", Variables.wrapper(got, "rdata/classid"));
	}

	public void testWithoutQueries() {
		// TOKEN is cleared so login has none to use; here and below no Context.start() follows, so
		// each failure must reach keep before the call returns.
		Variables.set_variable("TOKEN", null);
		iApplicationManager.login(keep, keep);
		assertEquals("1 not found TOKEN and BENTRY_II_TV_LOGIN", got);
		// An empty pair array with 0 gives d neither an id nor a query, and pq gets null; each is
		// reported as code 1 with its own message.
		iApplicationManager.d(new NameValuePair[0], 0, keep, keep);
		assertEquals("1 not found iid or aid,classid,package", got);
		iApplicationManager.pq(null, keep, keep);
		assertEquals("1 not found classid or package", got);
	}

}
