/*
 * Shows picked media items in a full-width list for an add-files dialog, with the empty view
 * hidden. Base setup runs first, then the list is filled from the shared items list. Tapping a row
 * opens a date-selection fragment tied to that row's position, and the remove action deletes the
 * entry from items.
 */
package net.garnovan.android.sytalia.ui.addfiles

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.addfiles.BaseAddFilesDialog
import ui.addfiles.ParseDateSelectionFragment
import ui.addfiles.ParsedRecordAdapter
import divider.DividerDecoration
import app.mediascan.MediaFile

class FilesPickerDialog : BaseAddFilesDialog() {
    /**
     * Sets up listeners and hides the empty view.
     *
     * @return void
     */
    override fun setUpListeners() {
        super.setUpListeners()
        // binding is set here because listeners are set up once the view exists.
        binding.emptyView.visibility = View.GONE
    }

    /**
     * Sets up the preview list with the picked items.
     *
     * @return void
     */
    override fun loadItems() {
        // set list
        binding.previewList.apply {
            // Every row is laid out full width and wrap-content height, ignoring the params it
            // arrives with.
            layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun generateLayoutParams(lp: ViewGroup.LayoutParams) =
                    RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            itemAnimator = null
            addItemDecoration(DividerDecoration(requireContext()))
            adapter = ParsedRecordAdapter(
                requireContext(),
                items,
                { position: Int, item: MediaFile ->
                    val onSelected = SelectFileLambda(this@FilesPickerDialog, position, item)
                    val fragment = ParseDateSelectionFragment()
                    fragment.item = item
                    fragment.onSelected = onSelected
                    fragment.show(
                        childFragmentManager,
                        ParseDateSelectionFragment::class.java.name
                    )
                },
                { position: Int, _: MediaFile ->
                    items.removeAt(position)
                    // The entry leaves items before the notify call so the adapter count already
                    // matches; removing position 1 of 3 leaves 2 rows, the old third now at 1.
                    binding.previewList.adapter?.notifyItemRemoved(position)
                }
            )
        }
    }
}
