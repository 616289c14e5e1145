/*
 * Retrofit POST endpoints under auth/: the two suspend calls give the raw Response, and refresh
 * gives a blocking Call that the token authenticator executes.
 */
package com.mimetix.tasks.data.api

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

// Auth endpoints
interface AuthApi {
    @POST("auth/change-password")
    suspend fun changePassword(@Body request: ChangePasswordRequest): Response<Unit>

    @POST("auth/logout")
    suspend fun logout(@Body request: LogoutRequest): Response<Unit>

    @POST("auth/refresh")
    fun refresh(@Body request: RefreshRequest): Call<RefreshResponse>
}
