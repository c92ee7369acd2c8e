/*
 * Receives a request's result from Business.callBusiness, often on a worker thread, with a null
 * response when Business itself fails.
 */
package com.lorveria.dp.model;

public interface CallBack
{
	void businessProcess(Request request,Object response,State state);

}
