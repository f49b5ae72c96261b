// Stand-in for com.facebook.CallbackManager (Facebook SDK): the handle LoginManager routes login
// results to. The app logs in through an ActivityResultRegistryOwner, so results come back through
// that registry and no onActivityResult forwarding is needed.
package com.facebook;

public interface CallbackManager {
    final class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
