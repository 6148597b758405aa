package ec;

/** kotlinx.coroutines.Incomplete (a job state not yet final) under the shrunk name the code uses. */
public interface i0_2 extends kotlinx.coroutines.Incomplete {
}
