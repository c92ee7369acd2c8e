package com.lorveria.dptest;

public class Settings
{
	public static final String BOSS_GW = "http://tvsrv.example/interaction/boss/tv/gw";
}
