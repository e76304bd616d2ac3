/*
 * Mutable holder for one promotion: the destination app, its reward, two backoff durations and two
 * flags. The activities read it only through getters. The fields are package-private, so code in
 * the same package can also set them directly. getValues joins most fields into one string for
 * logging.
 */
package com.calsaza.popxpromosdk;

public class XPromoObject {

    String destinationAppID;
    String destinationAppName;
    String destinationAppURL;
    String destinationAppIconURL;

    String rewardName;
    /**
     * Shown as text in both pop-ups.
     */
    int rewardValue;
    String rewardText;
    String rewardIconURL;

    /**
     * Seconds added to the current epoch seconds when the Get button is first clicked for this
     * app.
     */
    int getBackoffSeconds;
    /**
     * Seconds added to the current epoch seconds when the pop-up is closed without clicking Get.
     */
    int laterBackoffSeconds;

    boolean showPopup;
    boolean isInstalled;

    public String getDestinationAppID() {
        return destinationAppID;
    }

    public void setDestinationAppID(String destinationAppID) {
        this.destinationAppID = destinationAppID;
    }

    public String getDestinationAppName() {
        return destinationAppName;
    }

    public void setDestinationAppName(String destinationAppName) {
        this.destinationAppName = destinationAppName;
    }

    public String getDestinationAppURL() {
        return destinationAppURL;
    }

    public void setDestinationAppURL(String destinationAppURL) {
        this.destinationAppURL = destinationAppURL;
    }

    public String getDestinationAppIconURL() {
        return destinationAppIconURL;
    }

    public void setDestinationAppIconURL(String destinationAppIconURL) {
        this.destinationAppIconURL = destinationAppIconURL;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public int getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(int rewardValue) {
        this.rewardValue = rewardValue;
    }

    public String getRewardText() {
        return rewardText;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }

    public String getRewardIconURL() {
        return rewardIconURL;
    }

    public void setRewardIconURL(String rewardIconURL) {
        this.rewardIconURL = rewardIconURL;
    }

    public int getGetBackoffSeconds() {
        return getBackoffSeconds;
    }

    public void setGetBackoffSeconds(int getBackoffSeconds) {
        this.getBackoffSeconds = getBackoffSeconds;
    }

    public int getLaterBackoffSeconds() {
        return laterBackoffSeconds;
    }

    public void setLaterBackoffSeconds(int laterBackoffSeconds) {
        this.laterBackoffSeconds = laterBackoffSeconds;
    }

    /**
     * Named getShowPopup rather than isShowPopup, so bean-style tools that expect is-prefixed
     * boolean getters will not find it.
     */
    public boolean getShowPopup() {
        return showPopup;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public boolean isInstalled() { return isInstalled; }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    /**
     * isInstalled is not included, and null string fields print as "null", so an unset object
     * still formats without error.
     */
    public String getValues() {
        return "XPromo Object: "
                + this.destinationAppID + " | "
                + this.destinationAppName + " | "
                + this.destinationAppURL + " | "
                + this.destinationAppIconURL + " | "
                + this.rewardName + " | "
                + this.rewardValue + " | "
                + this.rewardText + " | "
                + this.rewardIconURL + " | "
                + this.getBackoffSeconds + " | "
                + this.laterBackoffSeconds + " | "
                + this.showPopup;
    }
}
