/*
 * Minimal binding whose root is itself a TextView. bind casts the given view and throws
 * ClassCastException for any other view type, and getRoot returns that same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {

    // Variables
    public final TextView textView;

    @Override
    public View getRoot() {
        return textView;
    }

    // Constructor
    public TextViewBinding(TextView textView) {
        this.textView = textView;
    }

    // Bind
    public static TextViewBinding bind(View rootView) {
        return new TextViewBinding((TextView) rootView);
    }
}
