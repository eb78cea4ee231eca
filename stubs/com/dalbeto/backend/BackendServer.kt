// Stands in for the Dalbeto REST back end that DalbetoApiService calls (not reachable from here):
// an HTTP server on 127.0.0.1 serving the same routes, doing the work in memory (BackendStore).
// A request's bearer token is an ID token of the Firebase Authentication stand-in
// (stubs/com/google/firebase/auth), which tells the account it belongs to. Errors answer the JSON
// form of ApiErrorException, which the client rethrows as such.
package com.dalbeto.backend

import com.dalbeto.app.common.dao.cloud.api.ApiErrorException
import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.net.InetAddress
import java.net.InetSocketAddress

/** What a handler answers with when its result is not JSON. */
class RawReply(val contentType: String, val bytes: ByteArray)

/** Thrown by handlers; answered with its status and the ApiErrorException body. */
class BackendError(val status: Int, val code: String, message: String? = null) : RuntimeException(message)

fun fail(status: Int, code: String, message: String? = null): Nothing = throw BackendError(status, code, message)

/** One request as the handlers see it: the caller's account, the path values, the query and the body. */
class Call(val exchange: HttpExchange, val uid: String, val email: String, private val pathValues: Map<String, String>) {
    val body: ByteArray by lazy { exchange.requestBody.readBytes() }

    fun path(name: String): String = pathValues.getValue(name)

    fun query(name: String): String? = exchange.requestURI.rawQuery?.split('&')
        ?.map { it.split('=', limit = 2) }
        ?.firstOrNull { it[0] == name }
        ?.let { java.net.URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }

    inline fun <reified T> json(): T = BackendServer.json.decodeFromString(body.decodeToString())

    /** The parts of a multipart/form-data body, by name. */
    fun form(): Map<String, ByteArray> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
            ?.trim('"')?.takeIf { it.isNotEmpty() } ?: fail(400, "error.request.not.multipart")
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("""\bname="?([^";\r\n]+)""").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }
}

class BackendServer(val store: BackendStore = BackendStore()) {

    private class Route(val method: String, val segments: List<String>, val serializer: KSerializer<*>?, val handler: Call.() -> Any?) {
        val literals = segments.count { !it.startsWith("{") }

        fun match(method: String, path: List<String>): Map<String, String>? {
            if (method != this.method || path.size != segments.size) return null
            val values = mutableMapOf<String, String>()
            segments.zip(path).forEach { (pattern, value) ->
                if (pattern.startsWith("{")) values[pattern.trim('{', '}')] = value else if (pattern != value) return null
            }
            return values
        }
    }

    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    init {
        userRoutes()
        cellarRoutes()
        shelfRoutes()
        bottleRoutes()
        wineRoutes()
        sharingRoutes()
        uploadTrigger()
    }

    /** Registers a route; the answer's serializer is taken from the handler's result type. */
    inline fun <reified T> route(method: String, pattern: String, noinline handler: Call.() -> T) =
        addRoute(method, pattern, if (T::class == Unit::class || T::class == RawReply::class) null else serializer<T>(), handler)

    fun addRoute(method: String, pattern: String, serializer: KSerializer<*>?, handler: Call.() -> Any?) {
        routes += Route(method, pattern.split('/'), serializer, handler)
    }

    /** When the last call was answered (System.nanoTime), for a host that waits until the app is quiet. */
    @Volatile
    var lastAnswerAt = 0L
        private set

    /** Binds 127.0.0.1 on the given port (0: a free one) and answers the bound port. */
    fun start(port: Int = 0): Int {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange ->
            exchange.use { handle(it) }
            lastAnswerAt = System.nanoTime()
        }
        http.start()
        server = http
        return http.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.rawPath.trim('/').split('/').map { java.net.URLDecoder.decode(it, "UTF-8") }
            val matches = routes.mapNotNull { route -> route.match(exchange.requestMethod, path)?.let { route to it } }
            val (route, values) = matches.maxByOrNull { it.first.literals } ?: fail(404, "error.route.not.found")
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            val user = token?.let { FirebaseAuth.getInstance().userForIdToken(it) } ?: fail(401, "error.auth.invalid.token")
            val call = Call(exchange, user.uid, user.email.orEmpty(), values)
            val result = synchronized(store) { route.handler(call) }
            when {
                result is RawReply -> send(exchange, 200, result.contentType, result.bytes)
                route.serializer == null -> exchange.sendResponseHeaders(204, -1)
                else -> {
                    @Suppress("UNCHECKED_CAST")
                    val text = json.encodeToString(route.serializer as KSerializer<Any?>, result)
                    send(exchange, 200, "application/json", text.toByteArray())
                }
            }
        } catch (e: BackendError) {
            sendError(exchange, e.status, e.code, e.message)
        } catch (e: Exception) {
            // A body that does not decode is the caller's fault; anything else is the server's.
            val status = if (e is kotlinx.serialization.SerializationException || e is IllegalArgumentException) 400 else 500
            sendError(exchange, status, if (status == 400) "error.request.invalid" else "error.server", e.message)
        }
    }

    private fun sendError(exchange: HttpExchange, status: Int, code: String, message: String?) {
        val body = json.encodeToString(ApiErrorException.serializer(), ApiErrorException(code, status, message))
        send(exchange, status, "application/json", body.toByteArray())
    }

    private fun send(exchange: HttpExchange, status: Int, contentType: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        val json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }

        /** Starts a server on the port given as first argument (default: a free one) and prints its URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = BackendServer().start(args.firstOrNull()?.toInt() ?: 0)
            println("http://127.0.0.1:$port")
        }
    }
}
