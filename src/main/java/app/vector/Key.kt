/*
 * Value key combining a Resources.Theme with an integer id; equality and hashing use both.
 */
package app.vector

import android.content.res.Resources

data class Key(val theme: Resources.Theme, val id: Int)
