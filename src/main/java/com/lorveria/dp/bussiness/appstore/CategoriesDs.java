/*
 * Data processor whose request is a CategoriesReq; process casts its input to a map and keeps only
 * the map under "rdata" as the response.
 */
package com.lorveria.dp.bussiness.appstore;

import com.lorveria.dp.model.DataProcessAbstract;
import com.lorveria.dp.model.Request;

import java.util.Map;

public class CategoriesDs extends DataProcessAbstract {

	public Request createRequest() {
		return new CategoriesReq();
	}

	public void initProcess() {
		
	}
	@SuppressWarnings("unchecked")
	public void process(Object o) {
		Map<String,Object> om = (Map<String, Object>) o;		
		response = (Map<String,Object>)(om.get("rdata"));
	}

}
