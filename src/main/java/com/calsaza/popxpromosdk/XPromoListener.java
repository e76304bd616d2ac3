/*
 * Callback for the host to receive a collected reward's app ID and value.
 */
package com.calsaza.popxpromosdk;

@SuppressWarnings("ALL")
public interface XPromoListener {
    void onCollect(String appID, int rewardValue);
}
