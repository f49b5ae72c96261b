/*
 * Input filter for text fields that tests an insertion by deleting every pattern match from it and
 * checking what remains.
 */
package app.pray.picker;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * Accepts typed text only when each of its characters matches the pattern. Returning "" drops the
 * insertion.
 */
public final class RegexInputFilter implements InputFilter {
    public final Regex pattern;

    public RegexInputFilter(Regex regex) {
        this.pattern = regex;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(pattern, "$r");
        Intrinsics.checkNotNullExpressionValue(charSequence, "source");
        Intrinsics.checkNotNullParameter(charSequence, "input");
        // If nothing remains, the whole insertion was covered by matches and the source is kept.
        // Empty input, as in a deletion, always passes. Example: with a one-digit pattern, "12"
        // passes and "1a" becomes "".
        return pattern.replace(charSequence, "").isEmpty() || Intrinsics.areEqual(charSequence, "") ? charSequence : "";
    }
}
