// Stands in for the Firebase Firestore SDK (not served here): sentinel values for writes.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

public class FieldValue {

    static final FieldValue DELETE = new FieldValue(null);
    static final FieldValue SERVER_TIMESTAMP = new FieldValue(null);

    final List<Object> elements;

    private FieldValue(List<Object> elements) {
        this.elements = elements;
    }

    public static FieldValue delete() {
        return DELETE;
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(Arrays.asList(elements));
    }
}
