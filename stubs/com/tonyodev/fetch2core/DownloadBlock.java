// Stand-in for the Fetch2 download library (a part of a download; the stand-in downloads in one part).
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
