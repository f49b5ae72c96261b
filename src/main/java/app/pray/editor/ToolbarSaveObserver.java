package app.pray.editor;

import androidx.lifecycle.Observer;

import app.ui.base.BaseViewModel;

import com.midero.goodtv.pray.model.view.PrayBookItem;
import com.midero.goodtv.pray.model.view.ToolbarEnum;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the editor toolbar's save action. Book mode saves the book; otherwise a record is
 * submitted.
 */
public final class ToolbarSaveObserver implements Observer {
    public final PrayEditorFragment fragment;

    public ToolbarSaveObserver(PrayEditorFragment prayEditorFragment) {
        this.fragment = prayEditorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PrayEditorFragment fragment = this.fragment;
        ToolbarEnum toolbarEnum = (ToolbarEnum) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null action maps to -1 and does nothing; only the action mapped to 1 in the fragment's
        // switch map is handled.
        if ((toolbarEnum == null ? -1
                : PrayEditorFragment.WhenMappings.$SwitchMap$com$midero$goodtv$pray$model$view$ToolbarEnum[toolbarEnum.ordinal()]) == 1) {
            PrayEditorViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Book mode takes precedence; the record branch runs only when book mode is off.
            if (viewModel.isPrayBookMode()) {
                PrayBookItem item = viewModel.prayBookItem.getValue();
                String id;
                if (item != null) {
                    // A missing book item leaves id null, which still passes for a new book.
                    id = item.getId();
                } else {
                    id = null;
                }
                // Save only a new book or an existing one with a known id
                if (Intrinsics.areEqual(viewModel.isNewPrayBook.getValue(), Boolean.TRUE) || (id != null && id.length() != 0)) {
                    // Title, date and content must all be non-null; any missing value skips the
                    // save with no message shown.
                    String title = viewModel.bookTitle.getValue();
                    if (title != null) {
                        String dateText = viewModel.bookDate.getValue();
                        if (dateText != null) {
                            Intrinsics.checkNotNullParameter(dateText, "<this>");
                            Intrinsics.checkNotNullParameter("yyyy/MM/dd", "strFormat");
                            // The date must match yyyy/MM/dd under Locale.US regardless of device
                            // locale. A parse failure is caught and treated as no date, so the
                            // save is skipped.
                            Calendar calendar;
                            if (!h.e0.l_2.f(dateText)) {
                                Date date;
                                if (!h.e0.l_2.f(dateText)) {
                                    try {
                                        Locale locale = Locale.US;
                                        // SimpleDateFormat is lenient by default, so out-of-range
                                        // fields such as month 13 roll over instead of failing.
                                        date = (locale == null ? new SimpleDateFormat("yyyy/MM/dd")
                                                : new SimpleDateFormat("yyyy/MM/dd", locale)).parse(dateText);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        date = null;
                                    }
                                } else {
                                    date = null;
                                }
                                if (date != null) {
                                    calendar = Calendar.getInstance();
                                    calendar.setTime(date);
                                } else {
                                    calendar = null;
                                }
                            } else {
                                calendar = null;
                            }
                            if (calendar != null) {
                                String content = viewModel.bookContent.getValue();
                                if (content != null) {
                                    // Loading is shown only after every field has passed, right
                                    // before the save task is created.
                                    BaseViewModel.showLoading$default(viewModel, null, 1, null);
                                    h.c0.p.b.y0.n.q1.c.M0(e.o.a.g(viewModel), null, null,
                                            new SavePrayBookTask(viewModel, id, title, calendar, content, null), 3, null);
                                }
                            }
                        }
                    }
                }
            } else if (viewModel.isPrayRecordMode() || Intrinsics.areEqual(viewModel.isNewPrayRecord.getValue(), Boolean.TRUE)) {
                // Record mode or a new record hands off to the view model; no field checks happen
                // here.
                viewModel.submitPrayRecord();
            }
        }
    }
}
