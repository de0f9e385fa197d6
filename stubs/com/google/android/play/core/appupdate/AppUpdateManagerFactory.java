// Stand-in for Play Core's AppUpdateManagerFactory (com.google.android.play:core, not served by
// the registry): gives the app-store stand-in, which never has an update.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
