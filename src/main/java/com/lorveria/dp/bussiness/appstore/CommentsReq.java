/*
 * Paged request for the comments on one nid, e.g. nid 7, limit 10, current 2 gives
 * host+"getcomment?nid=7&limit=10&page=2", rebuilt from the host on each call.
 */
package com.lorveria.dp.bussiness.appstore;

import com.lorveria.dp.model.Config;
import com.lorveria.dp.model.PagerReqAbstract;

public class CommentsReq extends PagerReqAbstract {

	private int nid;

	public int getNid() {
		return nid;
	}

	public void setNid(int nid) {
		this.nid = nid;
	}

	@Override
	public String getUrl() {
		super.setUrl(Config.getMainServerHost() + "getcomment");
		super.url = String.format("%s?nid=%s", super.url, nid);
		super.url = String.format("%s&limit=%s", super.url, limit);
		super.url = String.format("%s&page=%s", super.url, current);
		return super.url;
	}

}
