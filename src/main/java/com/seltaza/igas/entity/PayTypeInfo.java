/*
 * Describes one payment channel as plain fields with pass-through accessors and no validation.
 */
package com.seltaza.igas.entity;

public class PayTypeInfo {

	private String channelCode;
	private String channelName;
	private String merchantCode;
	private String bizType;
	private String projectType;
	/**
	 * channelStatus and rank are typed Object, so any value set is kept as is. Readers must check
	 * its runtime type before casting or comparing.
	 */
	private Object channelStatus;
	private Object rank;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public Object getChannelStatus() {
		return channelStatus;
	}

	public void setChannelStatus(Object channelStatus) {
		this.channelStatus = channelStatus;
	}

	public Object getRank() {
		return rank;
	}

	public void setRank(Object rank) {
		this.rank = rank;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}
}
