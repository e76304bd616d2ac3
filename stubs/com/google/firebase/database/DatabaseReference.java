// Stands in for the Firebase Realtime Database SDK (not served here): a path in the JSON file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Calls the listener on the main looper with the value now in the file, or with the error reading it. */
    public void addValueEventListener(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object value;
            try {
                File file = new File(System.getProperty("firebase.database.file", "stubs/database.json"));
                value = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(e.toString()));
                return;
            }
            DataSnapshot snapshot = new DataSnapshot(value);
            for (String name : path.split("/")) {
                snapshot = snapshot.child(name);
            }
            listener.onDataChange(snapshot);
        });
    }
}
