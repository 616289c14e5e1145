/*
 * Draws the profile header card: a tinted circle holding the user's initials, beside a column with
 * the name, the email and a rounded badge in Primary colour. The user is fixed when the class is
 * built and may be null. Each field then shows its own fallback. Content extends ColumnScope, so
 * it can only be called inside a Column, though it never uses that receiver.
 */
package com.mimetix.tasks.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mimetix.tasks.data.api.User
import com.mimetix.tasks.ui.theme.Primary

/**
 * A null user shows "?" for the initials, "User" for the name and an empty email.
 */
class ProfileScreenCardContent(private val user: User?) {

	@Composable
	@Suppress("UnusedReceiverParameter")
	fun ColumnScope.Content() {
		Row(
			modifier = Modifier.padding(16.dp),
			horizontalArrangement = Arrangement.spacedBy(16.dp),
			verticalAlignment = Alignment.CenterVertically,
		) {
			// The circle is filled with Primary at 20% alpha, so the full-Primary initials stand
			// out against it.
			Box(
				modifier = Modifier
					.size(70.dp)
					.background(
						color = Primary.copy(alpha = 0.2f),
						shape = CircleShape,
					),
				contentAlignment = Alignment.Center,
			) {
				Text(
					text = user?.initials ?: "?",
					color = Primary,
					fontSize = 24.sp,
					fontWeight = FontWeight.Bold,
				)
			}
			Column(
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			) {
				Text(
					text = user?.name ?: "User",
					fontSize = 18.sp,
					fontWeight = FontWeight.SemiBold,
				)
				Text(
					text = user?.email ?: "",
					color = Color.Gray,
					fontSize = 14.sp,
				)
				Spacer(modifier = Modifier.height(4.dp))
				// The badge content comes from ProfileSurfaceContent and gets the same user, which
				// may be null.
				Surface(
					shape = RoundedCornerShape(8.dp),
					color = Primary,
					content = ProfileSurfaceContent(user),
				)
			}
		}
	}
}
