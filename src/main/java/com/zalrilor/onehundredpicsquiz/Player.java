/*
 * Holds one player's wallet and identity as plain fields, with getters and setters that store
 * values as given and do no range checks, so a negative coin count is kept as it is.
 */
package com.zalrilor.onehundredpicsquiz;

/**
 * The local player: wallet (coins, hints, skips, pack slots) and social identity.
 */
public class Player {
    /**
     * Public and without a setter, unlike the other fields, which are package-private and changed
     * through their setters.
     */
    public int Id;
    String Name;
    String Fid;
    int Coins;
    int AddFirstHints;
    int PackTokens;
    int PackSlots;

    public Player() {}

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFid() {
        return Fid;
    }

    public void setFid(String fid) {
        Fid = fid;
    }

    public int getCoins() {
        return Coins;
    }

    public void setCoins(int coins) {
        Coins = coins;
    }

    public int getAddFirstHints() {
        return AddFirstHints;
    }

    public void setAddFirstHints(int addFirstHints) {
        AddFirstHints = addFirstHints;
    }

    public int getPackTokens() {
        return PackTokens;
    }

    public void setPackTokens(int packTokens) {
        PackTokens = packTokens;
    }

    public int getPackSlots() {
        return PackSlots;
    }

    public void setPackSlots(int packSlots) {
        PackSlots = packSlots;
    }
}
