/*
 * mutable state holder that starts at FAIL with no description; getState and getStateCode both
 * return the one stored value
 */
package com.lorveria.dp.model;

public class StateImpl implements State
{
	private int state = FAIL;

	private String description;

	@Override
	public int getState()
	{
		return state;
	}

	@Override
	public int getStateCode()
	{
		return state;
	}

	@Override
	public String getDescription()
	{
		return description;
	}

	@Override
	public void setDescription(String desc)
	{
		this.description = desc;
	}

	@Override
	public void setState(int state)
	{
		this.state = state;
	}
}
