/*
 * Stores one flag per permission string in a private SharedPreferences file named "permissions". A
 * permission never recorded reads false, and nothing here ever resets a flag to false.
 */
package com.fennotra.news.mixin

import android.content.Context

/**
 * Remembers which runtime permissions have been asked for already.
 */
class PermissionsPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("permissions", Context.MODE_PRIVATE)

    fun getHasPermissionRequested(permission: String): Boolean = preferences.getBoolean(permission, false)

    fun setHasRequested(permission: String) = preferences.edit().putBoolean(permission, true).apply()
}
