package app.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The main activity's view model: the "sytalia" preferences and the state of the History page,
 * shared by the activity and its pages.
 */
class HistoryViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val preferences: SharedPreferences = application.getSharedPreferences("sytalia", Context.MODE_PRIVATE)

    /** The History page shown, from 1. */
    val currentPage = MutableLiveData<Int>().apply { value = 1 }
    val hasItems = MutableLiveData<Boolean>()
    val showingText = MutableLiveData<String>()

    fun getPage(): MutableLiveData<Int> = currentPage
}
