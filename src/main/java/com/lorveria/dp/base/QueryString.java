/*
 * Builds one query string from URL-encoded name=value pairs joined by "&".
 */
package com.lorveria.dp.base;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QueryString {
    private String mQuery;

    public QueryString() {
        mQuery = "";
    }

    public QueryString(String name, String value) {
        mQuery = "";
        encode(name, value);
    }

    public void add(String name, String value) {
        // The separator is added only after the first pair. URLEncoder turns spaces into "+", so
        // add("a","x y") followed by add("b","1") yields "a=x+y&b=1".
        if (!mQuery.equals(""))
            mQuery += "&";
        encode(name, value);
    }

    private void encode(String name, String value) {
        try {
            mQuery += URLEncoder.encode(name, "UTF-8");
            mQuery += "=";
            mQuery += URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException("Broken VM does not support UTF-8");
        }
    }

    public String getQuery() {
        return mQuery;
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
