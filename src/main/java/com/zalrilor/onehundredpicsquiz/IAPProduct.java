package com.zalrilor.onehundredpicsquiz;

/**
 * A store product as billing reports it: SKU, localized price and description.
 */
public class IAPProduct {
    private final String sku;
    private final String price;
    private final String description;

    public IAPProduct(String sku, String price, String description) {
        this.sku = sku;
        this.price = price;
        this.description = description;
    }

    public String getSku() { return sku; }
    public String getPrice() { return price; }
    public String getDescription() { return description; }
}
