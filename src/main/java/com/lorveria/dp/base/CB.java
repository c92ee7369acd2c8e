/*
 * One callback shape serves both success and failure: a code, a message and a payload.
 */
package com.lorveria.dp.base;

public interface CB {
	public void callback(int code, String msg, Object data); 
}
