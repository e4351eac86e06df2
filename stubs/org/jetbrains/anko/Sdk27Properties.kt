// Stand-in for Anko's view property (org.jetbrains.anko, anko-sdk27): backgroundColor sets the
// view's background colour; like Anko's, it has no getter.
package org.jetbrains.anko

import android.view.View

var View.backgroundColor: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = throw AnkoException("'View.backgroundColor' property does not have a getter")
    set(value) = setBackgroundColor(value)
