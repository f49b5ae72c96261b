// Stand-in for com.google.firebase.dynamiclinks.DynamicLink (Firebase Dynamic Links): the builder
// members the app calls. The app never builds a link from them, so they keep nothing.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * These setters keep nothing and no link can be built, whereas the Firebase builder records them
 * and builds long or short links.
 */
public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        Builder() {
        }

        public Builder setDomainUriPrefix(String prefix) {
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            return this;
        }
    }

    public static final class AndroidParameters {
        AndroidParameters() {
        }

        public static final class Builder {
            public Builder setFallbackUrl(Uri url) {
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static final class IosParameters {
        IosParameters() {
        }

        public static final class Builder {
            public Builder(String bundleId) {
            }

            public Builder setFallbackUrl(Uri url) {
                return this;
            }

            public IosParameters build() {
                return new IosParameters();
            }
        }
    }
}
