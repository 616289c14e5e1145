package com.mimetix.tasks.data.api

/**
 * The signed-in user as the API sends it; initials are the first letters of the name's first two
 * words.
 */
data class User(
    val id: Int,
    val name: String,
    val email: String,
    val role: String
) {
    /**
     * "ana maria lopez" gives "AM". A name of only spaces gives "".
     */
    val initials: String
        get() = name.split(" ").filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1).uppercase() }
}
