/*
 * Deletes a prayer book through the API manager, then hides loading, including when no manager is
 * available.
 */
package app.pray.editor

import tv.goodtv.rpg.R

suspend fun PrayListViewModel.deletePrayBook(bookId: String) {
  val manager = getApiManager()
  if (null == manager) {
    hideLoading()
    return
  }
  val response = manager.delPrayBook(bookId)
  response?.let {
    when {
      // Success needs both an HTTP success and the body's own isSuccessful; a null result posts
      // nothing.
      it.response?.isSuccessful == true && it.response?.body()?.isSuccessful() == true -> {
        postCommandResult(it.request, true, getString2(R.string.alert_dialog_title_deleted))
      }
      else -> {
        postWebServiceError(it.request, it.response, it.throwable)
      }
    }
  }
  hideLoading()
}
