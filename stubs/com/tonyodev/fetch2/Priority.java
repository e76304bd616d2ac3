// Stand-in for the Fetch2 download library (request priority).
package com.tonyodev.fetch2;

public enum Priority {
    HIGH
}
