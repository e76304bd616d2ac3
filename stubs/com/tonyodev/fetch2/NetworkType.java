// Stand-in for the Fetch2 download library (network a request may use).
package com.tonyodev.fetch2;

public enum NetworkType {
    ALL
}
