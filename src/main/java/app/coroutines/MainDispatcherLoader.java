package app.coroutines;

/**
 * Uses the main dispatcher as the delay source when the "kotlinx.coroutines.main.delay"
 * system property is set and that dispatcher supports it; otherwise falls back to the default.
 */
public final class MainDispatcherLoader {
    public static final kotlinx.coroutines.Delay defaultDelay;

    static {
        int ignored = kotlinx.coroutines.internal.SystemPropsKt.getAVAILABLE_PROCESSORS();
        final kotlinx.coroutines.Delay delay;

        boolean mainDelayEnabled = false;
        // An unset property parses as false, and a SecurityException also leaves it false, so both
        // keep the default dispatcher.
        try {
            mainDelayEnabled = Boolean.parseBoolean(System.getProperty("kotlinx.coroutines.main.delay"));
        } catch (SecurityException ignore) { }

        if (mainDelayEnabled) {
            kotlinx.coroutines.CoroutineDispatcher scheduler = kotlinx.coroutines.Dispatchers.getDefault();
            kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
            mainDispatcher = kotlinx.coroutines.internal.MainDispatchersKt.isMissing(mainDispatcher) ? null : mainDispatcher;
            // Only a main dispatcher that is itself a Delay can be used; any other kind falls back
            // to DefaultExecutor.
            delay = (mainDispatcher instanceof kotlinx.coroutines.Delay) ? (kotlinx.coroutines.Delay) mainDispatcher : kotlinx.coroutines.DefaultExecutor.INSTANCE;
        } else {
            delay = kotlinx.coroutines.DefaultExecutor.INSTANCE;
        }

        defaultDelay = delay;
    }
}
