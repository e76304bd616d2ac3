// Stand-in for the Fetch2 download library (why a download failed).
package com.tonyodev.fetch2;

public enum Error {
    REQUEST_NOT_SUCCESSFUL,
    UNKNOWN_IO_ERROR
}
