/*
 * keeps a request and its response; getState resets one shared state object on each call, success
 * when a response exists, else fail naming the request class
 */
package com.lorveria.dp.model;

public abstract class DataProcessAbstract implements DataProcess
{
	protected Request request;

	protected Object response;

	protected State state = new StateImpl();

	@Override
	public Request getRequest()
	{
		return request;
	}

	@Override
	public void setRequest(Request request)
	{
		this.request = request;
	}

	@Override
	public Object getResponse()
	{
		return response;
	}

	@Override
	public State getState()
	{
		if (null != response)
		{
			state.setState(State.SUCCESS);
		} else
		{
			state.setState(State.FAIL);
			state.setDescription("no response in reply for " + request.getClass());
		}
		return state;
	}
}
