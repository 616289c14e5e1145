/*
 * Holds checklist completion counts and a whole-number percentage value.
 */
package com.mimetix.tasks.data.api

data class ChecklistProgress(
    val completed: Int,
    val required: Int,
    val total: Int,
    val percentage: Int
)
