/*
 * Serializable user record; every field has a default, so User() gives an empty user with exist
 * false.
 */
package com.tormelio.asistenciaulima.domain.model

import java.io.Serializable

data class User(
    val name: String = "",
    val type: String = "",
    val id: String = "",
    val exist: Boolean = false,
    val imageUrl: String? = null
) : Serializable
