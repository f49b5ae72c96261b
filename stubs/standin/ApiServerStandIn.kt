// A stand-in for the app's own REST server,
// for the tests and the local start. It runs in-process on the JDK's HTTP server at the loopback
// address and port of the `api_server_url` resource, keeps accounts, tokens, profiles, pray books
// and records in memory, and serves the reference data, banners, quick links and news of
// stubs/standin/api-server-data.json, plus the placeholder images and pages those point at.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.util.Base64
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Serves a JSON REST API from memory. start reads the data file with each {base} replaced by the
 * base URL and binds one context under the base path, and its handler runs each request under the
 * object's lock. Paths under img/, page/ and files/ give a generated PNG, a placeholder HTML page
 * or an uploaded photo. Other paths go to api, whose result is wrapped in an rtCode/rtMsg/content
 * envelope, while a Fail or any other exception becomes an error envelope with its HTTP status.
 * member/login/v1 maps a fresh UUID token to a member, and endpoints outside PUBLIC need that
 * token as a Bearer header.
 */
object ApiServerStandIn {

    private class Member(val memberId: String, val account: String, val registerType: Int) {
        var profile: Map<String, JsonElement> = emptyMap()
        var fcmToken: String? = null
        val books = LinkedHashMap<String, JsonObject>()
        val records = LinkedHashMap<String, JsonObject>()
    }

    private class Fail(val status: Int, val code: Int, msg: String) : Exception(msg)

    private const val DATA_FILE = "stubs/standin/api-server-data.json"
    private val PUBLIC = setOf("system/appVersion", "system/refData", "member/checkAccount", "member/login/v1", "member/register")

    private var server: HttpServer? = null
    private var url = ""
    private var aes = "" to ""
    private lateinit var data: JsonObject
    private val members = HashMap<String, Member>()
    private val tokens = HashMap<String, Member>()
    private val files = HashMap<String, ByteArray>()
    private var nextId = 1

    /** Test-only: what system/appVersion and system/refData answer instead of the data file's; reset() clears them. */
    @Volatile var appVersion: String? = null
    @Volatile var refData: String? = null

