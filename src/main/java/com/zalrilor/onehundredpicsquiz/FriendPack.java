package com.zalrilor.onehundredpicsquiz;

/**
 * A pack of a friend (or of the player) and the level reached in it, for the leaderboard.
 */
public class FriendPack {
    String Fid;
    int PackId;
    int Level;
    int SubLevel;

    public FriendPack() {}

    public String getFid() {
        return Fid;
    }

    public void setFid(String fid) {
        Fid = fid;
    }

    public int getPackId() {
        return PackId;
    }

    public void setPackId(int packId) {
        PackId = packId;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public int getSubLevel() {
        return SubLevel;
    }

    public void setSubLevel(int subLevel) {
        SubLevel = subLevel;
    }
}
