package ui.addfiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mediascan.ParsedDate
import o9.l_2

/**
 * ParseDateSelectionDialog under the name most callers use. Its pick callback has two more names
 * here: onSelected (Kotlin callers) and the field callback (Java callers, as an o9.l_2).
 */
class ParseDateSelectionFragment : ParseDateSelectionDialog() {

    @JvmField
    var callback: l_2<ParsedDate, *>? = null

    var onSelected: ((ParsedDate) -> Any?)? = null
        set(value) {
            field = value
            onSelectionChanged = value?.let { picked -> { date: ParsedDate -> picked(date) } }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        callback?.let { picked -> onSelectionChanged = { picked.f(it) } }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
