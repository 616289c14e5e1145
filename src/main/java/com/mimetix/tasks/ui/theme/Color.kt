/*
 * Fixed, fully opaque colors (0xAARRGGBB with FF alpha) for brand, task status and surfaces,
 * several of which feed the light color scheme.
 */
package com.mimetix.tasks.ui.theme

import androidx.compose.ui.graphics.Color

// Colores principales
val Primary = Color(0xFF07BBF6)
val Secondary = Color(0xFF0081A1)
val PrimaryLight = Color(0xFF4DD0FF)

// Colores de estado
val StatusPending = Color(0xFFE53935)
val StatusInProgress = Color(0xFFFF9800)
val StatusCompleted = Color(0xFF4CAF50)

// Cores de superfície
val SurfaceLight = Color(0xFFFAFAFA)
val BackgroundLight = Color(0xFFF5F5F5)
