package com.mimetix.tasks

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.mimetix.tasks.data.repository.AuthRepository
import com.mimetix.tasks.ui.profile.ProfileScreen
import com.mimetix.tasks.ui.theme.DPTasksTheme

// Logging out finishes the activity: this code has no sign-in screen to go back to.
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created with the activity, so each recreation (rotation, for example) builds new HTTP
        // clients. The stored session survives in preferences.
        val authRepository = AuthRepository(this)
        setContent {
            DPTasksTheme {
                ProfileScreen(authRepository, onLogout = ::finish)
            }
        }
    }
}
