/*
 * Pairs a user's numeric id with their name.
 */
package com.mimetix.tasks.data.api

data class CompletedByUser(
    val id: Int,
    val name: String
)
