package app.history;

/**
 * A stateless zero-argument action that does nothing. Reuse INSTANCE rather than creating new
 * ones.
 */
public final class NoOpAction extends p9.k_2 implements o9.a_2 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public d9.k_2 b() {
        return d9.k_2.a;
    }

    public NoOpAction() {
        super(0);
    }
}
