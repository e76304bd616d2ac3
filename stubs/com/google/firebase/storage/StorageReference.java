// Stands in for the Firebase Storage SDK (not served here): an object path in the local bucket folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(object(), destinationFile);
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        return FirebaseStorage.call(() -> {
            if (object().length() > maxDownloadSizeBytes) {
                throw new IOException(path + " is larger than " + maxDownloadSizeBytes + " bytes");
            }
            return Files.readAllBytes(existing().toPath());
        });
    }

    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(object(), () -> bytes);
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(object(), () -> Files.readAllBytes(new File(uri.getPath()).toPath()));
    }

    /** The object's custom metadata: the properties file beside it (name.metadata.properties), if any. */
    public Task<StorageMetadata> getMetadata() {
        return FirebaseStorage.call(() -> {
            existing();
            // Only custom metadata exists here, unlike the real StorageMetadata.
            Properties custom = new Properties();
            File sidecar = sidecar();
            if (sidecar.exists()) {
                try (InputStream in = new FileInputStream(sidecar)) {
                    custom.load(in);
                }
            }
            return new StorageMetadata(custom);
        });
    }

    public Task<Uri> getDownloadUrl() {
        // This gives a file: Uri of the local copy, where Firebase Storage gives an https download
        // URL.
        return FirebaseStorage.call(() -> Uri.fromFile(existing().getAbsoluteFile()));
    }

    public Task<Void> delete() {
        return FirebaseStorage.call(() -> {
            Files.delete(existing().toPath());
            sidecar().delete();
            return null;
        });
    }

    private File object() {
        return new File(FirebaseStorage.bucket(), path);
    }

    private File existing() throws FileNotFoundException {
        File object = object();
        // A missing object fails with FileNotFoundException here, where the real SDK fails with
        // StorageException.
        if (!object.isFile()) {
            throw new FileNotFoundException("Object does not exist at location: " + path);
        }
        return object;
    }

    private File sidecar() {
        return new File(FirebaseStorage.bucket(), path + ".metadata.properties");
    }
}
