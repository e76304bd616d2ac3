// Stands in for the Firebase Firestore SDK (not served here): an existing document in a query result.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(String id, Map<String, Object> data, boolean pendingWrites) {
        super(id, data, pendingWrites);
    }
}
