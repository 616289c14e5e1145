/*
 * Renders the profile as a column of three rows, and below it two AlertDialogs that appear while
 * their boolean states are true. The change-password dialog keeps its own field, loading and error
 * states and submits from a coroutine; the log-out dialog launches the logout step and hands it
 * onLogout. The remaining members are the masked text field and reusable pieces for a row.
 */
package com.mimetix.tasks.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.mimetix.tasks.data.repository.AuthRepository
import kotlinx.coroutines.launch

/**
 * The stored user's card, the change-password and log-out rows, and the dialogs that the rows raise.
 */
@Composable
fun ProfileScreen(authRepository: AuthRepository, onLogout: () -> Unit) {
	// Read once per composition, so a session written or cleared later is not seen until the
	// activity is recreated.
	val user = remember { authRepository.user }
	val showChangePassword = remember { mutableStateOf(false) }
	val showLogoutConfirmation = remember { mutableStateOf(false) }
	// Coroutines launched from this scope are cancelled when ProfileScreen leaves composition.
	val scope = rememberCoroutineScope()

	Column {
		// The rows get the MutableState objects themselves rather than their values.
		with(ProfileScreenCardContent(user)) { Content() }
		with(ProfileScreenChangePasswordItem(showChangePassword)) { Content() }
		with(LogoutListItem(showLogoutConfirmation)) { invoke() }
	}

	if (showChangePassword.value) {
		// These states live inside the if, so closing the dialog drops them and reopening starts
		// with empty fields and no error.
		val currentPassword = remember { mutableStateOf("") }
		val newPassword = remember { mutableStateOf("") }
		val isLoading = remember { mutableStateOf(false) }
		val errorMessage = remember { mutableStateOf<String?>(null) }
		// One lambda serves the outside tap, Cancel, and the close after a successful change.
		val onDismiss = { showChangePassword.value = false }
		AlertDialog(
			onDismissRequest = onDismiss,
			title = { Text("Change password") },
			text = {
				Column {
					PasswordField("Current password", currentPassword)
					PasswordField("New password", newPassword)
					errorMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
				}
			},
			confirmButton = {
				Button(enabled = !isLoading.value, onClick = {
					isLoading.value = true
					scope.launch {
						// isLoading was set before this coroutine starts, so the button is already
						// disabled and a second press cannot start another request.
						changePasswordAndDismiss(authRepository, currentPassword, newPassword, isLoading, onDismiss, errorMessage)
					}
				}) { ChangePasswordButtonContent(isLoading) }
			},
			dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
		)
	}

	// The confirm button carries no loading flag; each press launches its own logout.
	if (showLogoutConfirmation.value) {
		AlertDialog(
			onDismissRequest = { showLogoutConfirmation.value = false },
			title = { Text("Log out?") },
			confirmButton = {
				TextButton(onClick = { scope.launch { performLogout(authRepository, onLogout) } }) { Text("Confirm") }
			},
			dismissButton = { TextButton(onClick = { showLogoutConfirmation.value = false }) { Text("Cancel") } },
		)
	}
}

@Composable
private fun PasswordField(label: String, value: MutableState<String>) {
	// PasswordVisualTransformation only masks what is drawn; the state holds the plain text.
	OutlinedTextField(
		value = value.value,
		onValueChange = { value.value = it },
		label = { Text(label) },
		visualTransformation = PasswordVisualTransformation(),
	)
}

/**
 * Thin wrapper over clickable that passes only the click handler.
 */
fun Modifier.clickableListItem(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/** The change-password row's headline, leading icon and trailing icon. */
object ChangePasswordItemContent {
	// Held as vals, so every use gets the same composable lambda instances.
	val headline: @Composable () -> Unit = { Text("Change password") }
	// Both icons have no content description, so accessibility services announce only the
	// headline.
	val leadingIcon: @Composable () -> Unit = { Icon(Icons.Filled.Lock, contentDescription = null) }
	val trailingIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) }
}
