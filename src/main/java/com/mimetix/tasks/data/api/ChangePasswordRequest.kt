package com.mimetix.tasks.data.api

// Body for changing the signed-in user's password
data class ChangePasswordRequest(
    val currentPassword: String,
    val newPassword: String
)
