package ec;

/**
 * kotlinx.coroutines.IncompleteStateBox under the shrunk name the code reads: a is the boxed state.
 * The real one is package-private, so a job's state is never this type; callers unbox the real one
 * with kotlinx.coroutines.JobSupportKt.unboxState first.
 */
public final class j0_2 {
    public final i0_2 a;

    public j0_2(i0_2 a) {
        this.a = a;
    }
}
