/*
 * Holds protocol code constants and service path fragments, plus one static, process-wide tree of
 * HashMaps. The get/set, xpath and wrapper methods read and write that tree by key or by a
 * "/"-separated path. Writers create any missing intermediate maps. Readers return null as soon as
 * a step is missing or is not a HashMap. reset swaps in an empty root, so every caller loses the
 * shared state at once.
 */
package com.lorveria.dp.base;

import java.util.HashMap;

public class Variables {
	/**
	 * Major business ids; the same numbers reappear below under per-service *_BID_MARJOR names.
	 */
	public static final int BID_MARJOR_BOSS     = 1;
	public static final int BID_MARJOR_APPSTORE = 2;
	public static final int BID_MARJOR_UPGRADE  = 3;
	public static final int BID_MARJOR_MEDIA    = 4;
	public static final int BID_MARJOR_IC       = 10;
	public static final int BID_MARJOR_II       = 11;
	public static final int BID_MARJOR_IEPG     = 13;
	public static final int BID_MARJOR_BAD      = 20;

	public static final int BOSS_BID_MARJOR           = 1;
	/**
	 * Codes are unique only within their group: 10 is both BOSS_ACCOUNT_GET_INFO and
	 * BOSS_REGION_PROVINCE_LIST, so a code must be read together with its group.
	 */
	public static final int BOSS_ACCOUNT_REGISTER     = 1;
	public static final int BOSS_ACCOUNT_RESET        = 2;
	public static final int BOSS_ACCOUNT_CHANGE       = 3;
	public static final int BOSS_ACCOUNT_CERT         = 4;
	public static final int BOSS_ACCOUNT_PORTAL       = 5;
	public static final int BOSS_ACCOUNT_SET_REGION   = 6;
	public static final int BOSS_ACCOUNT_GET_INFO     = 10;
	public static final int BOSS_ACCOUNT_SET_INFO     = 11;
	public static final int BOSS_REGION_PROVINCE_LIST = 10;
	public static final int BOSS_REGION_CITY_LIST     = 11;
	public static final int BOSS_REGION_AREA_LIST     = 12;
	public static final int BOSS_REGION_OPERATOR_LIST = 13;
	public static final int BOSS_USER_LOGIN           = 20;
	public static final int BOSS_USER_INFO            = 21;
	public static final int BOSS_USER_LOGOUT          = 22;
	public static final int BOSS_TEST_LOGIN           = 97;
	public static final int BOSS_TEST_SESSION         = 98;
	
	/**
	 * Entry paths are relative and have no leading slash.
	 */
	public static final String KEY_BOSS_DEFAULT_SERVER               = "BOSS_DEFAULT_SERVER";
	public static final String BENTRY_BOSS_REGION_PROVINCE_LIST      = "boss/tv/province_list";
	public static final String BENTRY_BOSS_REGION_CITY_LIST          = "boss/tv/city_list";
	public static final String BENTRY_BOSS_REGION_AREA_LIST          = "boss/tv/area_list";
	public static final String BENTRY_BOSS_REGION_OPERATOR_LIST      = "boss/tv/operator_list";
	public static final String BENTRY_BOSS_REGION_TRANSLATE_LIST     = "boss/region/operator/trans_query";
	public static final String BENTRY_BOSS_USER_LOGIN                = "boss/tv/login";
	public static final String BENTRY_BOSS_USER_INFO                 = "boss/tv/user";
	public static final String BENTRY_BOSS_USER_LOGOUT               = "boss/tv/logout";
	public static final String BENTRY_BOSS_TEST_LOGIN                = "boss/test/session";
	public static final String BENTRY_BOSS_TEST_SESSION              = "boss/test/login";

	public static final int APPSTORE_BID_MARJOR        = 2;
	public static final int UPGRADE_BID_MARJOR         = 3;
	public static final int MEDIA_BID_MARJOR           = 4;
	
	public static final int II_BID_MARJOR              = 11;
	public static final int II_TV_LOGIN                = 1;
	public static final int II_TV_QUERY_LIST           = 10;
	public static final int II_TV_QUERY                = 11;
	public static final int II_TV_DOWNLOAD             = 12;
	public static final int II_TV_CATEGORY_TREE        = 13;
	public static final int II_TV_CATEGORY_LIST        = 14;
	public static final int II_TV_CATEGORY_LIST_RS     = 15;
	public static final int II_TV_CATEGORY_LIST_HOT    = 16;
	public static final int II_TV_CATEGORY_LIST_NEW    = 17;
	public static final int II_TV_SEARCH               = 20;
	public static final int II_TV_RELATION             = 21;
	public static final int II_TV_PACKAGE_QUERY        = 25;
	public static final String BENTRY_II_TV_LOGIN               = "ii/tv/login";
	public static final String BENTRY_II_TV_QUERY_LIST          = "ii/tv/ql";
	public static final String BENTRY_II_TV_QUERY               = "ii/tv/q";
	public static final String BENTRY_II_TV_DOWNLOAD            = "ii/tv/d";
	public static final String BENTRY_II_TV_CATEGORY_TREE       = "ii/tv/ct";
	public static final String BENTRY_II_TV_CATEGORY_LIST       = "ii/tv/cl";
	public static final String BENTRY_II_TV_CATEGORY_LIST_RS    = "ii/tv/cl_rs";
	public static final String BENTRY_II_TV_SEARCH              = "ii/tv/s";
	public static final String BENTRY_II_TV_RELATION            = "ii/tv/r";
	public static final String BENTRY_II_TV_PACKAGE_QUERY       = "ii/tv/pq";
	
