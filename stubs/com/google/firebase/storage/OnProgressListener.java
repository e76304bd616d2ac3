// Stands in for the Firebase Storage SDK (not served here): progress of a transfer.
package com.google.firebase.storage;

public interface OnProgressListener<T> {
    void onProgress(T snapshot);
}
