package net.garnovan.android.sytalia.ui.history

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Children added without their own params fill the list's width and wrap their height.
 */
class HistoryLayoutManager : LinearLayoutManager(RecyclerView.VERTICAL) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
