package ui.addfiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mediascan.ParsedDate

/**
 * ParseDateSelectionDialog under the name most callers use. Its pick callback has two more names
 * here: onSelected (Kotlin callers) and the field callback (Java callers, as a Function1).
 */
class ParseDateSelectionFragment : ParseDateSelectionDialog() {

    @JvmField
    var callback: Function1<ParsedDate, *>? = null

    var onSelected: ((ParsedDate) -> Any?)? = null
        set(value) {
            field = value
            onSelectionChanged = value?.let { picked -> { date: ParsedDate -> picked(date) } }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        callback?.let { picked -> onSelectionChanged = { picked(it) } }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
