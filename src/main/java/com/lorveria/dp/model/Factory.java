/*
 * Turns a request class into a new DataProcess through Config's table and reflection.
 * createRequest uses that instance only to build a request.
 */
package com.lorveria.dp.model;

import java.lang.reflect.Constructor;

public class Factory {

	private static FunctionConfig getFunctionConfig(Class clazz)
	{
		return (FunctionConfig) Config.CONFIG.get(clazz);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Request> T createRequest(Class<T> clazz)
	{
		DataProcess dp = getDataProcess(clazz);
		if (null==dp) throw new IllegalArgumentException("can not get dataprocess object for "+clazz);
		return (T) dp.createRequest();
	}

	/**
	 * Every call builds a new instance. Because both try blocks swallow errors, any failure ends
	 * in null: an unregistered class, no public no-arg constructor, a throwing constructor, or a
	 * class that is not a DataProcess.
	 */
	public static DataProcess getDataProcess(Class clazz)
	{
		FunctionConfig fc = getFunctionConfig(clazz);
		DataProcess dp = null;
		Constructor con = null;
		try
		{
			con = fc.getDataProcess().getConstructor();
		} catch (Exception e)
		{

		}
		try
		{
			dp = (DataProcess) con.newInstance();
		} catch (Exception e)
		{

		}
		return dp;
	}

}
