// Stand-in for the ironSource ads SDK: the placement a rewarded ad was shown for.
package com.ironsource.mediationsdk.model;

public class Placement {
}
