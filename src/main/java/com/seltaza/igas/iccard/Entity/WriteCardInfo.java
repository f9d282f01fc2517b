/*
 * Carries the data and outcome of one card write: card data, starting offset, key, zone, data
 * length, a success flag, a written flag and a message. Every accessor except getCardDataLen only
 * reads or assigns a field. getCardDataLen parses the stored length string each time it is called.
 */
package com.seltaza.igas.iccard.Entity;

/**
 * 类名：WriteCardInfo <br/>
 * 功能描述：写卡信息ORM <br/>
 */
public class WriteCardInfo {

	private String cardData;/**卡信息密文 */

	/**
	 * The offset defaults to 0 until setOffset is called.
	 */
	private int offset;/** 起始字节 */

	private boolean success;/** 是否写卡成功 */

	private String message;/**  写卡提示 */

	private boolean writed;	/** 是否已写卡 */

	private String cardPass;/** 密钥 */

	private String cardZone;/** 读/写/密钥区 */

	private String cardDataLen;/** 密文长度 */

	public void setCardData(String cardData) {
		this.cardData = cardData;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getCardData() {
		return cardData;
	}

	public int getOffset() {
		return offset;
	}

	/**
	 * getSuccess and isSuccess return the same field.
	 */
	public boolean getSuccess() {
		return success;
	}
	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isWrited() {
		return writed;
	}

	public void setWrited(boolean writed) {
		this.writed = writed;
	}

	public void setCardPass(String cardPass) {
		this.cardPass = cardPass;
	}

	public void setCardZone(String cardZone) {
		this.cardZone = cardZone;
	}

	public void setCardDataLen(String cardDataLen) {
		this.cardDataLen = cardDataLen;
	}

	public String getCardPass() {
		return cardPass;
	}

	public String getCardZone() {
		return cardZone;
	}

	/**
	 * The length is stored as a String and parsed on each call, so "12" returns 12. A null, empty
	 * or non-numeric value throws NumberFormatException.
	 */
	public int getCardDataLen() {
		return Integer.parseInt(cardDataLen);
	}
}
