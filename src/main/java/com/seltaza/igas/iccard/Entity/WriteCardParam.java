/*
 * Collects the inputs for writing a card. The three-argument constructor sets the batch number,
 * meter id and company code. The card number, purchase quantity and amount are set afterwards
 * through setters and stay null until then. All values are Strings, passed through without parsing
 * or validation.
 */
package com.seltaza.igas.iccard.Entity;

/**
 * 类名：WriteCardParam <br/>
 * 功能描述：写卡参数ORM <br/>
 */
public class WriteCardParam {

	private String transactionBatchNum;/** 交易流水号 */

	private String appMeterId; /** 表身号 */

	private String companyCode;/** 厂家代码 */

	/**
	 * The quantity is stored as a String, so callers must parse it before doing arithmetic. An
	 * empty or non-numeric value is not rejected here.
	 */
	private String orderCnt;/**客户购气量*/

	private String cardNo;/**卡的序列号*/

	private String orderAmount;/**客户预购气金额*/

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getOrderCnt() {
		return orderCnt;
	}

	public void setOrderCnt(String orderCnt) {
		this.orderCnt = orderCnt;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public WriteCardParam() {
	}

	/**
	 * All three arguments are Strings, so passing them in the wrong order still compiles and only
	 * shows up as wrong data.
	 */
	public WriteCardParam(String transactionBatchNum, String appMeterId, String companyCode) {
		this.transactionBatchNum = transactionBatchNum;
		this.appMeterId = appMeterId;
		this.companyCode = companyCode;
	}


	public String getTransactionBatchNum() {
		return transactionBatchNum;
	}

	public void setTransactionBatchNum(String transactionBatchNum) {
		this.transactionBatchNum = transactionBatchNum;
	}

	public String getAppMeterId() {
		return appMeterId;
	}

	public void setAppMeterId(String appMeterId) {
		this.appMeterId = appMeterId;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
}
