/*
 * Pairs a response type with the DataProcess class to instantiate. The package-private constructor
 * lets only model-package code such as Config create entries, and Factory reads only
 * getDataProcess.
 */
package com.lorveria.dp.model;

public class FunctionConfig
{

	private Class response;

	private Class dataProcess;

	FunctionConfig(Class response, Class dataProcess)
	{
		this.response = response;
		this.dataProcess = dataProcess;
	}

	public Class getResponse()
	{
		return response;
	}

	public void setResponse(Class response)
	{
		this.response = response;
	}

	public Class getDataProcess()
	{
		return dataProcess;
	}

	public void setDataProcess(Class dataProcess)
	{
		this.dataProcess = dataProcess;
	}

}
