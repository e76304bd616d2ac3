// Stand-in for the ironSource ads SDK: told when init completes.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
