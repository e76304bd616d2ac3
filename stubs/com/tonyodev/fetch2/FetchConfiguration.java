// Stand-in for the Fetch2 download library (settings of a Fetch instance).
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {
    final int downloadConcurrentLimit;

    private FetchConfiguration(int downloadConcurrentLimit) {
        this.downloadConcurrentLimit = downloadConcurrentLimit;
    }

    public static class Builder {
        private int downloadConcurrentLimit = 1;

        /**
         * Unlike Fetch2, which keeps the application context, this stub ignores the context.
         */
        public Builder(Context context) {
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            downloadConcurrentLimit = limit;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(downloadConcurrentLimit);
        }
    }
}
