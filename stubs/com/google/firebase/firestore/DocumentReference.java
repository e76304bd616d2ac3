// Stands in for the Firebase Firestore SDK (not served here): a document path and its reads and writes.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Documents live in the shared in-memory map and every task completes on the main looper. set with
 * SetOptions ignores the options and deep-merges all fields, so mergeFields behaves like merge(),
 * unlike Firestore. addSnapshotListener returns nothing rather than a ListenerRegistration, so it
 * can't be removed, and every snapshot after a write to its path, a delete included, reports
 * pending writes.
 */
public class DocumentReference {

    private final FirebaseFirestore db;
    final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(db, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.complete(new DocumentSnapshot(getId(), FirebaseFirestore.copy(db.documents.get(path)), false), null);
    }

    public Task<Void> set(Map<String, Object> data) {
        db.write(path, FirebaseFirestore.copy(data));
        return FirebaseFirestore.complete(null, null);
    }

    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        db.write(path, merge(FirebaseFirestore.copy(db.documents.get(path)), data));
        return FirebaseFirestore.complete(null, null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(field, value);
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(fields);
    }

    /** Sets the given fields (dotted paths reach into maps); fails when the document doesn't exist. */
    @SuppressWarnings("unchecked")
    public Task<Void> update(Map<String, Object> fields) {
        Map<String, Object> data = FirebaseFirestore.copy(db.documents.get(path));
        if (data == null) {
            return FirebaseFirestore.complete(null, new FirebaseFirestoreException("No document to update: " + path));
        }
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            String[] names = entry.getKey().split("\\.");
            Map<String, Object> map = data;
            for (int i = 0; i < names.length - 1; i++) {
                if (!(map.get(names[i]) instanceof Map)) {
                    map.put(names[i], new HashMap<String, Object>());
                }
                map = (Map<String, Object>) map.get(names[i]);
            }
            String name = names[names.length - 1];
            if (entry.getValue() == FieldValue.DELETE) {
                map.remove(name);
            } else {
                map.put(name, FirebaseFirestore.value(entry.getValue(), map.get(name)));
            }
        }
        db.write(path, data);
        return FirebaseFirestore.complete(null, null);
    }

    public Task<Void> delete() {
        db.write(path, null);
        return FirebaseFirestore.complete(null, null);
    }

    /** Calls the listener now with the stored document, then after each write to it. */
    public void addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        DocumentSnapshot first = new DocumentSnapshot(getId(), FirebaseFirestore.copy(db.documents.get(path)), false);
        FirebaseFirestore.post(() -> listener.onEvent(first, null));
        db.watchers.add((changedPath, before, after) -> {
            if (changedPath.equals(path)) {
                DocumentSnapshot snapshot = new DocumentSnapshot(getId(), FirebaseFirestore.copy(after), true);
                FirebaseFirestore.post(() -> listener.onEvent(snapshot, null));
            }
        });
    }

    /** Deep merge of data into old: maps merge key by key, other values replace. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> old, Map<String, Object> data) {
        Map<String, Object> merged = old == null ? new HashMap<>() : old;
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object oldValue = merged.get(entry.getKey());
            if (entry.getValue() == FieldValue.DELETE) {
                merged.remove(entry.getKey());
            } else if (entry.getValue() instanceof Map && oldValue instanceof Map) {
                merged.put(entry.getKey(), merge((Map<String, Object>) oldValue, (Map<String, Object>) entry.getValue()));
            } else {
                merged.put(entry.getKey(), FirebaseFirestore.value(entry.getValue(), oldValue));
            }
        }
        return merged;
    }
}
