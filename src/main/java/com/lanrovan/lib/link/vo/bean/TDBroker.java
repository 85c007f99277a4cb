package com.lanrovan.lib.link.vo.bean;

public class TDBroker {
	public String id;
	public String brokerId;
	public String name;
	public int orderNo;
	public boolean valid;
}
