// Stand-in for the Fetch2 download library (callback of an enqueue call).
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
