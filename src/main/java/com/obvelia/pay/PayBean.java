/*
 * Holds one purchasable item as strings: a general payID, name, price and type, plus the payMmsms
 * and payWo codes. PaySDKMMSMS orders with getPayIDForMmsms, PaySDKWO with getPayIDForWo, and
 * PaySDKTPAD with the price.
 */
package com.obvelia.pay;

public class PayBean {
	String payID;
	String payName;
	String payPrice;
	String payDotype;
	String payMmsms;
	String payWo;

	public PayBean(String payID, String payName, String payPrice, String payDotype, String payMmsms, String payWo) {
		super();
		this.payID = payID;
		this.payName = payName;
		this.payPrice = payPrice;
		this.payDotype = payDotype;
		this.payMmsms = payMmsms;
		this.payWo = payWo;
	}

	public String getPayID() {
		return payID;
	}

	public void setPayID(String payID) {
		this.payID = payID;
	}

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public String getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}

	public String getPayDotype() {
		return payDotype;
	}

	public void setPayDotype(String payDotype) {
		this.payDotype = payDotype;
	}

	public String getPayIDForMmsms() {
		return payMmsms;
	}

	public void setPayIDForMmsms(String payMmsms) {
		this.payMmsms = payMmsms;
	}

	public String getPayIDForWo() {
		return payWo;
	}

	public void setPayIDForWo(String payWo) {
		this.payWo = payWo;
	}

	@Override
	public boolean equals(Object payBean) {
		if (payBean == null)
			return false;
		// Two beans are equal when their payIDs match, whatever their other fields hold.
		return ((PayBean) payBean).getPayID().equals(getPayID());
	}

	@Override
	public String toString() {
		return "PayBean [payID=" + payID + ", payName=" + payName + ", payPrice=" + payPrice + ", payDotype=" + payDotype + ", payMmsms=" + payMmsms + ", payWo=" + payWo + "]";
	}
}
