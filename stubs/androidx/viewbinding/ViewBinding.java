// Stand-in for AndroidX's view-binding runtime (androidx.databinding:viewbinding), which Maven
// Central does not serve: the one interface the hand-written bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
