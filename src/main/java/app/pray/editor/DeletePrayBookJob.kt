/*
 * Deletes the pray book with bookId through the view model's auth session, then posts either a
 * result carrying the deleted-title string or a web-service error.
 */
package app.pray.editor

import tv.goodtv.rpg.R

class DeletePrayBookJob(private val viewModel: PrayDetailViewModel, private val bookId: String) {

    suspend operator fun invoke() {
        // With no session the request is skipped, but setLoading still runs, as it does on every
        // path.
        val authSession = viewModel.getAuthSession() ?: let {
            viewModel.setLoading()
            return
        }
        authSession.delPrayBook(bookId)?.let { resultSet ->
            val body = resultSet.response?.takeIf { it.isSuccessful }?.body()
            if (body?.isSuccessful() == true) {
                viewModel.postResult(resultSet.request, true, viewModel.getString2(R.string.alert_dialog_title_deleted))
            } else {
                viewModel.postWebServiceError(resultSet.request, resultSet.response, resultSet.throwable)
            }
        }
        viewModel.setLoading()
    }
}
