/*
 * Rebuilds up to 100 saved fragments from a bundle, where each index names a class and may hold
 * its saved state. Each restored fragment is shown on the host in turn, and loading state is reset
 * at the end.
 */
package app.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.pray.picker.AppLog
import kotlinx.coroutines.delay

suspend fun RestoreFragmentsSuspend(
    savedInstanceState: Bundle,
    host: BaseActivity)
{

    for(i in 0 until 100  )
    {
        val className = savedInstanceState.getString("R383BwqYiQan8t1CR9uNNcNEY0OkgYky$i")
        if(null != className)
        {
            var frag: BaseFragment? = null
            try
            {
                // Uses the no-argument constructor; a failure, or a class that is not a
                // BaseFragment, leaves frag null and the index is skipped.
                val instance = Class.forName( className ).newInstance()
                if( instance is BaseFragment )
                {
                    frag = instance
                }
            }
            catch( e: Exception )
            {
                e.printStackTrace()
            }

            if(null != frag )
            {
                val state = savedInstanceState.getParcelable<Fragment.SavedState>("fwxhht07UodE0phfA0mCnYUg1w6P9q3R$i")
                if(null != state)
                {
                    try
                    {
                        frag.setInitialSavedState(state)
                    }
                    catch( e: Exception )
                    {
                        e.printStackTrace()
                    }
                }

                AppLog.instance.logChunked(host.logTag, "restoreFragments", "$frag, $state")
                val canShowFrag = host.fragmentTypes.firstOrNull {
                    it.isInstance(frag)
                }
                // Types listed in fragmentTypes replace the current fragment, and others are
                // entered on top.
                if( null != canShowFrag )
                {
                    host.replaceFragment(frag)
                }
                else
                {
                    host.enterFragment(frag)
                }
                // Waits 500 ms per restored fragment, so three fragments take about 1.5 s before
                // loading ends.
                delay(500)
            }
        }
    }
    host.setLoading()
}
