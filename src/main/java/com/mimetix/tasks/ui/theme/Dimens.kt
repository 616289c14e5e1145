/*
 * Holds shared size constants; iconL is 24 dp.
 */
package com.mimetix.tasks.ui.theme

import androidx.compose.ui.unit.dp

object Dimens {
    val iconL = 24.dp
}
