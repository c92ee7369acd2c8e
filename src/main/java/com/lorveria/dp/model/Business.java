/*
 * Runs one request asynchronously. Factory supplies a fresh DataProcess for the request's class,
 * and a new thread fetches the URL through HttpServices, parses the body with Json2Map and hands
 * it to that DataProcess. The thread then reports the response and State to the CallBack. A setup
 * failure is reported on the caller's thread, and every other callback runs on the worker thread.
 */
package com.lorveria.dp.model;

import com.lorveria.dp.base.HttpServices;
import com.lorveria.dp.base.Json2Map;

import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.apache.http.params.HttpParams;

public class Business
{
	public static void callBusiness(final Request request, final CallBack callback)
	{
		final State state = new StateImpl();
		DataProcess dp = null;
		try
		{
			dp = Factory.getDataProcess(request.getClass());
			// Factory returns null for an unregistered class, and throwing here routes that case
			// into the FAIL report below.
			if (null==dp) throw new Exception();
			dp.setRequest(request);
		}catch(Exception e)
		{
			state.setState(State.FAIL);
			state.setDescription("can not get dataprocess object for "+request.getClass());
			callback.businessProcess(request, null, state);
			return;
		}
		final DataProcess _dataProcess = dp;
		final String url = request.getUrl();
		final HttpParams params = request.getParams();
		final Header[] headers = request.getHeaders();
		// These request values are read on the caller's thread before the worker starts, and the
		// final copies let the anonymous Runnable capture them.
		final Cookie cookies[]=request.getCookies();
		new Thread(new Runnable(){
			@Override
			public void run()
			{
				_dataProcess.initProcess();
				InputStream is=HttpServices.get_stream(url,params,headers,cookies);
				if (null!=is)
				{
					Object reply=Json2Map.parser(is);
					try
					{
						// Only process() is guarded here. An exception from it, such as one caused
						// by a missing key, becomes a FAIL State with a null response.
						_dataProcess.process(reply);
					}catch(Exception e)
					{
						State state = new StateImpl();
						state.setState(State.FAIL);
						state.setDescription("can not process reply for "+request.getClass()+": "+e);
						callback.businessProcess(request, null, state);
						return;
					}
					callback.businessProcess(request,_dataProcess.getResponse(),_dataProcess.getState());
				}else
				{
					State state = new StateImpl();
					state.setState(State.FAIL);
					state.setDescription("can not get dataprocess object for "+request.getClass());
					callback.businessProcess(request, null, state);
					return;
				}
			}}).start();
	}
}
