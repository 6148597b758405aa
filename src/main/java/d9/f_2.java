package d9;

/** kotlin.Result's exceptionOrNull under the shrunk name the code calls (Java cannot call the Kotlin one). */
public final class f_2 {
    private f_2() {
    }

    public static Throwable a(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
