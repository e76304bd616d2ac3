// Stands in for the Firebase Storage SDK (not served here): copies an object to a local file.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    public static class TaskSnapshot {

        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    FileDownloadTask(File object, File destination) {
        start(() -> {
            long total = object.length();
            long transferred = 0;
            // A missing object fails here with FileNotFoundException, not with the
            // StorageException of the real SDK.
            try (InputStream in = new FileInputStream(object); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[64 * 1024];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                    transferred += count;
                    progress(new TaskSnapshot(transferred, total));
                }
            }
            return new TaskSnapshot(transferred, total);
        });
    }
}
