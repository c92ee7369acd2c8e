/*
 * Paged data processor that pairs an AppsByCategoryReq with a page handler taking the
 * "applications" list from each page map as the response.
 */
package com.lorveria.dp.bussiness.appstore;

import com.lorveria.dp.model.PageDataProcessAbstract;
import com.lorveria.dp.model.Request;

import java.util.List;
import java.util.Map;

public class AppsByCategoryDs extends PageDataProcessAbstract {

	public Request createRequest() {
		return new AppsByCategoryReq();
	}

	public void initProcess() {

	}

	@SuppressWarnings({ "unchecked" })
	public void pageProcess(Map d) {
		// Assigns rather than appends, so each page's list replaces whatever the field held
		// before.
		response = (List<Map<String, Object>>) d.get("applications");
	}
}
