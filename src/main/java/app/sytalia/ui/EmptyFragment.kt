/*
 * Empty open Fragment subclass used as the common type of the main pager's tab fragments.
 */
package app.sytalia.ui

import androidx.fragment.app.Fragment

open class EmptyFragment: Fragment() {

}
