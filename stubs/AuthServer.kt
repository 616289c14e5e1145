// Stand-in for the auth server, not the real one: in memory, on 127.0.0.1:8080 (the api_base_url
// setting), with one account's password and the tokens that it has issued.
package com.mimetix.tasks.stubs

import com.google.gson.Gson
import com.mimetix.tasks.data.api.ChangePasswordRequest
import com.mimetix.tasks.data.api.LogoutRequest
import com.mimetix.tasks.data.api.RefreshRequest
import com.mimetix.tasks.data.api.RefreshResponse
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class AuthServer(@Volatile var password: String) : Dispatcher() {
    val accessTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val refreshTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val server = MockWebServer().also { it.dispatcher = this }
    private val gson = Gson()

    fun start() = server.start(InetAddress.getByName("127.0.0.1"), 8080)

    fun stop() = server.shutdown()

    /** Issues a new token pair, as sign-in does. */
    fun signIn() = RefreshResponse(UUID.randomUUID().toString(), UUID.randomUUID().toString(), 3600).also {
        accessTokens += it.accessToken
        refreshTokens += it.refreshToken
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val body = request.body.readUtf8()
        val unauthorized = MockResponse().setResponseCode(401)
        if (request.path == "/auth/refresh") {
            val known = refreshTokens.remove(gson.fromJson(body, RefreshRequest::class.java).refreshToken)
            return if (known) MockResponse().setBody(gson.toJson(signIn())) else unauthorized
        }
        if (request.getHeader("Authorization")?.removePrefix("Bearer ") !in accessTokens) return unauthorized
        when (request.path) {
            "/auth/change-password" -> {
                val change = gson.fromJson(body, ChangePasswordRequest::class.java)
                if (change.currentPassword != password) {
                    return MockResponse().setResponseCode(400).setBody("Current password is incorrect")
                }
                password = change.newPassword
            }
            "/auth/logout" -> refreshTokens.remove(gson.fromJson(body, LogoutRequest::class.java).refreshToken)
            else -> return MockResponse().setResponseCode(404)
        }
        return MockResponse()
    }
}
