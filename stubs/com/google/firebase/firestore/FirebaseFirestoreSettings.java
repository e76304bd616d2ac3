// Stands in for the Firebase Firestore SDK (not served here): client settings.
package com.google.firebase.firestore;

public class FirebaseFirestoreSettings {

    private FirebaseFirestoreSettings() {
    }

    public static class Builder {

        public Builder setPersistenceEnabled(boolean enabled) {
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
