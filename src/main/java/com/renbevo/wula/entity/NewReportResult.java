/*
 * Public-field report result: status and msg plus ids and codes such as RoId and RoCode.
 */
package com.renbevo.wula.entity;

public class NewReportResult {

	public int GId;
	public int ArriveProtectTime;
	public int CustId;
	public String msg;
	public String RoCode;
	public int RoId;
	public String UsMobile;
	public int status;
}