    /** Starts serving at [baseUrl] (e.g. "http://127.0.0.1:18080/api"); the key and IV check `pwd`. */
    @Synchronized
    fun start(baseUrl: String, aesKey: String, aesIv: String) {
        aes = aesKey to aesIv
        if (server != null && url == baseUrl) return
        stop()
        val uri = URI(baseUrl)
        url = baseUrl.trimEnd('/')
        data = Json.parseToJsonElement(File(DATA_FILE).readText().replace("{base}", url)).jsonObject
        server = HttpServer.create(InetSocketAddress(uri.host, uri.port), 0).apply {
            createContext(uri.path.trimEnd('/') + "/") { handle(it, it.requestURI.path.removePrefix(uri.path.trimEnd('/') + "/")) }
            start()
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Forgets every account, token, book, record and photo. */
    @Synchronized
    fun reset() {
        members.clear(); tokens.clear(); files.clear(); nextId = 1
        appVersion = null; refData = null
    }

    /**
     * The account's profile as GET member/profile gives it, plus its FCM token, as JSON text (tests
     * run in another class loader); null if unknown.
     */
    @Synchronized
    fun member(account: String): String? = members[account]?.let {
        JsonObject(profileOf(it) + ("fcmToken" to JsonPrimitive(it.fcmToken))).toString()
    }

    private fun handle(ex: HttpExchange, path: String) = synchronized(this) {
        var status = 200
        var type = "application/json; charset=utf-8"
        val out: ByteArray = try {
            when {
                path.startsWith("img/") -> { type = "image/png"; png(path.removePrefix("img/").removeSuffix(".png")) }
                path.startsWith("page/") -> { type = "text/html; charset=utf-8"; page(path.removePrefix("page/")) }
                path.startsWith("files/") -> files[path.removePrefix("files/")]?.also { type = "image/jpeg" }
                    ?: throw Fail(404, 404, "Not found")
                else -> envelope(0, "ok", api(ex, path))
            }
        } catch (f: Fail) {
            status = f.status; type = "application/json; charset=utf-8"; envelope(f.code, f.message, JsonNull)
        } catch (e: Exception) {
            status = 400; type = "application/json; charset=utf-8"; envelope(400, "Bad request: $e", JsonNull)
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, out.size.toLong())
        ex.responseBody.use { it.write(out) }
    }

    private fun envelope(code: Int, msg: String?, content: JsonElement) =
        JsonObject(mapOf("rtCode" to JsonPrimitive(code), "rtMsg" to JsonPrimitive(msg), "content" to content)).toString().toByteArray()

    private fun api(ex: HttpExchange, path: String): JsonElement {
        val method = ex.requestMethod
        val body = ex.requestBody.readBytes()
        val query = (ex.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim() ?: ""
        val me = tokens[token]
        if (path !in PUBLIC && me == null) throw Fail(401, 401, "Please log in again")
        val json by lazy { Json.parseToJsonElement(String(body, Charsets.UTF_8)).jsonObject }
        val form by lazy { multipart(ex.requestHeaders.getFirst("Content-Type") ?: "", body) }
        return when ("$method $path") {
            "GET system/appVersion" -> appVersion?.let(Json::parseToJsonElement) ?: data["appVersion"]!!
            "GET system/refData" -> refData?.let(Json::parseToJsonElement) ?: data["refData"]!!
            "GET home/banner" -> list(data["banners"]!!)
            "GET home/quickLink" -> list(data["quickLinks"]!!)
            "GET home/news" -> list(data["news"]!!)
            "POST member/checkAccount" -> {
                if (members.containsKey(json.str("phone") ?: "")) throw Fail(400, 7002, "This phone number is already registered")
                empty()
            }
            "POST member/register" -> {
                val account = form.text("account") ?: throw Fail(400, 400, "Account is missing")
                checkPwd(account, form.text("pwd"))
                if (account in members) throw Fail(400, 7002, "This phone number is already registered")
                val m = Member("${nextId++}", account, 1)
                members[account] = m
                saveProfile(m, form)
                empty()
            }
            "POST member/login/v1" -> {
                val type = json.str("loginType")?.toIntOrNull() ?: 1
                val account = json.str("account") ?: throw Fail(400, 400, "Account is missing")
                var first = false
                val m = if (type == 1) {
                    checkPwd(account, json.str("pwd"))
                    members[account] ?: throw Fail(400, 7001, "This phone number is not registered")
                } else members[account] ?: Member("${nextId++}", account, type).also {
                    first = true
                    members[account] = it
                    it.profile = mapOf("name" to JsonPrimitive(json.str("socialName")))
                    json.str("socialPhoto")?.takeIf { p -> p.startsWith("http") }?.let { p -> it.profile += "headShot" to JsonPrimitive(p) }
                }
                val t = UUID.randomUUID().toString()
                tokens[t] = m
                JsonObject(mapOf("token" to JsonPrimitive(t), "firstLogin" to JsonPrimitive(first)))
            }
            "POST member/logout" -> { tokens.remove(token); empty() }
            "DELETE member/account" -> {
                members.remove(me!!.account)
                tokens.values.removeAll { it === me }
                files.keys.removeAll { it.startsWith("${me.memberId}-") }
                empty()
            }
            "GET member/profile" -> profileOf(me!!)
            "POST member/profile" -> { saveProfile(me!!, form); empty() }
            "POST member/fcm" -> { me!!.fcmToken = json.str("fcmToken"); empty() }
            "GET pray/prayBooks" -> page(me!!.books, "date", query)
            "GET pray/prayRecords" -> page(me!!.records, "startTime", query)
            "GET pray/prayBook" -> me!!.books[query["bookId"]] ?: throw notFound()
            "GET pray/prayRecord" -> me!!.records[query["recordId"]] ?: throw notFound()
            "DELETE pray/prayBook" -> { me!!.books.remove(query["bookId"]) ?: throw notFound(); empty() }
            "DELETE pray/prayRecord" -> { me!!.records.remove(query["recordId"]) ?: throw notFound(); empty() }
            "POST pray/prayBook" -> save(me!!.books, "bookId", json, "date", Regex("\\d{4}/\\d\\d/\\d\\d"), "title", "content")
            "POST pray/prayRecord" -> save(me!!.records, "recordId", json, "startTime", Regex("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"), "duration", "note")
            else -> throw Fail(404, 404, "No such endpoint: $method $path")
        }
    }

    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun Map<String, ByteArray>.text(key: String) = this[key]?.toString(Charsets.UTF_8)

    private fun empty() = JsonObject(emptyMap())

    private fun notFound() = Fail(404, 404, "Not found")

    private fun list(items: JsonElement) = JsonObject(mapOf("list" to items))

    private fun checkPwd(account: String, pwd: String?) {
        val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
        c.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aes.first.toByteArray(), "AES"), IvParameterSpec(aes.second.toByteArray()))
        if (pwd != Base64.getEncoder().encodeToString(c.doFinal(account.toByteArray()))) throw Fail(400, 7003, "Invalid account or password")
    }

    private fun profileOf(m: Member) = JsonObject(m.profile + mapOf(
        "registerType" to JsonPrimitive(m.registerType), "account" to JsonPrimitive(m.account), "memberId" to JsonPrimitive(m.memberId)))

    private fun saveProfile(m: Member, form: Map<String, ByteArray>) {
        val p = m.profile.toMutableMap()
        for (k in listOf("cityId", "regionId", "churchId")) form.text(k)?.let { p[k] = JsonPrimitive(it.toIntOrNull()) }
        form.text("churchRoleId")?.let { r -> p["churchRoleId"] = JsonArray(r.split(',').mapNotNull { it.trim().toIntOrNull() }.map(::JsonPrimitive)) }
        form.text("name")?.let { p["name"] = JsonPrimitive(it) }
        form.text("nickName")?.let { p["nickName"] = JsonPrimitive(it) }
        form["headShot"]?.let {
            val name = "${m.memberId}-${nextId++}.jpg"
            files[name] = it
            p["headShot"] = JsonPrimitive("$url/files/$name")
        }
        m.profile = p.filterValues { it != JsonNull }
    }

    // Create when the id is absent, else update that item; the date key must be in the contract's format.
    private fun save(items: MutableMap<String, JsonObject>, idKey: String, json: JsonObject, dateKey: String, date: Regex, vararg keys: String): JsonElement {
        val given = json.str(idKey)?.takeIf { it.isNotBlank() }
        if (given != null && given !in items) throw notFound()
        if (!date.matches(json.str(dateKey) ?: "")) throw Fail(400, 400, "Invalid $dateKey")
        val id = given ?: "${nextId++}"
        items[id] = JsonObject(mapOf(idKey to JsonPrimitive(id)) + (listOf(dateKey) + keys).mapNotNull { k -> json[k]?.let { k to it } })
        return empty()
    }

    // Newest date first; pageIndex is 1-based.
    private fun page(items: Map<String, JsonObject>, dateKey: String, query: Map<String, String>): JsonElement {
        val index = query["pageIndex"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val size = query["pageSize"]?.toIntOrNull()?.coerceAtLeast(1) ?: 100
        val sorted = items.values.sortedWith(compareByDescending<JsonObject> { it.str(dateKey) }.thenByDescending { it.str(it.keys.first())!!.toInt() })
        return JsonObject(mapOf("total" to JsonPrimitive(sorted.size), "list" to JsonArray(sorted.drop((index - 1) * size).take(size))))
    }

    private fun multipart(contentType: String, body: ByteArray): Map<String, ByteArray> {
        val boundary = "--" + contentType.substringAfter("boundary=").substringBefore(';').trim('"')
        val s = String(body, Charsets.ISO_8859_1)
        val parts = HashMap<String, ByteArray>()
        var i = s.indexOf(boundary)
        while (i >= 0 && !s.startsWith("--", i + boundary.length)) {
            val head = s.indexOf("\r\n\r\n", i)
            val end = s.indexOf("\r\n$boundary", head)
            if (head < 0 || end < 0) break
            val headers = s.substring(i, head)
            val name = Regex(";\\s*name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (name != null) parts[name] = body.copyOfRange(head + 4, end)
            i = end + 2
        }
        return parts
    }

    private fun page(slug: String): ByteArray {
        val title = data["pages"]!!.jsonObject[slug]?.jsonPrimitive?.content ?: throw notFound()
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><p>$title: a placeholder page of the local stand-in server.</p></body></html>".toByteArray()
    }

    // A 320x160 PNG of one colour given as "rrggbb".
    private fun png(hex: String): ByteArray {
        val rgb = hex.toIntOrNull(16)?.takeIf { hex.length == 6 } ?: throw notFound()
        val w = 320; val h = 160
        val row = ByteArray(1 + 3 * w) { if (it == 0) 0 else (rgb shr (8 * (2 - (it - 1) % 3))).toByte() }
        val raw = ByteArrayOutputStream().also { z -> DeflaterOutputStream(z).use { d -> repeat(h) { d.write(row) } } }.toByteArray()
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        fun chunk(name: String, bytes: ByteArray) {
            val typed = name.toByteArray() + bytes
            out.write(ByteBuffer.allocate(4).putInt(bytes.size).array())
            out.write(typed)
            out.write(ByteBuffer.allocate(4).putInt(CRC32().apply { update(typed) }.value.toInt()).array())
        }
        chunk("IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", raw)
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}
