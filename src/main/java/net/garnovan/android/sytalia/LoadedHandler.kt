package net.garnovan.android.sytalia

/**
 * Told by PurchaseQueryRunnable when the purchases are known: (success, loaded).
 */
interface LoadedHandler : (Boolean, Boolean) -> Unit
