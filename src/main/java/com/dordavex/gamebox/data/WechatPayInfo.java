/*
 * Keeps five private payment fields with no setter or parser, exposing them only through toString.
 */
package com.dordavex.gamebox.data;

public class WechatPayInfo {
	private boolean result;
	private String agentid ;
	private String msg ;
	private String tokenid;
	private String billno;
	@Override
	public String toString()
	{
		return "Wecharinfo [result="+result+", msg="+msg+", billno="+billno+", tokenid="+tokenid+", agentid="+agentid+"]";
	}
}
