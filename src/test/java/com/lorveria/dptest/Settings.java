/*
 * Test endpoints: SERVER is set from StandIn.start() at class load, and BOSS_GW appends a path to
 * it.
 */
package com.lorveria.dptest;

import com.lorveria.stubs.StandIn;

public class Settings
{
	public static final String SERVER = StandIn.start();
	public static final String BOSS_GW = SERVER + "/interaction/boss/tv/gw";
}
