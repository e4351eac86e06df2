// Stand-in for Anko's startActivity extension (org.jetbrains.anko): hands on to c.a.c with the pairs as f.m.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val pairs = Array(params.size) { f.m<String, Any?>(params[it].first, params[it].second) }
    org.jetbrains.anko.c.a.c(this, T::class.java, pairs)
}
