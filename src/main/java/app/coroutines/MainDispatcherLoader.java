package app.coroutines;

/**
 * Uses the main dispatcher as the delay source when the "kotlinx.coroutines.main.delay"
 * system property is set and that dispatcher supports it; otherwise falls back to the default.
 */
public final class MainDispatcherLoader {
    public static final kotlinx.coroutines.Delay mainDispatcher;

    static {
       int ignored = kotlinx.coroutines.internal.SystemPropsKt.getAVAILABLE_PROCESSORS();
        final kotlinx.coroutines.Delay dispatcher;

        boolean FAST_SERVICE_LOADER_ENABLED = false;
        // An unset property parses as false, and a SecurityException also leaves it false, so both
        // keep the default dispatcher.
        try {
            FAST_SERVICE_LOADER_ENABLED = Boolean.parseBoolean(System.getProperty("kotlinx.coroutines.main.delay"));
        } catch (SecurityException ignore) { }

        if (FAST_SERVICE_LOADER_ENABLED) {
            kotlinx.coroutines.CoroutineDispatcher scheduler = kotlinx.coroutines.Dispatchers.getDefault();
            kotlinx.coroutines.MainCoroutineDispatcher eventLoop = kotlinx.coroutines.Dispatchers.getMain();
            eventLoop = kotlinx.coroutines.internal.MainDispatchersKt.isMissing(eventLoop) ? null : eventLoop;
            // Only a main dispatcher that is itself a Delay can be used; any other kind falls back
            // to DefaultExecutor.
            dispatcher = (eventLoop instanceof kotlinx.coroutines.Delay) ? (kotlinx.coroutines.Delay) eventLoop : kotlinx.coroutines.DefaultExecutor.INSTANCE;
        } else {
            dispatcher = kotlinx.coroutines.DefaultExecutor.INSTANCE;
        }

        mainDispatcher = dispatcher;
    }
}
