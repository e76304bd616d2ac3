// Stands in for the Firebase Firestore SDK (not served here): metadata of a snapshot.
package com.google.firebase.firestore;

public class SnapshotMetadata {

    private final boolean pendingWrites;

    SnapshotMetadata(boolean pendingWrites) {
        this.pendingWrites = pendingWrites;
    }

    /** True for snapshots raised by this client's own writes. */
    public boolean hasPendingWrites() {
        return pendingWrites;
    }
}
