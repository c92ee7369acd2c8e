/*
 * paging fields for requests fetched in pages: page size, current page and totals, set by setters
 * for subclasses to read
 */
package com.lorveria.dp.model;

public abstract class PagerReqAbstract extends RequestAbstract
{
	protected int limit;

	protected int current;

	protected int total_items;

	protected int total_pgaes;

	public void setLimit(int limit)
	{
		this.limit = limit;
	}

	public void setCurrent(int current)
	{
		this.current = current;
	}

	public void setTotal_items(int total_items)
	{
		this.total_items = total_items;
	}

	public void setTotal_pgaes(int total_pgaes)
	{
		this.total_pgaes = total_pgaes;
	}
}
