// Stands in for the Firebase Realtime Database SDK (not served here): a value read from the JSON file.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(path) : null);
    }

    /** The value as the given type (numbers converted); null when there is none. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType == Integer.class) {
            return valueType.cast(((Number) value).intValue());
        }
        return valueType.cast(value);
    }
}
