package b.a;

import java.util.List;

/** Throws collected errors. */
public final class b_2 {
    private b_2() {
    }

    /** Returns when there are none; throws one error as it is (checked ones wrapped), several as one {@link a}. */
    public static void a(List<Throwable> errors) {
        if (errors == null || errors.isEmpty()) {
            return;
        }
        if (errors.size() > 1) {
            throw new a(errors);
        }
        Throwable e = errors.get(0);
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        if (e instanceof Error) {
            throw (Error) e;
        }
        throw new RuntimeException(e);
    }
}
