/*
 * On each timer run, picks the page after the banner's current one and queues a BannerRunnable
 * carrying this task on the UI thread.
 */
package app.home.listener

import java.util.TimerTask

class BannerAutoScrollTask(
    private val fragment: HomeFragment,
    private val pageCount: Int
) : TimerTask() {

    var pageIndex: Int = 0

    override fun run() {
        pageIndex = fragment.binding.vpBanner.currentItem + 1
        // With pageCount 3 and current item 2, the index 3 wraps to 0.
        if (pageIndex >= pageCount) {
            pageIndex = 0
        }
        fragment.requireActivity().runOnUiThread(
            BannerRunnable(fragment, this)
        )
    }
}
