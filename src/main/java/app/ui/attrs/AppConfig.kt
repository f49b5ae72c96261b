package app.ui.attrs

/**
 * App-wide settings, read from string resources once at start (PrayApplication.onCreate).
 */
object AppConfig {
    @JvmField var appName = ""
    @JvmField var enableLogging = false
    @JvmField var logTag = ""
    @JvmField var authServerCa = false
    @JvmField var apiServerUrl = ""
    @JvmField var aesEnable = false
    @JvmField var aesKey = ""
    @JvmField var aesIv = ""
    @JvmField var dialogDefaultTitle = ""
    @JvmField var lineChannelId = ""
}
