package app.openchat.create;

import android.app.Activity;
import android.content.Intent;

import com.linecorp.linesdk.openchat.OpenChatRoomInfo;
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import androidx.lifecycle.Observer;

public final class OpenChatResultListener<T> implements Observer {

    public final CreateOpenChatActivity activity;

    public OpenChatResultListener(CreateOpenChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        OpenChatRoomInfo roomInfo = (OpenChatRoomInfo) o;

        // The result must be set before finish() so it reaches the caller; the room arrives under
        // "arg_open_chatroom_info".
        this.activity.setResult(
                Activity.RESULT_OK,
                new Intent().putExtra("arg_open_chatroom_info", roomInfo));
        this.activity.finish();
    }
}
