// Stands in for the Firebase Storage SDK (not served here): the bucket is a local folder,
// the system property firebase.storage.dir (default stubs/bucket).
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.concurrent.Callable;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    /** A reference from a gs://bucket/path address; every bucket is the one local folder. */
    public StorageReference getReferenceFromUrl(String url) {
        String path = url.replaceFirst("^gs://[^/]*/?", "");
        return new StorageReference(path);
    }

    public void setMaxOperationRetryTimeMillis(long maxTransferRetryMillis) {
        // local files: nothing is retried
    }

    static File bucket() {
        return new File(System.getProperty("firebase.storage.dir", "stubs/bucket"));
    }

    /** Runs the work on the main looper; the task holds its result or its exception. */
    static <T> Task<T> call(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
