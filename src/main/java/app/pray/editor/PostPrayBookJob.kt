/*
 * Saves a pray book built from the constructor fields through postPrayBook and reports a saved
 * result or a web-service error to PrayEditorViewModel. The job reads no view model state except
 * the session.
 */
package app.pray.editor

import com.midero.goodtv.pray.model.dto.PrayBookDTO
import tv.goodtv.rpg.R
import java.util.Calendar

class PostPrayBookJob(
        private val viewModel: PrayEditorViewModel
        , private val bookId: String?
        , private val title: String
        , private val date: Calendar
        , private val content: String
    ) {

    suspend operator fun invoke() {
        // Every path, including a missing session or a null result set, ends in setLoading.
        val authSession = viewModel.getAuthSession() ?: let { setLoading(); return }
        // bookId is passed into the DTO unchanged, null included.
        val dto = PrayBookDTO(bookId, title, date, content)
        authSession.postPrayBook(dto)?.let { resultSet ->
            val body = resultSet.response?.takeIf { it.isSuccessful }?.body()
            if (body?.isSuccessful() == true) {
                viewModel.postResult(resultSet.request, true, viewModel.getString2(R.string.alert_dialog_title_saved))
            } else {
                viewModel.postWebServiceError(resultSet.request, resultSet.response, resultSet.throwable)
            }
        }
        setLoading()
    }

    /**
     * Gives the early return and the normal end one shared call into the view model.
     */
    private fun setLoading() {
        viewModel.setLoading()
    }
}
