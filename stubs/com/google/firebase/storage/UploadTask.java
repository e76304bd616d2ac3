// Stands in for the Firebase Storage SDK (not served here): writes bytes to an object.
package com.google.firebase.storage;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    public static class TaskSnapshot {

        TaskSnapshot() {
        }
    }

    UploadTask(File object, Callable<byte[]> data) {
        start(() -> {
            byte[] bytes = data.call();
            object.getParentFile().mkdirs();
            Files.write(object.toPath(), bytes);
            return new TaskSnapshot();
        });
    }
}
