/*
 * Thin wrappers over json-simple's JSONValue.parse, returning a JSONObject (a HashMap), JSONArray,
 * scalar or null.
 */
package com.lorveria.dp.base;

import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.simple.JSONValue;

public class Json2Map {
	
	public static Object parser(String jsonString) {
		return JSONValue.parse(jsonString); 
	}
	
    public static Object parser(InputStream inputstream) {
    	return JSONValue.parse(new InputStreamReader(inputstream));
    }
}
