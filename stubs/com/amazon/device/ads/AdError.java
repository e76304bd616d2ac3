// Stand-in for the Amazon Publisher Services ads SDK: why a bid failed (the stand-in's bids do not fail).
package com.amazon.device.ads;

public class AdError {
}
