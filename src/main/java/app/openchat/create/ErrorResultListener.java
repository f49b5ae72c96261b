package app.openchat.create;

import android.app.Activity;
import android.content.Intent;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import androidx.lifecycle.Observer;

import app.sdk.core.ApiResponse;

public final class ErrorResultListener<T> implements Observer {

    public final CreateOpenChatActivity activity;

    public ErrorResultListener(CreateOpenChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse apiResponse = (ApiResponse) o;

        // Errors also return RESULT_OK, so callers tell them from success by the extra key, not
        // the result code.
        this.activity.setResult(
                Activity.RESULT_OK,
                new Intent().putExtra("arg_error_result", apiResponse.error));
        this.activity.finish();
    }
}
