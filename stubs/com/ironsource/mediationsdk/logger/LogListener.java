// Stand-in for the ironSource ads SDK: receiver of the SDK's log.
package com.ironsource.mediationsdk.logger;

public interface LogListener {
    void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel);
}
