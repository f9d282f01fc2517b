/*
 * Holds one price step with a price and a quantity interval, both strings. It is Serializable with
 * a fixed serialVersionUID.
 */
package com.seltaza.igas.entity;

import java.io.Serializable;

public class LadderPrice implements Serializable {
	private static final long serialVersionUID = 7L;
	/**
	 * 阶梯价格
	 */
	private String price;
	/**
	 * The interval is kept as text and never parsed here.
	 */
	private String quantityInterval;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getQuantityInterval() {
		return quantityInterval;
	}

	public void setQuantityInterval(String quantityInterval) {
		this.quantityInterval = quantityInterval;
	}

	

}
