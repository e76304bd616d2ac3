// Stand-in for the Fetch2 download library (a URL to download into a file).
package com.tonyodev.fetch2;

public class Request {
    final String url;
    final String file;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    // Requests run in arrival order on any network, so priority and network type change nothing.
    public void setPriority(Priority priority) {
    }

    public void setNetworkType(NetworkType networkType) {
    }
}
