package themeres;

/** The theme screen's data binding variable ids. */
public final class BR {
    /**
     * A literal, not read from generated code, so it stays fixed across builds.
     */
    public static final int viewModel = 5;
}
