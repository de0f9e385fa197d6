// Stand-in for Firebase Dynamic Links' ShortDynamicLink (not served by the registry):
// the short link is the long dynamic link (see DynamicLink.Builder); there is no preview link and there are no warnings.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class ShortDynamicLink {

    private final Uri shortLink;

    ShortDynamicLink(Uri shortLink) {
        this.shortLink = shortLink;
    }

    public Uri getShortLink() {
        return shortLink;
    }

    public Uri getPreviewLink() {
        return null;
    }

    public List<Object> getWarnings() {
        return Collections.emptyList();
    }
}
