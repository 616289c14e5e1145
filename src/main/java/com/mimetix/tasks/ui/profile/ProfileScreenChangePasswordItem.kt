/*
 * Draws a clickable change-password list row whose headline and icons come from
 * ChangePasswordItemContent.
 */
package com.mimetix.tasks.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class ProfileScreenChangePasswordItem(private val showChangePassword: MutableState<Boolean>) {

	@Composable
	@Suppress("UnusedReceiverParameter")
	fun ColumnScope.Content() {
		ListItem(
			headlineContent = ChangePasswordItemContent.headline,
			modifier = Modifier.clickableListItem(onClick = { showChangePassword.value = true }),
			leadingContent = ChangePasswordItemContent.leadingIcon,
			trailingContent = ChangePasswordItemContent.trailingIcon,
		)
	}
}
