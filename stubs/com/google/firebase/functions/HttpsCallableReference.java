// Stands in for the Firebase Functions SDK (not served here): a callable function by name.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.Map;

public class HttpsCallableReference {

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    /** updateUsername: stores the caller's username and userpicurl in users/{uid}. */
    @SuppressWarnings("unchecked")
    public Task<HttpsCallableResult> call(Object data) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Only updateUsername exists in this stub, and no server is called. Any other name fails
        // with IllegalArgumentException, where the real SDK fails with FirebaseFunctionsException.
        if (!name.equals("updateUsername")) {
            return Tasks.forException(new IllegalArgumentException("No such function: " + name));
        }
        if (user == null) {
            return Tasks.forException(new IllegalStateException("updateUsername needs a signed-in user"));
        }
        return FirebaseFirestore.getInstance().collection("users").document(user.getUid())
                .set((Map<String, Object>) data, SetOptions.merge())
                .continueWith(task -> {
                    task.getResult();
                    return new HttpsCallableResult(null);
                });
    }
}
