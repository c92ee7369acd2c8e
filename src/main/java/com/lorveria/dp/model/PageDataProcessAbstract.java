/*
 * Copies paging fields from a reply's "rdata" map into the paged request, then passes rdata to the
 * subclass's pageProcess.
 */
package com.lorveria.dp.model;

import java.util.Map;

public abstract class PageDataProcessAbstract extends DataProcessAbstract
{

	@Override
	public final void process(Object o)
	{
		// Expects the request to be a PagerReqAbstract and each field to be a Long. A missing key
		// or another type throws, and Business reports that as FAIL.
		PagerReqAbstract ra = (PagerReqAbstract) this.request;
		Map map = (Map) o;
		Map rdata = (Map) map.get("rdata");
		Long current = (Long) rdata.get("current");
		ra.setCurrent(current.intValue());
		Long total_items = (Long) rdata.get("total_items");
		ra.setTotal_items(total_items.intValue());
		Long total_pgaes = (Long) rdata.get("total_pgaes");
		ra.setTotal_pgaes(total_pgaes.intValue());
		Long limit = (Long) rdata.get("limit");
		ra.setLimit(limit.intValue());
		pageProcess(rdata);
	}

	public abstract void pageProcess(Map rdata);

}
