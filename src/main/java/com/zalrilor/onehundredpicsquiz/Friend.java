package com.zalrilor.onehundredpicsquiz;

/**
 * A friend of the player on the leaderboard, with their total score.
 */
public class Friend {
    String Fid;
    String Name;
    int Score;

    public Friend() {}

    public String getFid() {
        return Fid;
    }

    public String getName() {
        return Name;
    }

    public int getScore() {
        return Score;
    }
}
