/*
 * Forwards each EmailItem emitted by an observed LiveData to the held MainActivity's composeEmail,
 * so the activity starts composing that email. The only state it keeps is the activity reference
 * passed to the constructor.
 */
package app.home;

import com.midero.goodtv.pray.model.view.EmailItem;
import com.midero.goodtv.pray.ui.main.MainActivity;

import androidx.lifecycle.Observer;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EmailItemObserver implements Observer {
    public final MainActivity activity;

    public EmailItemObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseActivity mainActivity = this.activity;
        EmailItem emailItem = (EmailItem) obj;
        // Both checks throw before composeEmail runs if the activity or the emitted item is null.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(emailItem, "it");
        mainActivity.composeEmail(emailItem);
    }
}
