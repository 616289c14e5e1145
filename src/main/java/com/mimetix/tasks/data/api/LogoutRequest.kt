/*
 * Wraps the single refresh token string that a logout request carries.
 */
package com.mimetix.tasks.data.api

data class LogoutRequest(
    val refreshToken: String
)
