// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (not served by the registry):
// the pending link is the deep link that the launch intent's dynamic link carries in its "link"
// parameter (none when the intent has no such data), and createDynamicLink() builds a "short"
// link that is the long dynamic link (see DynamicLink.Builder).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        String link = intent == null || intent.getData() == null ? null : intent.getData().getQueryParameter("link");
        if (link == null) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link)));
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
