/*
 * Describes one price step with its number, price and usable amount. It is Serializable with a
 * fixed serialVersionUID.
 */
package com.seltaza.igas.entity;

import java.io.Serializable;

public class ICLadderPriceInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private int ladderUseableAmount;
	/**
	 * A boxed Float that may be null, unlike the two int fields, which default to 0. Unboxing a
	 * null price into a float throws NullPointerException.
	 */
	private Float ladderPrice;
	private int ladderNum;

	public int getLadderUseableAmount() {
		return ladderUseableAmount;
	}
	public void setLadderUseableAmount(int ladderUseableAmount) {
		this.ladderUseableAmount = ladderUseableAmount;
	}
	public Float getLadderPrice() {
		return ladderPrice;
	}
	public void setLadderPrice(Float ladderPrice) {
		this.ladderPrice = ladderPrice;
	}
	public int getLadderNum() {
		return ladderNum;
	}
	public void setLadderNum(int ladderNum) {
		this.ladderNum = ladderNum;
	}
}
