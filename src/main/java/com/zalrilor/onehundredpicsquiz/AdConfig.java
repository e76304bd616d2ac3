/*
 * Plain int holder for one day's ad settings: code outside fills it through the setters, ad code
 * reads a subset back through the getters, and getConfig renders every field as one text line for
 * logging. Any field not yet set keeps Java's default of 0.
 */
package com.zalrilor.onehundredpicsquiz;

/**
 * Ad placements for the current day since install, one row of the AdControl_Android remote
 * config: 0 shows no ad, 1 and 2 pick how GameActivity.showAd is called.
 */
public class AdConfig {

    /**
     * Public as well as having a getter and setter, so code can read or overwrite it directly
     * without going through setFreePackVideo.
     */
    public int freePackVideo;
    private int day, banners, paidPackVideo, newSessionAd, loadGameAd, returnFromGameAd, returnFromPPAd;
    private int pic1, pic2, pic3, pic4, pic5, pic6, pic7, pic8, pic9, pic10;
    private int nextLevel, minAdIntervalSeconds;

    /**
     * The setters only store; there is no range check, so any int passed in is kept as given.
     */
    public void setDay(int day) { this.day = day; }
    public void setBanners(int banners) { this.banners = banners; }
    public void setFreePackVideo(int freePackVideo) { this.freePackVideo = freePackVideo; }
    public void setPaidPackVideo(int paidPackVideo) { this.paidPackVideo = paidPackVideo; }
    public void setNewSessionAd(int newSessionAd) { this.newSessionAd = newSessionAd; }
    public void setLoadGameAd(int loadGameAd) { this.loadGameAd = loadGameAd; }
    public void setReturnFromGameAd(int returnFromGameAd) { this.returnFromGameAd = returnFromGameAd; }
    public void setReturnFromPPAd(int returnFromPPAd) { this.returnFromPPAd = returnFromPPAd; }
    public void setPic1(int pic1) { this.pic1 = pic1; }
    public void setPic2(int pic2) { this.pic2 = pic2; }
    public void setPic3(int pic3) { this.pic3 = pic3; }
    public void setPic4(int pic4) { this.pic4 = pic4; }
    public void setPic5(int pic5) { this.pic5 = pic5; }
    public void setPic6(int pic6) { this.pic6 = pic6; }
    public void setPic7(int pic7) { this.pic7 = pic7; }
    public void setPic8(int pic8) { this.pic8 = pic8; }
    public void setPic9(int pic9) { this.pic9 = pic9; }
    public void setPic10(int pic10) { this.pic10 = pic10; }
    public void setNextLevel(int nextLevel) { this.nextLevel = nextLevel; }
    public void setMinAdIntervalSeconds(int minAdIntervalSeconds) { this.minAdIntervalSeconds = minAdIntervalSeconds; }

    public int getFreePackVideo() { return freePackVideo; }
    public int getPaidPackVideo() { return paidPackVideo; }
    public int getLoadGameAd() { return loadGameAd; }
    public int getPic1() { return pic1; }
    public int getPic2() { return pic2; }
    public int getPic3() { return pic3; }
    public int getPic4() { return pic4; }
    public int getPic5() { return pic5; }
    public int getMinAdIntervalSeconds() { return minAdIntervalSeconds; }

    /**
     * Fields appear in a fixed order, with the ten pic values comma-joined. Example: after only
     * setDay(3) and setBanners(1), the line starts "Day: 3 | Banners: 1 | FreePackVideo: 0" and
     * the pics read 0,0,0,0,0,0,0,0,0,0.
     */
    public String getConfig() {
        return "Day: " + day + " | Banners: " + banners + " | FreePackVideo: " + freePackVideo
                + " | PaidPackVideo: " + paidPackVideo + " | NewSessionAd: " + newSessionAd
                + " | LoadGameAd: " + loadGameAd + " | ReturnFromGameAd: " + returnFromGameAd
                + " | ReturnFromPPAd: " + returnFromPPAd + " | Pics: " + pic1 + "," + pic2 + "," + pic3
                + "," + pic4 + "," + pic5 + "," + pic6 + "," + pic7 + "," + pic8 + "," + pic9 + "," + pic10
                + " | NextLevel: " + nextLevel + " | MinAdIntervalSeconds: " + minAdIntervalSeconds;
    }
}
