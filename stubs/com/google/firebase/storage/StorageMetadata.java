// Stands in for the Firebase Storage SDK (not served here): an object's custom metadata.
package com.google.firebase.storage;

import java.util.Properties;

public class StorageMetadata {

    private final Properties custom;

    StorageMetadata(Properties custom) {
        this.custom = custom;
    }

    public String getCustomMetadata(String key) {
        return custom.getProperty(key);
    }

    @Override
    public String toString() {
        return "StorageMetadata" + custom;
    }
}
