/*
 * Holds one leaderboard entry as public fields set once by the constructor; the leaderboard
 * adapter reads them to draw a row.
 */
package com.zalrilor.onehundredpicsquiz;

import java.util.ArrayList;

public class leaderboardObject {
    public String socialId;
    public String ranknum;
    public String score;
    public String playerName;
    public ArrayList<FriendPack> friendPackItems;
    /**
     * Boxed, and unboxed by the adapter, so it must not be null.
     */
    public Boolean isPlayer;

    public leaderboardObject(String id, String rank, String scorevalue, String mplayerName, ArrayList<FriendPack> friendPacks, Boolean isPlayerEntry) {

        socialId = id;
        ranknum = rank;
        score = scorevalue;
        playerName = mplayerName;
        friendPackItems = friendPacks;
        isPlayer = isPlayerEntry;
    }

}
