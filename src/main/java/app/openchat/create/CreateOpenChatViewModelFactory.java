package app.openchat.create;

import android.content.SharedPreferences;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.sdk.core.account.AccountInfo;

/**
 * Builds the open chat creation view model from the stored preferences and the activity's account
 * value.
 */
public final class CreateOpenChatViewModelFactory implements ViewModelProvider.Factory {

    public final CreateOpenChatActivity activity;
    public final SharedPreferences preferences;

    public CreateOpenChatViewModelFactory(CreateOpenChatActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Any supertype of CreateOpenChatViewModel passes this check, so the cast below always
        // matches T.
        if (!(modelClass.isAssignableFrom(CreateOpenChatViewModel.class))) {
            throw new IllegalStateException("Unknown ViewModel class");
        }

        SharedPreferences sharedPreferences = this.preferences;
        AccountInfo accountInfo = (AccountInfo) this.activity.y0.getValue();

        return (T) new CreateOpenChatViewModel(sharedPreferences, accountInfo);
    }
}
