/*
 * Reports success, updated checklist progress and a nullable whole-checklist completion flag.
 */
package com.mimetix.tasks.data.api

data class CompleteItemResponse(
    val success: Boolean,
    val progress: ChecklistProgress,
    val checklistCompleted: Boolean?
)
