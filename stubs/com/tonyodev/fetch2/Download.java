// Stand-in for the Fetch2 download library (state of a download when a listener is told).
package com.tonyodev.fetch2;

public class Download {
    private final long downloaded;
    private final long total;

    Download(long downloaded, long total) {
        this.downloaded = downloaded;
        this.total = total;
    }

    /** Percent downloaded, 0 while the size is unknown. */
    public int getProgress() {
        return total > 0 ? (int) (downloaded * 100 / total) : 0;
    }
}
