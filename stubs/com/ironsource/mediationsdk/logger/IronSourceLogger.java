// Stand-in for the ironSource ads SDK: log tags (the stand-in writes no log).
package com.ironsource.mediationsdk.logger;

public class IronSourceLogger {
    public enum IronSourceTag {
    }
}
