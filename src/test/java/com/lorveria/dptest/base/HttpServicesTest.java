package com.lorveria.dptest.base;

import com.lorveria.dp.base.CB;
import com.lorveria.dp.base.HttpServices;
import com.lorveria.dp.base.Json2Map;
import com.lorveria.dptest.Settings;

import java.io.InputStream;

import junit.framework.TestCase;

public class HttpServicesTest extends TestCase {
	public void testGet() {
		String url  = Settings.SERVER + "/is/getapps_by_type?type=rs";
		HttpServices.get(url, new CB() {
			@Override
			public void callback(int iData, String sData, Object oData) {
				if(oData!=null && oData instanceof InputStream){
					Object obj = Json2Map.parser((InputStream)oData);
					System.out.println(obj);					
				}
				Context.post(new Runnable() {
					@Override
					public void run() {
						Context.stop();						
					}
				});						
			}
		}, new CB(){
			@Override
			public void callback(int iData, String sData, Object oData) {
				Context.post(new Runnable() {
					@Override
					public void run() {
						Context.stop();						
					}
				});						
			}
		});
		Context.start();
	}
}
