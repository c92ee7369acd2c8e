/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorveria.dptest;

public class CategoryAppTestResp
{
}
