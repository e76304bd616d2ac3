/*
 * A plain holder that Gson fills by field name from the remote config JSON. No names are annotated
 * here, so a field renamed away from its JSON key stays at its default without any error. A key
 * missing from the JSON leaves strings null, ints 0 and booleans false. Only some fields have
 * setters, so the rest can change only through parsing.
 */
package com.zalrilor.onehundredpicsquiz;

/**
 * One shop entry of the IAPBundleMapping_GP remote config (read with Gson): what it gives, how it
 * is paid for ("iap", "coins", "video", "free") and how PurchasePopupV2 shows it.
 */
public class iapConfigObject {
	private String id;
	private String type;
	private String purchasetype;
	private String description;
	private String price;
	private String iconresource;
	private String buttoniconresource;
	private String highlight;
	private int coins;
	private int hint;
	private int skip;
	private int pack;
	private int noads;
	private int offerseconds;
	private int order;
	/**
	 * The getter for this field is getDisabled, not isDisabled.
	 */
	private boolean disabled;
	private boolean initialshow;
	/**
	 * An entry that has no "active" key reads as inactive.
	 */
	private boolean active;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getPurchasetype() { return purchasetype; }
	public void setPurchasetype(String purchasetype) { this.purchasetype = purchasetype; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getPrice() { return price; }
	public void setPrice(String price) { this.price = price; }
	public String getIconresource() { return iconresource; }
	public String getButtoniconresource() { return buttoniconresource; }
	public String getHighlight() { return highlight; }
	public int getCoins() { return coins; }
	public void setCoins(int coins) { this.coins = coins; }
	public int getHint() { return hint; }
	public void setHint(int hint) { this.hint = hint; }
	public int getSkip() { return skip; }
	public void setSkip(int skip) { this.skip = skip; }
	public int getPack() { return pack; }
	public void setPack(int pack) { this.pack = pack; }
	public int getNoads() { return noads; }
	public int getOfferseconds() { return offerseconds; }
	public int getOrder() { return order; }
	public boolean getDisabled() { return disabled; }
	public void setDisabled(boolean disabled) { this.disabled = disabled; }
	public boolean isInitialshow() { return initialshow; }
	public boolean isActive() { return active; }
}
