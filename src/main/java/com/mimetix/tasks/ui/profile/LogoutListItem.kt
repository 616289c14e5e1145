/*
 * Draws a logout row for the profile screen, with its text and icon in the error color. Tapping it
 * only sets the caller-owned showLogoutConfirmation state to true. Showing the confirmation and
 * doing the actual logout are left to whatever code reads that state.
 */
package com.mimetix.tasks.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.mimetix.tasks.R
import com.mimetix.tasks.ui.theme.Dimens

internal class LogoutListItem(private val showLogoutConfirmation: MutableState<Boolean>) {
    /**
     * As an extension operator on ColumnScope, an instance is drawn by calling it like a function
     * inside a Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // remember keeps one click lambda across recompositions instead of allocating a new one
        // each time.
        ListItem(
            modifier = Modifier.clickableListItem(remember { { showLogoutConfirmation.value = true } }),
            headlineContent = {
                Text(
                    text = stringResource(R.string.profile_logout),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.error
                    )
                )
            },
            leadingContent = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.Logout,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.error,
                    modifier = Modifier.size(Dimens.iconL)
                )
            }
        )
    }
}
