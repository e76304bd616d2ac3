// Stands in for the Firebase Firestore SDK (not served here): a document's data at one moment.
package com.google.firebase.firestore;

import java.util.Map;

/**
 * get and contains take a field name only; unlike Firestore, a dotted path such as a.b doesn't
 * reach into maps.
 */
public class DocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;
    private final SnapshotMetadata metadata;

    DocumentSnapshot(String id, Map<String, Object> data, boolean pendingWrites) {
        this.id = id;
        this.data = data;
        this.metadata = new SnapshotMetadata(pendingWrites);
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public Long getLong(String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{id=" + id + ", data=" + data + "}";
    }
}
