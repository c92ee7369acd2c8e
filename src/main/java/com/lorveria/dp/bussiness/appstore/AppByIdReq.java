/*
 * request for one app: the URL is the main server host, then getapp?id= and the id, not escaped
 */
package com.lorveria.dp.bussiness.appstore;

import com.lorveria.dp.model.Config;
import com.lorveria.dp.model.RequestAbstract;

public class AppByIdReq extends RequestAbstract {

	private String id;

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getUrl() {
		super.setUrl(Config.getMainServerHost() + "getapp");
		super.url = String.format("%s?id=%s", super.url, id);
		return super.url;
	}

}
