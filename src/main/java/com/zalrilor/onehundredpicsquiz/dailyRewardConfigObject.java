package com.zalrilor.onehundredpicsquiz;

/**
 * One slot of the daily reward wheel (DailyReward_GP, read with Gson): reward type ("coins",
 * "hints", "skips", "packs"), drawable name, amount, wheel angle and cumulative probability.
 */
public class dailyRewardConfigObject {
	private String rewardtype;
	private String rewardicon;
	public int rewardvalue;
	private int degrees;
	private float probability;

	public void setItem(String type, String icon, int value, int degrees, float probability) {
		this.rewardtype = type;
		this.rewardicon = icon;
		this.rewardvalue = value;
		this.degrees = degrees;
		this.probability = probability;
	}

	public String getRewardType() { return rewardtype; }
	public String getRewardIcon() { return rewardicon; }
	public int getRewardValue() { return rewardvalue; }
	public int getDegrees() { return degrees; }
	public float getProbability() { return probability; }
}
