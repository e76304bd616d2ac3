package com.zalrilor.onehundredpicsquiz;

/**
 * A pack as the board grid (MyRecyclerViewAdapter) shows it: ownership, price, progress and
 * highlights.
 */
public class APack {
    public int packId;
    public String packTitle;
    public int owned;
    public int purchaseType;
    public int coins;
    public int progress;
    public int level;
    public int subLevel;
    public boolean highlightFree;
    public boolean highlightNew;
    public boolean specialOffer;
    public String specialOfferText;
    public boolean downloaded;
}
