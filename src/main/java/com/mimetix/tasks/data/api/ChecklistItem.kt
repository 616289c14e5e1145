package com.mimetix.tasks.data.api

// Checklist models
data class ChecklistItem(
    val id: Int,
    val title: String,
    val description: String?,
    val sortOrder: Int,
    val isRequired: Boolean,
    val isCompleted: Boolean,
    val completedBy: CompletedByUser?,
    val completedAt: String?
)
