/*
 * Suspends on the repository's logout first, so onLogout runs only after that call returns without
 * throwing.
 */
package com.mimetix.tasks.ui.profile

import com.mimetix.tasks.data.repository.AuthRepository

internal suspend fun performLogout(authRepository: AuthRepository, onLogout: () -> Unit) {
    authRepository.logout()
    onLogout()
}
