package com.zalrilor.onehundredpicsquiz;

/**
 * A row of the local game log (e.g. type 300201, an in-app purchase started).
 */
public class GameLog {
    int Type;
    int PackId;
    int Value;
    String ExtraValue;
    long Timestamp;

    public GameLog() {}

    public void setType(int type) {
        Type = type;
    }

    public void setPackId(int packId) {
        PackId = packId;
    }

    public void setValue(int value) {
        Value = value;
    }

    public void setExtraValue(String extraValue) {
        ExtraValue = extraValue;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }
}
