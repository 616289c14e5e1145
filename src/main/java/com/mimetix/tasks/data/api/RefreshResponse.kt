/*
 * Holds an access token, a refresh token and an integer expiry value.
 */
package com.mimetix.tasks.data.api

data class RefreshResponse(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Int
)
