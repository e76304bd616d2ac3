package com.zalrilor.onehundredpicsquiz;

/**
 * One coin pack row of PurchasePopup: its IAP id, label, localized price and offer label.
 */
public class iapObject {
	public String itemId;
	public String itemName;
	public String itemPrice;
	public String itemSpecialOfferName;

	public iapObject(String itemId, String itemName, String itemPrice, String itemSpecialOfferName) {
		this.itemId = itemId;
		this.itemName = itemName;
		this.itemPrice = itemPrice;
		this.itemSpecialOfferName = itemSpecialOfferName;
	}
}
