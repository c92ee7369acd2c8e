/*
 * Holds the server base URL, which gets a default on first read, and a static table mapping each
 * request class to its FunctionConfig, which Factory reads to choose the DataProcess
 * implementation.
 */
package com.lorveria.dp.model;

import com.lorveria.dp.bussiness.appstore.AppByIdDs;
import com.lorveria.dp.bussiness.appstore.AppByIdReq;
import com.lorveria.dp.bussiness.appstore.AppsByCategoryDs;
import com.lorveria.dp.bussiness.appstore.AppsByCategoryReq;
import com.lorveria.dp.bussiness.appstore.CategoriesDs;
import com.lorveria.dp.bussiness.appstore.CategoriesReq;
import com.lorveria.dp.bussiness.appstore.CommentsDs;
import com.lorveria.dp.bussiness.appstore.CommentsReq;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Config
{
	private static String MAINSERVER_HOST = null;

	public static String getMainServerHost()
	{
		// A null host, including one set through setMainServerHost(null), falls back to the
		// built-in default on the next read.
		if(null == MAINSERVER_HOST)
		{
			MAINSERVER_HOST = "http://tvsrv.example/appstore/";
		}
		return MAINSERVER_HOST;
	}

	public static void setMainServerHost(String mainServerHost)
	{
		MAINSERVER_HOST = mainServerHost;
	}

	public static Map CONFIG = new HashMap();
	/**
	 * Keys are exact request classes. Factory looks up request.getClass(), so a subclass of a
	 * registered request class finds no entry and gets no DataProcess.
	 */
	static
	{
		CONFIG.put(CategoriesReq.class, new FunctionConfig(Map.class,CategoriesDs.class));
		CONFIG.put(AppsByCategoryReq.class, new FunctionConfig(List.class,AppsByCategoryDs.class));
		CONFIG.put(AppByIdReq.class, new FunctionConfig(Map.class,AppByIdDs.class));
		CONFIG.put(CommentsReq.class, new FunctionConfig(List.class,CommentsDs.class));
	}

}
