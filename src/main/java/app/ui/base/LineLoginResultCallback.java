/*
 * Turns the LINE login activity result into one of three outcomes for the activity: a successful
 * result handed to lineLoginCallback, a cancel toast, or an error toast. Both toast paths replace
 * whatever toast ToastHolder holds, so a new message does not wait behind an older one.
 */
package app.ui.base;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.pray.picker.ToastHolder;

import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import kotlin.jvm.functions.Function1;

import tv.goodtv.rpg.R;

public final class LineLoginResultCallback implements ActivityResultCallback<Intent> {

    // Variables
    public final BaseActivity activity;

    // Activity result events
    @Override
    public final void onActivityResult(Intent data) {
        // Loading is cleared before the branch is chosen, so it ends on every path, including both
        // toast paths.
        activity.setLoading(false);
        // A missing intent becomes an error result, so the switch always has a result to read.
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        // SUCCESS passes the result to lineLoginCallback, CANCEL shows the cancel toast, and any
        // other code shows the failure text with the error data appended.
        switch (result.getResponseCode()) {
            case SUCCESS:
                Function1 callback = activity.lineLoginCallback;
                // With no callback set, the successful result is dropped.
                if (callback != null)
                    callback.invoke(result);
                break;
            case CANCEL:
                // The cancel message joins the failure prefix and the cancel text directly, with
                // no separator added here.
                String message = activity.getString(R.string.third_party_sign_in_failed)
                        + activity.getString(R.string.third_party_sign_in_cancel);
                Toast current = ToastHolder.toast;
                if (current != null) {
                    current.cancel();
                    ToastHolder.toast = null;
                }
                Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                ToastHolder.toast = toast;
                if (toast != null) {
                    toast.show();
                }
                break;
            default:
                // message, current and toast are the variables declared in the CANCEL case,
                // because all switch cases share one scope. Each one is reassigned before use on
                // this path.
                message = activity.getString(R.string.third_party_sign_in_failed)
                        + result.getErrorData();
                current = ToastHolder.toast;
                if (current != null) {
                    current.cancel();
                    ToastHolder.toast = null;
                }
                toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                ToastHolder.toast = toast;
                if (toast != null) {
                    toast.show();
                }
        }
    }

    // Constructor
    public LineLoginResultCallback(BaseActivity activity) {
        this.activity = activity;
    }
}
