package com.mimetix.tasks.data.repository

import android.content.Context
import com.google.gson.Gson
import com.mimetix.tasks.R
import com.mimetix.tasks.data.api.AuthApi
import com.mimetix.tasks.data.api.ChangePasswordRequest
import com.mimetix.tasks.data.api.LogoutRequest
import com.mimetix.tasks.data.api.RefreshRequest
import com.mimetix.tasks.data.api.User
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The session that sign-in leaves in the "auth" preferences, and the calls made with it. When the
 * server answers 401, both tokens are refreshed and the call is retried once.
 */
class AuthRepository(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val gson = Gson()
    private val retrofit = Retrofit.Builder()
        .baseUrl(context.getString(R.string.api_base_url))
        .addConverterFactory(GsonConverterFactory.create(gson))

    // Without the authenticator, so that a refused refresh is not refreshed again.
    private val refreshApi = retrofit.build().create(AuthApi::class.java)
    /**
     * The interceptor adds the header to every request. On a 401, the authenticator refreshes and
     * retries only when priorResponse is null. A 401 on the retry has a prior response, so null is
     * returned and that 401 reaches the caller.
     */
    private val api = retrofit.client(
        OkHttpClient.Builder()
            .addInterceptor { chain -> chain.proceed(withAccessToken(chain.request())) }
            .authenticator { _, response ->
                if (response.priorResponse == null && refresh()) withAccessToken(response.request) else null
            }
            .build()
    ).build().create(AuthApi::class.java)

    /**
     * Null when no user is stored. It is parsed again on every read.
     */
    val user: User?
        get() = prefs.getString(KEY_USER, null)?.let { gson.fromJson(it, User::class.java) }

    private val refreshToken: String
        get() = prefs.getString(KEY_REFRESH_TOKEN, null).orEmpty()

    /**
     * The token is read per request, so a retry after refresh() carries the new one.
     */
    private fun withAccessToken(request: Request): Request =
        request.newBuilder().header("Authorization", "Bearer ${prefs.getString(KEY_ACCESS_TOKEN, null)}").build()

    /**
     * Blocks OkHttp's thread. Returns false when the server refuses, because a non-2xx response
     * has a null body. An IOException from execute() propagates to the call being authenticated.
     */
    private fun refresh(): Boolean {
        val tokens = refreshApi.refresh(RefreshRequest(refreshToken)).execute().body() ?: return false
        // apply() updates the in-memory preferences at once, so the retry's withAccessToken
        // already sees the new access token.
        prefs.edit().putString(KEY_ACCESS_TOKEN, tokens.accessToken).putString(KEY_REFRESH_TOKEN, tokens.refreshToken).apply()
        return true
    }

    suspend fun changePassword(currentPassword: String, newPassword: String): Result<Unit> = runCatching {
        val response = api.changePassword(ChangePasswordRequest(currentPassword, newPassword))
        if (!response.isSuccessful) {
            // The message is the server's body text, or "HTTP <code>" when that is blank. For
            // example, a 401 after a refused refresh shows "HTTP 401".
            error(response.errorBody()?.string()?.ifBlank { null } ?: "HTTP ${response.code()}")
        }
    }

    /** The session is cleared even when the server can't be reached. */
    suspend fun logout() {
        // A failed or unreachable logout is ignored, so the session is always cleared.
        runCatching { api.logout(LogoutRequest(refreshToken)) }
        prefs.edit().clear().apply()
    }
}

// Where the session lives: the preferences file and its keys.
const val PREFS = "auth"
const val KEY_ACCESS_TOKEN = "access_token"
const val KEY_REFRESH_TOKEN = "refresh_token"
const val KEY_USER = "user"
