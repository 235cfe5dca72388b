package b.c;

import java.util.ArrayDeque;

/**
 * Passes signals on to a receiver one at a time, in order, and none after the first error or
 * completion. A signal arriving during a delivery (from the same or another thread) is queued and
 * delivered after it by the thread already delivering.
 */
public final class a_2<T> implements b.b_2<T> {
    private final b.b_2<? super T> actual;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean emitting;
    private boolean done;

    public a_2(b.b_2<? super T> actual) {
        this.actual = actual;
    }

    @Override
    public void a(T t) {
        emit(() -> actual.a(t), false);
    }

    @Override
    public void a(Throwable e) {
        emit(() -> actual.a(e), true);
    }

    @Override
    public void a() {
        emit(actual::a, true);
    }

    private void emit(Runnable signal, boolean terminal) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = terminal;
            queue.add(signal);
            if (emitting) {
                return;
            }
            emitting = true;
        }
        try {
            for (Runnable r; (r = next()) != null; ) {
                r.run();
            }
        } catch (Throwable e) {
            // A throwing receiver frees delivery; the next signal drains what is still queued.
            synchronized (this) {
                emitting = false;
            }
            throw e;
        }
    }

    private synchronized Runnable next() {
        Runnable r = queue.poll();
        if (r == null) {
            emitting = false;
        }
        return r;
    }
}
