package b.a;

import java.util.List;

/** Several errors at once, each added as suppressed. */
public final class a extends RuntimeException {
    public a(List<Throwable> errors) {
        super(errors.size() + " exceptions occurred");
        for (Throwable e : errors) {
            addSuppressed(e);
        }
    }
}
