package app.harness

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import standin.ApiServerStandIn
import java.io.File

/**
 * Robolectric with the app's REST server stand-in already listening before the application starts,
 * at the address of the `api_server_url` resource. The stand-in's package is shared with the
 * sandbox, so tests and the server see one state.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        val config = File("src/main/res/values/config.xml").readText()
        fun value(name: String) = Regex("<string name=\"$name\"[^>]*>([^<]*)</string>").find(config)!!.groupValues[1]
        // Another test run on this machine may hold the port: wait for it to finish.
        val end = System.currentTimeMillis() + 30 * 60_000
        while (true) {
            try {
                ApiServerStandIn.start(value("api_server_url"), value("aes_key"), value("aes_iv"))
                break
            } catch (busy: java.net.BindException) {
                if (System.currentTimeMillis() > end) throw busy
                Thread.sleep(2_000)
            }
        }
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("standin")
            .build()
}
