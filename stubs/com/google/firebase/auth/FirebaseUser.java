// Stands in for the Firebase Auth SDK (not served here): a signed-in user and its profile.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseUser {

    private final String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    private final List<UserInfo> providerData = new ArrayList<>();
    private String displayName;
    private Uri photoUrl;

    /**
     * provider: the id of the sign-in provider ("facebook.com", "google.com"), null for an anonymous user;
     * providerUid: the user's id at that provider.
     */
    FirebaseUser(String provider, String providerUid) {
        if (provider != null) {
            providerData.add(new UserInfo() {
                public String getProviderId() { return provider; }
                public String getUid() { return providerUid; }
                public String getDisplayName() { return displayName; }
            });
        }
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }

    /** Applies the fields the request sets (non-null) to this user. */
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        FirebaseAuth.post(() -> {
            if (request.displayName != null) {
                displayName = request.displayName;
            }
            if (request.photoUri != null) {
                photoUrl = request.photoUri;
            }
            source.setResult(null);
        });
        return source.getTask();
    }
}
