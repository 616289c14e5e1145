/*
 * Sends the two entered passwords to the repository's password change, clears the loading flag,
 * then calls onDismiss on success or stores the failure's message for display.
 */
package com.mimetix.tasks.ui.profile

import androidx.compose.runtime.MutableState
import com.mimetix.tasks.data.repository.AuthRepository

internal suspend fun changePasswordAndDismiss(repository: AuthRepository, currentPassword: MutableState<String>, newPassword: MutableState<String>, isLoading: MutableState<Boolean>, onDismiss: () -> Unit, errorMessage: MutableState<String?>) {
    val result =
            repository.changePassword(currentPassword.value, newPassword.value)
    // The flag is cleared for both outcomes, before either branch below runs.
    isLoading.value = false

    // Throwable.message is nullable, so a failure without a message leaves errorMessage null.
    result
            .onSuccess { onDismiss() }
            .onFailure { error -> errorMessage.value = error.message }
}
