package app.sytalia.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.garnovan.android.sytalia.MainActivity

/**
 * The pages of the main screen's view pager, in tab order.
 */
class MainPagerAdapter(activity: MainActivity) : FragmentStateAdapter(activity) {
    val fragments: MutableList<EmptyFragment> = ArrayList()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
