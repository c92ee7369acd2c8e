/*
 * Parses a reply for one request. Business calls setRequest, initProcess and process in that
 * order, then getResponse and getState.
 */
package com.lorveria.dp.model;

public interface DataProcess {

	public Request createRequest();
	
	public Request getRequest();

	public void setRequest(Request request);
	
	public Object getResponse();

	public void initProcess();

	public void process(Object o);

	public State getState();
}
