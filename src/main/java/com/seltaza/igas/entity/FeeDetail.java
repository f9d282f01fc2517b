/*
 * Represents one fee line of a bill: item, price, quantity and cost as strings, plus a step type
 * read back as an int. It is Serializable.
 */
package com.seltaza.igas.entity;

import com.seltaza.igas.iccard.StringUtils;

import java.io.Serializable;

public class FeeDetail implements Serializable{
	/**
	 * A fixed serialVersionUID; changing it makes earlier serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 9L;
	/**
	 * 费用明细
	 */

	private String feeItem;
	private String feePrice;
	private String feeQuantity;
	private String feeCost;
	private String stepType;

	/**
	 * The setter stores a String but this getter returns an int, converted on every call by
	 * StringUtils.safeValueOf with 10 as its second argument.
	 */
	public int getStepType() {
		return StringUtils.safeValueOf(stepType, 10);
	}

	public void setStepType(String stepType) {
		this.stepType = stepType;
	}

	public String getFeeItem() {
		return feeItem;
	}

	public void setFeeItem(String feeItem) {
		this.feeItem = feeItem;
	}

	public String getFeePrice() {
		return feePrice;
	}

	public void setFeePrice(String feePrice) {
		this.feePrice = feePrice;
	}

	public String getFeeQuantity() {
		return feeQuantity;
	}

	public void setFeeQuantity(String feeQuantity) {
		this.feeQuantity = feeQuantity;
	}

	public String getFeeCost() {
		return feeCost;
	}

	public void setFeeCost(String feeCost) {
		this.feeCost = feeCost;
	}

}
