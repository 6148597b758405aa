package app.coroutines;

/**
 * Uses the main dispatcher as the delay source when the "kotlinx.coroutines.main.delay"
 * system property is set and that dispatcher supports it; otherwise falls back to the default.
 */
public final class MainDispatcherLoader {
    public static final ec.w_2 mainDispatcher;

    static {
       int ignored = kotlinx.coroutines.internal.p.a;
        final ec.w_2 dispatcher;

        boolean FAST_SERVICE_LOADER_ENABLED = false;
        // An unset property parses as false, and a SecurityException also leaves it false, so both
        // keep the default dispatcher.
        try {
            FAST_SERVICE_LOADER_ENABLED = Boolean.parseBoolean(System.getProperty("kotlinx.coroutines.main.delay"));
        } catch (SecurityException ignore) { }

        if (FAST_SERVICE_LOADER_ENABLED) {
            kotlinx.coroutines.scheduling.c_2 scheduler = ec.a0_2.a;
            ec.r0_2 eventLoop = kotlinx.coroutines.internal.k_2.a;
            eventLoop.m0();
            // Only an event loop that is itself an ec.w_2 can be used; any other kind falls back
            // to ec.u_2.l.
            dispatcher = (eventLoop instanceof ec.w_2) ? (ec.w_2) eventLoop : ec.u_2.l;
        } else {
            dispatcher = ec.u_2.l;
        }

        mainDispatcher = dispatcher;
    }
}
