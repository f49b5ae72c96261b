/*
 * Handles the SAVE toolbar action in the editor. For a book it reads the title, date and memo from
 * the view model and parses the date as yyyy/MM/dd into a Calendar. It then shows loading and
 * launches PostPrayBookJob in the view model scope. Any missing or unparseable value stops the
 * save with no message. For a record being edited, or a new record, it calls saveRecord instead.
 */
package app.pray.editor;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.midero.goodtv.pray.model.view.PrayBookItem;
import com.midero.goodtv.pray.model.view.ToolbarEnum;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ToolbarSaveObserver implements Observer {
    public final PrayEditorFragment fragment;

    public ToolbarSaveObserver(PrayEditorFragment prayEditorFragment) {
        this.fragment = prayEditorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ToolbarEnum toolbarEnum = (ToolbarEnum) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null action does nothing; only SAVE is handled.
        if (toolbarEnum == ToolbarEnum.SAVE) {
            PrayEditorViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Book editing is checked first, so the record path runs only when book editing is
            // off.
            if (viewModel.isBookEditing()) {
                PrayBookItem item = viewModel.getBookItem().getValue();
                String id;
                // The id stays null when no book item is loaded; that passes the check below only
                // in new-book mode.
                if (item != null) {
                    id = item.getId();
                } else {
                    id = null;
                }
                // Save only a new book or an existing one with a known id
                if (Intrinsics.areEqual(viewModel.getBookMode().getValue(), Boolean.TRUE) || (id != null && id.length() != 0)) {
                    // Title, date and memo must each be non-null. Any null ends the save before
                    // loading is shown.
                    String title = viewModel.getTitle().getValue();
                    if (title != null) {
                        String dateText = viewModel.getDate().getValue();
                        if (dateText != null) {
                            Intrinsics.checkNotNullParameter(dateText, "<this>");
                            Intrinsics.checkNotNullParameter("yyyy/MM/dd", "strFormat");
                            Calendar calendar;
                            // Blank text gives a null Calendar. The inner check repeats the outer
                            // one, so its else branch does not run here.
                            if (!StringsKt.isBlank(dateText)) {
                                Date date;
                                if (!StringsKt.isBlank(dateText)) {
                                    try {
                                        Locale locale = Locale.US;
                                        // The pattern is yyyy/MM/dd in Locale.US, so dashes in
                                        // place of slashes fail to parse. SimpleDateFormat is
                                        // lenient by default, so out-of-range month or day numbers
                                        // roll over instead of failing.
                                        date = (locale == null ? new SimpleDateFormat("yyyy/MM/dd")
                                                : new SimpleDateFormat("yyyy/MM/dd", locale)).parse(dateText);
                                    } catch (Exception e) {
                                        // A parse failure is printed and treated as no date, which
                                        // ends the save silently.
                                        e.printStackTrace();
                                        date = null;
                                    }
                                } else {
                                    date = null;
                                }
                                if (date != null) {
                                    // Calendar.getInstance uses the default time zone and locale,
                                    // and the parsed time is then set on it.
                                    calendar = Calendar.getInstance();
                                    calendar.setTime(date);
                                } else {
                                    calendar = null;
                                }
                            } else {
                                calendar = null;
                            }
                            if (calendar != null) {
                                String content = viewModel.getMemo().getValue();
                                if (content != null) {
                                    // Loading is shown only once every value is valid, just before
                                    // the launch.
                                    viewModel.showLoading(null);
                                    // The id is null for a new book. The job gets it as it is,
                                    // along with the title, the parsed Calendar and the memo text.
                                    PostPrayBookJob job = new PostPrayBookJob(viewModel, id, title, calendar, content);
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                            (scope, continuation) -> job.invoke(continuation));
                                }
                            }
                        }
                    }
                }
            } else if (viewModel.isRecordEditing() || Intrinsics.areEqual(viewModel.getNewRecordMode().getValue(), Boolean.TRUE)) {
                // Record checks and saving are left entirely to saveRecord.
                viewModel.saveRecord();
            }
        }
    }
}
