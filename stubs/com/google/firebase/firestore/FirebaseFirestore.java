// Stands in for the Firebase Firestore SDK (not served here): documents kept in memory.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    /** Told of each write: the document path and its data before and after (null when missing). */
    interface Watcher {
        void changed(String path, Map<String, Object> before, Map<String, Object> after);
    }

    private static FirebaseFirestore instance;

    final Map<String, Map<String, Object>> documents = new HashMap<>();
    final List<Watcher> watchers = new ArrayList<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        // the store lives in memory: there is nothing to persist
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    void write(String path, Map<String, Object> data) {
        Map<String, Object> before = documents.get(path);
        if (data == null) {
            documents.remove(path);
        } else {
            documents.put(path, data);
        }
        for (Watcher watcher : new ArrayList<>(watchers)) {
            watcher.changed(path, before, data);
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A task that completes on the main looper with the result, or fails with the error. */
    static <T> Task<T> complete(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> {
            if (error != null) {
                source.setException(error);
            } else {
                source.setResult(result);
            }
        });
        return source.getTask();
    }

    /** A stored copy of a value: whole numbers as Long, floats as Double, sentinels resolved against the old value. */
    @SuppressWarnings("unchecked")
    static Object value(Object value, Object old) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != FieldValue.DELETE) {
                    copy.put((String) entry.getKey(), value(entry.getValue(), null));
                }
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object element : (List<?>) value) {
                copy.add(value(element, null));
            }
            return copy;
        }
        if (value == FieldValue.SERVER_TIMESTAMP) {
            return new Date();
        }
        if (value instanceof FieldValue) {
            List<Object> union = old instanceof List ? (List<Object>) value(old, null) : new ArrayList<>();
            for (Object element : ((FieldValue) value).elements) {
                Object stored = value(element, null);
                if (!union.contains(stored)) {
                    union.add(stored);
                }
            }
            return union;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> data) {
        return data == null ? null : (Map<String, Object>) value(data, null);
    }
}
