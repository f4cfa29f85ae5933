/*
 * Static values shared across the whole app, each starting empty or zero.
 */
package com.dradato.data;

/**
 * 全局共享的静态参数
 */
public class AppConfig {	
	public static String examCode = "";
	public static int examId = 0;
	public static String latestVersion="";
	
}
