// Stands in for the Firebase Auth SDK (not served here): the result of a sign-in.
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
