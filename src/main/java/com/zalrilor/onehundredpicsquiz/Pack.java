package com.zalrilor.onehundredpicsquiz;

/**
 * A pack of the store list; purchase type 0 is free, 1 costs coins.
 */
public class Pack {
    int Id;
    String Title;
    String Description;
    int PurchaseType;
    int Coins;

    public Pack() {}

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public int getPurchaseType() {
        return PurchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        PurchaseType = purchaseType;
    }

    public int getCoins() {
        return Coins;
    }
}
