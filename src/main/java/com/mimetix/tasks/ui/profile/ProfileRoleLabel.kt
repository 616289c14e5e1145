package com.mimetix.tasks.ui.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mimetix.tasks.data.api.User

@Composable
fun ProfileRoleLabel(user: User?) {
    // A null user passes a null role to getRoleText. The text is white at 12sp, so it needs a dark
    // background behind it.
    Text(
            text = getRoleText(user?.role),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = Color.White,
            fontSize = 12.sp
    )
}

/** Content of the role badge's Surface. */
fun ProfileSurfaceContent(user: User?): @Composable () -> Unit = { ProfileRoleLabel(user) }

/** The badge's text for the API's role code; any other code, or none, reads as "User". */
fun getRoleText(role: String?): String = when (role) {
    "admin" -> "Administrator"
    "supervisor" -> "Supervisor"
    else -> "User"
}
