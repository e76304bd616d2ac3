/*
 * Holds one notification's values as public mutable fields, which notificationArrayAdapterItem
 * reads when it draws a row.
 */
package com.zalrilor.onehundredpicsquiz;

public class notificationObject {

    public int itemId;
    public int itemPackId;
    public String itemFromName;
    public String itemMessage;
    /**
     * The adapter draws a sender image only when this equals "0".
     */
    public String itemFromFid;
    public int itemStatus;

    public notificationObject(int itemId, String itemFromFid, int itemPackId, String itemMessage, int itemStatus) {
        this.itemId = itemId;
        this.itemFromFid = itemFromFid;
        this.itemPackId = itemPackId;
        this.itemMessage = itemMessage;
        this.itemStatus = itemStatus;
    }
}
