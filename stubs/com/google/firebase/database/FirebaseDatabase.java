// Stands in for the Firebase Realtime Database SDK (not served here): values read from a local JSON file,
// the system property firebase.database.file (default stubs/database.json).
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
