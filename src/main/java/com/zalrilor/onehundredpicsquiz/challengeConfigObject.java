/*
 * Plain data holder for one challenge, with an id, description, reward type and amount, current
 * and target progress counts, and a completion flag. Fields are public, and each has a getter and
 * setter pair whose camel-case name maps onto the all-lowercase field.
 */
package com.zalrilor.onehundredpicsquiz;

public class challengeConfigObject {
	public String id;
	public String description;
	public String rewardtype;
	public int rewardamount;
	public int currentcount;
	public int targetcount;
	/**
	 * Defaults to false, so a new object is listed as in progress until setCompleted(true) is
	 * called.
	 */
	public boolean completed;
	
	public String getId() {
	    return id;
	}
	public void setId(String id) {
	    this.id = id;
	}
	
	public String getDescription() {
	    return description;
	}
	public void setDescription(String description) {
	    this.description = description;
	}
	
	public String getRewardType() {
	    return rewardtype;
	}
	public void setRewardType(String rewardType) {
	    this.rewardtype = rewardType;
	}
	
	public int getRewardAmount() {
	    return rewardamount;
	}
	public void setRewardAmount(int rewardAmount) {
	    this.rewardamount = rewardAmount;
	}
	
	public int getCurrentCount() {
	    return currentcount;
	}
	public void setCurrentCount(int currentCount) {
	    this.currentcount = currentCount;
	}
	
	public int getTargetCount() {
	    return targetcount;
	}
	public void setTargetCount(int targetCount) {
	    this.targetcount = targetCount;
	}
	
	public boolean getCompleted() {
	    return completed;
	}
	public void setCompleted(boolean completed) {
	    this.completed = completed;
	}
}
