package app.base

import androidx.lifecycle.ViewModel

/**
 * The activity-scoped view model every BaseActivity creates.
 */
class SharedViewModel : ViewModel()
