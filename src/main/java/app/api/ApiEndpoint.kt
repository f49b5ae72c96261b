/*
 * Lists every server call the client makes as a constant carrying its relative path and HTTP verb.
 * The Retrofit interfaces take these constants as request tags, so code that sees the OkHttp
 * request can tell which call it belongs to. Several constants share a path and differ only by
 * verb, such as the three pray/prayBook entries.
 */
package app.api

enum class ApiEndpoint(val path: String, val method: String) {
    GetAppVersion   (path = "system/appVersion",    method = "GET"),
    GetRefData      (path = "system/refData",       method = "GET"),
    GetBanner       (path = "home/banner",          method = "GET"),
    GetQuickLink    (path = "home/quickLink",       method = "GET"),
    GetNews         (path = "home/news",            method = "GET"),
    GetPrayBooks    (path = "pray/prayBooks",       method = "GET"),
    GetPrayBook     (path = "pray/prayBook",        method = "GET"),
    PostPrayBook    (path = "pray/prayBook",        method = "POST"),
    DelPrayBook     (path = "pray/prayBook",        method = "DELETE"),
    GetPrayRecords  (path = "pray/prayRecords",     method = "GET"),
    GetPrayRecord   (path = "pray/prayRecord",      method = "GET"),
    PostPrayRecord  (path = "pray/prayRecord",      method = "POST"),
    DelPrayRecord   (path = "pray/prayRecord",      method = "DELETE"),
    PostLogin       (path = "member/login/v1",      method = "POST"),
    PostLogout      (path = "member/logout",        method = "POST"),
    PostRegister    (path = "member/register",      method = "POST"),
    PostCheckAccount(path = "member/checkAccount",  method = "POST"),
    DelAccount      (path = "member/account",       method = "DELETE"),
    GetProfile      (path = "member/profile",       method = "GET"),
    PostProfile     (path = "member/profile",       method = "POST"),
    PostFcmToken    (path = "member/fcm",           method = "POST"),
    SendOTP         (path = "",                     method = ""),
    CheckOTP        (path = "",                     method = "");

    /**
     * Gives a readable label; for example, PostLogin prints as "PostLogin: POST, member/login/v1".
     */
    override fun toString(): String {
        return "$name: $method, $path"
    }

    /**
     * Runs once per constant when the enum loads, and Kotlin's assert only checks when JVM
     * assertions are enabled.
     */
    init {
        assert(method in setOf("GET", "POST", "PUT", "DELETE", ""))
    }
}
