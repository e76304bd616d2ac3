// Stands in for the Firebase Firestore SDK (not served here): snapshot listener.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
