package b.e;

/**
 * Signals go through the wrapper built around the processor, not to the processor directly.
 */
public final class b_2<T, R> extends c<T, R> {

    private final c<T, R> c;
    private final b.c.a_2<T> b;

    public b_2(final c<T, R> processor) {
        // Empty subscriber handed to the superclass.
        super(new b.a_2.a_3<R>() {
        });

        this.c = processor;
        this.b = new b.c.a_2<>(processor);
    }

    @Override
    public final void a(T t) {
        b.a(t);
    }

    @Override
    public final void a(Throwable error) {
        b.a(error);
    }

    @Override
    public final void a() {
        b.a();
    }

}
