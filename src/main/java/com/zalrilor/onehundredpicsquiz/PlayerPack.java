/*
 * Carries one row of a player's progress in a pack as plain fields, and its setters store values
 * as given, with no range checks on level or sub-level. PlayerId has no accessor and
 * LastPlayTimestamp has only a setter, so only code in this package can read them directly.
 */
package com.zalrilor.onehundredpicsquiz;

/**
 * A pack the player owns and the progress in it: level 1-20 (21 when complete), sub-level 0-4 and
 * the word in play (0 for none) with its revealed tiles, entered letters and rack choices.
 */
public class PlayerPack {
    int PlayerId;
    int PackId;
    int Level;
    int SubLevel;
    int LastWordId;
    /**
     * These four strings save the state of the word in play so that a game can resume it; their
     * format is whatever the code that writes them uses.
     */
    String LastRevealed;
    String LastWordLetters;
    String LastWordChoices;
    String LastWordAllChoices;
    long LastPlayTimestamp;

    public PlayerPack() {}

    public int getPackId() {
        return PackId;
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

    public int getLastWordId() {
        return LastWordId;
    }

    public void setLastWordId(int lastWordId) {
        LastWordId = lastWordId;
    }

    public String getLastRevealed() {
        return LastRevealed;
    }

    public void setLastRevealed(String lastRevealed) {
        LastRevealed = lastRevealed;
    }

    public String getLastWordLetters() {
        return LastWordLetters;
    }

    public void setLastWordLetters(String lastWordLetters) {
        LastWordLetters = lastWordLetters;
    }

    public String getLastWordChoices() {
        return LastWordChoices;
    }

    public void setLastWordChoices(String lastWordChoices) {
        LastWordChoices = lastWordChoices;
    }

    public String getLastWordAllChoices() {
        return LastWordAllChoices;
    }

    public void setLastWordAllChoices(String lastWordAllChoices) {
        LastWordAllChoices = lastWordAllChoices;
    }

    public void setLastPlayTimestamp(long lastPlayTimestamp) {
        LastPlayTimestamp = lastPlayTimestamp;
    }
}
