/*
 * Holds one notification record as read from JSON through Gson. Each @SerializedName ties a field
 * to its lower-case JSON key, so the Java field names can differ from the payload. All thirteen
 * fields have a plain getter and setter with no validation, and Gson can build instances through
 * the public no-argument constructor.
 */
package com.zalrilor.onehundredpicsquiz;

import com.google.gson.annotations.SerializedName;

public class Notification {
    /**
     * Parsing depends on these annotation strings, not on the Java names: renaming a field is
     * harmless, but changing a string breaks mapping of existing payloads.
     */
    @SerializedName("id")
    int Id;
    @SerializedName("type")
    int Type;
    @SerializedName("playerid")
    int PlayerId;
    @SerializedName("playerfid")
    String PlayerFId;
    @SerializedName("fromfid")
    String FromFId;
    @SerializedName("fromname")
    String FromName;
    /**
     * Held in an int, so the JSON number has to fit in 32 bits; a millisecond epoch value would
     * not.
     */
    @SerializedName("timestamp")
    int Timestamp;
    @SerializedName("packid")
    int PackId;
    @SerializedName("packtitle")
    String PackTitle;
    @SerializedName("message")
    String Message;
    /**
     * Coins is also an int; a key missing from the JSON leaves it at Java's default of 0.
     */
    @SerializedName("coins")
    int Coins;
    @SerializedName("status")
    int Status;
    @SerializedName("requestid")
    String RequestId;


    public Notification() {}

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getPlayerId() {
        return PlayerId;
    }

    public void setPlayerId(int playerid) {
        PlayerId = playerid;
    }

    public String getPlayerFId() {
        return PlayerFId;
    }

    public void setPlayerFId(String playerFId) {
        PlayerFId = playerFId;
    }

    public String getFromFId() {
        return FromFId;
    }

    public void setFromFId(String fromFId) {
        FromFId = fromFId;
    }

    public String getFromName() {
        return FromName;
    }

    public void setFromName(String name) {
        FromName = name;
    }

    public int getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(int timestamp) {
        Timestamp = timestamp;
    }

    public int getPackId() {
        return PackId;
    }

    public void setPackId(int packid) {
        PackId = packid;
    }


    public String getPackTitle() {
        return PackTitle;
    }

    public void setPackTitle(String packtitle) {
        PackTitle = packtitle;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getCoins() {
        return Coins;
    }

    public void setCoins(int coins) {
        Coins = coins;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestid) {
        RequestId = requestid;
    }


}
