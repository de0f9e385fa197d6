// Stand-in for Firebase Authentication's FirebaseAuth (not served by the registry):
// no one is ever signed in to Firebase, so signing out does nothing.
package com.google.firebase.auth;

public final class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
