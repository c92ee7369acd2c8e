/*
 * Manual checks of HttpServices. Each test fetches a URL, and the first CB receives the body as an
 * InputStream, which is parsed into maps with Dom2Map or Json2Map; JSON results are printed. main
 * runs only test4, against the server from Settings.
 */
package com.lorveria.dptest;

import com.lorveria.dp.base.CB;
import com.lorveria.dp.base.Dom2Map;
import com.lorveria.dp.base.HttpServices;
import com.lorveria.dp.base.Json2Map;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class Test1
{
	final ArrayList<HashMap<String,Object>> menuList = new ArrayList<HashMap<String,Object>>();
	
	public static void main(String args[])
	{
		Test1 h= new Test1();
		h.test4();
	}

	void test1()
	{
		String url = "http://tvsrv.example/test/portal.xml";
		HttpServices.get(url, new CB()
		{
			@Override
			public void callback(int iData, String sData, Object oData)
			{
				// Guards the cast below: a null or non-stream payload returns with no output.
				if ((null == oData) || !(oData instanceof InputStream))
					return;
				InputStream s = (InputStream) oData;
				Document doc = null;
				// Parse and I/O errors are swallowed by the empty catch, so a bad document
				// produces nothing.
				try
				{
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					// keep remote XML from pulling in external entities
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					factory.setExpandEntityReferences(false);
					DocumentBuilder builder = factory.newDocumentBuilder();
					doc = builder.parse(s);
					s.close();
					Dom2Map.parse(doc);
				} catch (Exception e)
				{

				}
			}
		}, new CB()
		{

			// The second CB has an empty body, so whatever it receives is dropped.
			@Override
			public void callback(int iData, String sData, Object oData)
			{
			}
		});
	}
	
	
	/**
	 * Follows the same fetch-and-guard pattern as test1, but parses the body as JSON and prints
	 * it.
	 */
	void test2()
	{
		String url = "http://tvsrv.example/is/getapps_by_type?type=rs";
		HttpServices.get(url, new CB()
		{
			@Override
			public void callback(int iData, String sData, Object oData)
			{
				if ((null == oData) || !(oData instanceof InputStream))
					return;
				InputStream s = (InputStream) oData;
				Object map = Json2Map.parser(s);
				System.out.println(map);
			}
		}, new CB()
		{

			@Override
			public void callback(int iData, String sData, Object oData)
			{
			}
		});
	}
	
	void test3()
	{
	}

	void test4()
	{
		// The URL is built from Settings.SERVER, so the first use here triggers Settings' class
		// initialization and runs StandIn.start() once.
		String url = Settings.SERVER + "/boss/register";
		HttpServices.get(url, new CB()
		{
			@Override
			public void callback(int iData, String sData, Object oData)
			{
				if ((null == oData) || !(oData instanceof InputStream))
					return;
				InputStream s = (InputStream) oData;
				Object map = Json2Map.parser(s);
				System.out.println(map);
			}
		}, new CB()
		{

			@Override
			public void callback(int iData, String sData, Object oData)
			{
			}
		});
	}
}
