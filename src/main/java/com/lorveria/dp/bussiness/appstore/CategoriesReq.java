/*
 * Request whose URL is the main server host plus "getapps_types", rebuilt on each getUrl call.
 */
package com.lorveria.dp.bussiness.appstore;

import com.lorveria.dp.model.Config;
import com.lorveria.dp.model.RequestAbstract;

public class CategoriesReq extends RequestAbstract {

	@Override
	public String getUrl() {
		super.setUrl(Config.getMainServerHost()+"getapps_types");
		return super.url;
	}

}
