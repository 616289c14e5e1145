/*
 * Models one checklist instance with its items, progress counts and a status string that the flags
 * below test.
 */
package com.mimetix.tasks.data.api

data class ChecklistWithItems(
    val id: Int,
    val templateId: Int,
    val title: String,
    val description: String?,
    val status: String, // pending, in_progress, completed
    val instanceDate: String,
    val completedAt: String?,
    val progress: ChecklistProgress,
    val items: List<ChecklistItem>
) {
    /**
     * Exact, case-sensitive matches, so any other status value leaves all three flags false.
     */
    val isCompleted: Boolean get() = status == "completed"
    val isInProgress: Boolean get() = status == "in_progress"
    val isPending: Boolean get() = status == "pending"
}
