package com.mimetix.tasks.data.api

// Auth requests/responses
data class RefreshRequest(
    val refreshToken: String
)
