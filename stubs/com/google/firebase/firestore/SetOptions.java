// Stands in for the Firebase Firestore SDK (not served here): options of DocumentReference.set.
package com.google.firebase.firestore;

public class SetOptions {

    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
