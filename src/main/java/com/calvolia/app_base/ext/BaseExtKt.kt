/*
 * Builds an Intent for a class from a Context or Fragment, then applies an optional block.
 */
package com.calvolia.app_base.ext

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

fun Context.intent(cls:Class<*>,block:Intent.()->Unit={}) =
    Intent(this, cls).apply(block)

fun Fragment.intent(cls:Class<*>,block:Intent.()->Unit={}) =
    Intent(requireContext(), cls).apply(block)
