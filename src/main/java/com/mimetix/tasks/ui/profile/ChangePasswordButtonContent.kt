/*
 * Fills the password update button with a 16 dp spinner while isLoading is true, otherwise with
 * the text Update.
 */
package com.mimetix.tasks.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.ChangePasswordButtonContent(isLoading: MutableState<Boolean>) {
    // Reading the state's value here makes the button recompose whenever the loading flag changes.
    if (isLoading.value) {
        CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                strokeWidth = 2.dp
        )
    } else {
        Text("Update")
    }
}
