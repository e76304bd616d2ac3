// Stands in for the Firebase Firestore SDK (not served here): the documents of a collection, optionally filtered.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseFirestore db;
    final String path;
    private final String arrayField;
    private final Object arrayValue;

    Query(FirebaseFirestore db, String path, String arrayField, Object arrayValue) {
        this.db = db;
        this.path = path;
        this.arrayField = arrayField;
        this.arrayValue = arrayValue;
    }

    public Query whereArrayContains(String field, Object value) {
        return new Query(db, path, field, FirebaseFirestore.value(value, null));
    }

    /** Calls the listener now with the matching documents, then after each write that a match gains or loses. */
    public void addSnapshotListener(EventListener<QuerySnapshot> listener) {
        // Unlike Firestore, where addSnapshotListener returns a ListenerRegistration, this stub
        // returns nothing and gives no way to remove the watcher it adds to db.watchers.
        QuerySnapshot first = snapshot(false);
        FirebaseFirestore.post(() -> listener.onEvent(first, null));
        db.watchers.add((changedPath, before, after) -> {
            if (changedPath.startsWith(path + "/") && changedPath.indexOf('/', path.length() + 1) < 0
                    && (matches(before) || matches(after))) {
                QuerySnapshot snapshot = snapshot(true);
                FirebaseFirestore.post(() -> listener.onEvent(snapshot, null));
            }
        });
    }

    private boolean matches(Map<String, Object> data) {
        return data != null && (arrayField == null
                || (data.get(arrayField) instanceof List && ((List<?>) data.get(arrayField)).contains(arrayValue)));
    }

    private QuerySnapshot snapshot(boolean pendingWrites) {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : db.documents.entrySet()) {
            String documentPath = entry.getKey();
            if (documentPath.startsWith(path + "/") && documentPath.indexOf('/', path.length() + 1) < 0 && matches(entry.getValue())) {
                documents.add(new QueryDocumentSnapshot(documentPath.substring(path.length() + 1),
                        FirebaseFirestore.copy(entry.getValue()), pendingWrites));
            }
        }
        return new QuerySnapshot(documents);
    }
}
