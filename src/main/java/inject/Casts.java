package inject;

/**
 * Unchecked cast used where a generated base hands itself to its injector.
 */
public final class Casts {
    private Casts() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object obj) {
        // Unchecked: a wrong target type fails only where the result is used.
        return (T) obj;
    }
}
