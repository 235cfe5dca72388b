package b.a;

/** A value arrived that no request covered (missing backpressure). */
public final class c extends RuntimeException {
    public c(String message) {
        super(message);
    }
}
