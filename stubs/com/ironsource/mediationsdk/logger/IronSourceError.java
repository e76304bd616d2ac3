// Stand-in for the ironSource ads SDK: an error told to a listener.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
