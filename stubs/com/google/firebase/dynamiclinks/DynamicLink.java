// Stand-in for Firebase Dynamic Links' DynamicLink builders (not served by the registry):
// no link service is asked; the short link built is the long dynamic link, the domain prefix
// carrying the deep link given to setLink (prefix + "/?link=" + the encoded deep link), which
// FirebaseDynamicLinks.getDynamicLink hands back. The Android parameters are accepted and not used.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    private DynamicLink() {
    }

    public static final class Builder {

        private Uri link;
        private String domainUriPrefix;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            return Tasks.forResult(new ShortDynamicLink(Uri.parse(domainUriPrefix + "/?link=" + Uri.encode(link.toString()))));
        }
    }

    public static final class AndroidParameters {

        private AndroidParameters() {
        }

        public static final class Builder {

            public Builder(String packageName) {
            }

            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }
}
