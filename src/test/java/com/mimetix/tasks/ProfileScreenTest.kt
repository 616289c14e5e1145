/*
 * Robolectric UI tests that start MainActivity with a session already stored and talk to an
 * in-memory AuthServer over local HTTP. The session rule runs first, starting the server and
 * writing the tokens and user JSON, and only then does the compose rule launch the activity. Each
 * test finds widgets by their text and checks the server's password and token sets together with
 * the stored preferences.
 */
package com.mimetix.tasks

import android.content.Context
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.mimetix.tasks.data.repository.*
import com.mimetix.tasks.stubs.AuthServer
import com.mimetix.tasks.ui.theme.Primary
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh server whose password
     * is old-secret and a freshly issued token pair.
     */
    private val server = AuthServer("old-secret")
    private val tokens = server.signIn()
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    // Starts the stand-in and leaves a session where sign-in does, before MainActivity starts.
    @get:Rule(order = 0)
    val session = object : ExternalResource() {
        override fun before() {
            server.start()
            // commit writes synchronously, so the values are in place before the next rule starts
            // the activity.
            prefs.edit().putString(KEY_ACCESS_TOKEN, tokens.accessToken).putString(KEY_REFRESH_TOKEN, tokens.refreshToken)
                .putString(KEY_USER, """{"id":1,"name":"ana maria lopez","email":"ana@example.com","role":"supervisor"}""")
                .commit()
        }

        override fun after() = server.stop()
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Counting the matches, unlike assertExists, does not fail when the text is absent.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * The new password is typed only once; the dialog stays open after an error, so later attempts
     * reuse it.
     */
    private fun openChangePassword() {
        compose.onNodeWithText("Change password").performClick()
        compose.onNodeWithText("New password").performTextInput("new-secret")
    }

    // Presses Update with this current password and waits until the spinner has given way.
    private fun changePassword(currentPassword: String) {
        compose.onNodeWithText("Current password").performTextClearance()
        compose.onNodeWithText("Current password").performTextInput(currentPassword)
        compose.onNodeWithText("Update").performClick()
        // Waits up to 5000 ms until the button label is back, meaning the request failed, or until
        // the dialog has closed.
        compose.waitUntil(5_000) { shown("Update") || !shown("Current password") }
    }

    @Test
    fun cardShowsTheStoredUserOrPlaceholdersWithoutSession() {
        assertEquals(Primary.toArgb(), compose.activity.window.statusBarColor)
        // "ana maria lopez" splits into ana, maria and lopez; the first two give A and M, hence
        // AM, and the role is shown capitalised.
        for (text in listOf("AM", "ana maria lopez", "ana@example.com", "Supervisor")) {
            compose.onNodeWithText(text).assertIsDisplayed()
        }
        prefs.edit().clear().commit()
        // Recreating composes again, so remember reads the now missing user and the card shows its
        // placeholders.
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText("?").assertIsDisplayed()
        compose.onAllNodesWithText("User").assertCountEquals(2)
    }

    @Test
    fun changePasswordShowsTheServersErrorThenKeepsTheNewPassword() {
        openChangePassword()
        changePassword("wrong")
        // The server answers 400 with this text as the body, and changePassword turns a non-blank
        // error body into the message.
        compose.onNodeWithText("Current password is incorrect").assertIsDisplayed()
        assertEquals("old-secret", server.password)
        changePassword("old-secret")
        assertFalse(shown("Current password"))
        assertEquals("new-secret", server.password)
    }

    @Test
    fun staleAccessTokenIsRefreshedOnceAndTheCallRetried() {
        // Bearer stale gets 401; the authenticator then refreshes with an unknown token, the
        // server refuses, refresh returns false and the 401 stands. Its body is empty, so the
        // message falls back to "HTTP 401".
        prefs.edit().putString(KEY_ACCESS_TOKEN, "stale").putString(KEY_REFRESH_TOKEN, "unknown").commit()
        openChangePassword()
        changePassword("old-secret")
        compose.onNodeWithText("HTTP 401").assertIsDisplayed()

        // Now the refresh succeeds: the server swaps the old refresh token for a new pair, the
        // stored tokens are replaced, and the retried call carries the new access token.
        prefs.edit().putString(KEY_REFRESH_TOKEN, tokens.refreshToken).commit()
        changePassword("old-secret")
        assertEquals("new-secret", server.password)
        assertTrue(prefs.getString(KEY_REFRESH_TOKEN, null) in server.refreshTokens)
        assertTrue(prefs.getString(KEY_ACCESS_TOKEN, null) in server.accessTokens)
    }

    @Test
    fun logoutCancelledChangesNothingAndConfirmedRevokesClearsAndFinishes() {
        // Kept before logging out, because finishing takes the activity away from the rule.
        val activity = compose.activity
        compose.onNodeWithText("Log out").performClick()
        compose.onNodeWithText("Cancel").performClick()
        assertFalse(shown("Confirm") || activity.isFinishing)
        // Cancel must not reach the server, so the issued refresh token is still known to it.
        assertTrue(tokens.refreshToken in server.refreshTokens)
        assertEquals(tokens.refreshToken, prefs.getString(KEY_REFRESH_TOKEN, null))

        compose.onNodeWithText("Log out").performClick()
        compose.onNodeWithText("Confirm").performClick()
        compose.waitUntil(5_000) { activity.isFinishing }
        // The logout call made the server drop the token, and the cleared preferences no longer
        // hold it.
        assertFalse(tokens.refreshToken in server.refreshTokens)
        assertNull(prefs.getString(KEY_REFRESH_TOKEN, null))
    }
}
