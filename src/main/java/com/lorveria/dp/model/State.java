/*
 * Result status of a call: SUCCESS is 1 and FAIL is 0, with a text description alongside.
 */
package com.lorveria.dp.model;

public interface State
{
	public static int SUCCESS = 0x01;

	public static int FAIL = 0x00;

	public int getState();

	public int getStateCode();

	public String getDescription();

	public void setDescription(String desc);

	public void setState(int state);
}
