/*
 * Shows a list of candidate dates for one media file and reports the chosen one through a
 * callback. Callers must set item before the view is created. If item is unset, the dialog
 * dismisses itself and still returns the inflated layout. Picking an entry in the adapter invokes
 * onSelectionChanged, if it is set, and then dismisses the dialog.
 */
package ui.addfiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.sytalia.ui.MessageDialogFragment
import app.mediascan.MediaFile
import app.mediascan.ParsedDate
import net.garnovan.android.sytalia.databinding.FragmentDialogParseDateSelectionBinding

open class ParseDateSelectionDialog : MessageDialogFragment() {

    private var binding: FragmentDialogParseDateSelectionBinding? = null

    lateinit var item: MediaFile

    var onSelectionChanged: ((ParsedDate) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogParseDateSelectionBinding.inflate(inflater, container, false)
        // Reading an unset lateinit property would throw, so the dialog checks this before
        // building the list.
        if (!::item.isInitialized) {
            dismissAllowingStateLoss()
        } else {
            binding!!.toolbar.setNavigationOnClickListener { dismiss() }
            binding!!.recyclerView.layoutManager = object : LinearLayoutManager(requireContext()) {}
            binding!!.recyclerView.addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            )
            binding!!.recyclerView.adapter = DateSelectionAdapter(requireContext(), item) { result ->
                onSelectionChanged?.invoke(result)
                dismiss()
            }
        }
        return binding!!.root
    }
}