	public static final int IEPG_BID_MARJOR                  = 13;
	public static final int IEPG_CREATOR                     = 13;
	public static final int IEPG_CREATOR1_IAPPLICATION_PARAM = 1;
	public static final int IEPG_CREATOR1_IAPPLICATION_LIST  = 2;
	public static final int IEPG_CREATOR1_EVENT_NODE         = 3;
	public static final int IEPG_CREATOR1_PROGRAM_NODE       = 4;

	public static final int BAD_BID_MARJOR             = 20;
	
	public static final String SERVER = "server";

	/**
	 * reset replaces this object rather than clearing it, so code still holding a nested map from
	 * the old tree keeps seeing the old data.
	 */
	static HashMap<String, Object> maps = new HashMap<String, Object>();
	
	public static void reset() {
		maps = new HashMap<String, Object>();
	}
	
	public static Object get_variable(String key) {
		return maps.get(key);
	}
	
	public static Object get_variable(String k1, String k2) {
		Object obj = maps.get(k1);
		// A key that holds a value other than a HashMap yields null here, not an error.
		if ( obj != null && obj instanceof HashMap ) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = (HashMap<String, Object>)obj;
			return map.get(k2);
		}
		else {
			return null;
		}
	}
	
	public static void set_variable(String key, Object value) {
       	maps.put(key, value);
	}
	
	@SuppressWarnings("unchecked")
	public static void set_variable(String k1, String k2, Object value) {
		Object obj = maps.get(k1);
		// The inner map is created on first use. If k1 already holds a value that is not a
		// HashMap, the write is dropped silently.
		if ( obj == null ) {
			obj = new HashMap<String, Object>();
			maps.put(k1, obj);
		}
		
		if ( obj instanceof HashMap ) {
			HashMap<String, Object> map = (HashMap<String, Object>)obj;
			map.put(k2, value);
		}
	}
	
	@SuppressWarnings("unchecked")
	public static void xpath(String path, Object value) {
		// "a/b/c" splits into three keys. Trailing empty parts are discarded, so "/" alone gives
		// zero keys and the length check returns early. A leading "/" gives an empty first key.
		String[] ps = path.split("/");
       	if ( ps.length < 1 ) return;
       	
       	Object obj = maps;
       	// Walks every key but the last, creating maps as needed, so xpath("a/b/c", v) leaves
       	// {a={b={c=v}}}. An existing value on the way that is not a HashMap throws
       	// ClassCastException.
       	for (int i = 0; i < ps.length - 1; i++) {
       		HashMap<String, Object> map = (HashMap<String, Object>)obj;
       		Object n = map.get(ps[i]);
       		if ( n == null ) {
       			n = new HashMap<String, Object>();
           		map.put(ps[i], n);
       		}
       		obj = n;
       	}
       	
       	HashMap<String, Object> map = (HashMap<String, Object>)obj;
       	map.put(ps[ps.length - 1], value);       	
	}
	
	@SuppressWarnings("unchecked")
	public static Object xpath(String path) {
		String[] ps = path.split("/");
       	Object obj = maps;
       	// A missing step makes obj null, and null fails the instanceof check on the next step, so
       	// the result is null. xpath("a/b") on {a={b={c=v}}} returns the inner map {c=v}.
       	for (int i = 0; i < ps.length; i++) {
       		if ( obj instanceof HashMap == false ) 
       			return null;
       		
       		HashMap<String, Object> map = (HashMap<String, Object>)obj;
       		obj = map.get(ps[i]);
       	}
       	return obj;
	}
	
	@SuppressWarnings("unchecked")
	public static Object wrapper(Object o, String path) {
		if ( o == null )
			return null;
		
		String[] ps = path.split("/");
       	Object obj = o;
       	
       	for (int i = 0; i < ps.length; i++) {
       		if ( obj instanceof HashMap == false ) 
       			return null;
       		
       		HashMap<String, Object> map = (HashMap<String, Object>)obj;
       		obj = map.get(ps[i]);
       	}
       	return obj;
	}
}
