package app.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.r_2

/**
 * The main activity's view model: the "sytalia" preferences and the state of the History page,
 * shared by the activity and its pages.
 */
class HistoryViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val preferences: SharedPreferences = application.getSharedPreferences("sytalia", 0)

    /** The History page shown, from 1. */
    val currentPage = r_2<Int>().apply { l(1) }
    val hasItems = r_2<Boolean>()
    val showingText = r_2<String>()

    fun getPage(): r_2<Int> = currentPage

    fun getPageLiveData(): r_2<Int> = currentPage
}
