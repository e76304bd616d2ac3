// Stands in for the Firebase Auth SDK (not served here): a provider a user signed in with.
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();

    String getUid();

    String getDisplayName();
}
