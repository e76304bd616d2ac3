// Stands in for the Firebase Auth SDK (not served here): the profile fields to change.
package com.google.firebase.auth;

import android.net.Uri;

public class UserProfileChangeRequest {

    String displayName;
    Uri photoUri;

    public static class Builder {

        private final UserProfileChangeRequest request = new UserProfileChangeRequest();

        public Builder setDisplayName(String displayName) {
            request.displayName = displayName;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            request.photoUri = photoUri;
            return this;
        }

        public UserProfileChangeRequest build() {
            return request;
        }
    }
}
