// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (old API; not served by the
// registry): the settings change nothing, since the stand-in fetches nothing.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        public Builder setDeveloperModeEnabled(boolean enabled) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
