package net.garnovan.android.sytalia.ui.addfiles

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list manager that forces every row to full width and wrapped height.
 */
class ParseDateSelectionLayoutManager : LinearLayoutManager(null, RecyclerView.VERTICAL, false) {
    /**
     * Generates LayoutParams for list items.
     *
     * @param lp the ViewGroup LayoutParams
     * @return a new RecyclerView.LayoutParams with MATCH_PARENT width and WRAP_CONTENT height
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams) =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
