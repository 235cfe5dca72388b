package b.e;

import b.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Every signal is handed straight to the shared state, which is also this processor's source.
 */
public final class a_2<T> extends c<T, T> {

    final b_2<T> b_4;

    public a_2(b_2<T> state) {
        super(state);
        this.b_4 = state;
    }

    @Override
    public final void a(T t) {
        b_4.a(t);
    }

    @Override
    public final void a() {
        b_4.a();
    }

    @Override
    public final void a(Throwable error) {
        b_4.a(error);
    }


    /**
     * Holds the current subscriber array. The two empty arrays are sentinels told apart by
     * identity: a means no subscribers and b_4 means terminated.
     */
    public static final class b_2<T> extends AtomicReference<a_3<T>[]>
            implements b.a_2.a_3<T>, b.b_2<T> {

        Throwable c;

        static final a_3[] a = new a_3[0];

        static final a_3[] b_4 = new a_3[0];

        public b_2() {
            // Starts on the no-subscriber sentinel, so readers never see null.
            lazySet(a);
        }

        @Override
        public final void a(T t) {
            // Iterates a snapshot, so subscribers added or removed meanwhile may or may not get
            // this value.
            a_3<T>[] innerSubscribers = get();
            for (a_3<T> s : innerSubscribers) {
                s.a(t);
            }
        }

        @Override
        public final void a(Throwable error) {
            // Kept so the failure stays recorded once the array is swapped to the terminated
            // sentinel.
            this.c = error;
            List<Throwable> errors = null;
            // getAndSet gives each current subscriber exactly one terminal signal. A subscriber
            // that throws does not stop the rest; its error is collected.
            for (a_3<T> s : getAndSet(b_4)) {
                try {
                    s.a(error);
                } catch (Throwable e) {
                    if (errors == null) {
                        errors = new ArrayList<Throwable>(1);
                    }
                    errors.add(e);
                }
            }
            b.a.b_2.a(errors);
        }

        @Override
        public final void a() {
            for (a_3<T> s : getAndSet(b_4)) {
                s.a();
            }
        }
    }

    /**
     * The atomic value is the requested amount and c counts emitted items. Long.MIN_VALUE marks
     * this subscriber as detached.
     */
    static final class a_3<T> extends AtomicLong
            implements b.b_2<T> {
        long c;

        c_2<? super T> b_4;

        b_2<T> a;

        @Override
        public final void a(T t) {
            long r = get();
            if (r != Long.MIN_VALUE) {
                long e = c;
                // Emits only while emitted is below requested; requested 3 with emitted 3 leaves
                // no credit.
                if (r != e) {
                    c = e + 1;
                    b_4.a(t);
                } else {
                    // No outstanding requests: detach from the state and report the failure
                    if (getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
                        // Only the caller that first set Long.MIN_VALUE removes this subscriber;
                        // later values are skipped by the check above.
                        b_2<T> parent = this.a;
                        // On a lost compareAndSet race, the loop rereads the array and tries
                        // again.
                        for (; ; ) {
                            a_3<T>[] array = parent.get();
                            // The array is terminated or already empty, so there is nothing to
                            // remove.
                            if (array == b_2.b_4 || array == b_2.a) {
                                break;
                            }

                            int n = array.length;

                            int j = -1;

                            for (int i = 0; i < n; i++) {
                                if (array[i] == this) {
                                    j = i;
                                    break;
                                }
                            }

                            // Already removed by another path.
                            if (j < 0) {
                                break;
                            }

                            a_3<T>[] next;

                            // The last subscriber leaves the shared empty sentinel, so identity
                            // checks against it keep working. For n=3, j=1, element 0 is kept and
                            // element 2 moves to index 1.
                            if (n == 1) {
                                next = b_2.a;
                            } else {
                                next = new a_3[n - 1];
                                System.arraycopy(array, 0, next, 0, j);
                                System.arraycopy(array, j + 1, next, j, n - j - 1);
                            }
                            if (parent.compareAndSet(array, next)) {
                                break;
                            }
                        }
                    }
                    b_4.a(new b.a.c("PublishSubject: could not emit value due to lack of requests"));
                }
            }
        }

        @Override
        public final void a(Throwable error) {
            // A detached subscriber has already received its failure, so later terminal signals
            // are dropped.
            if (get() != Long.MIN_VALUE) {
                b_4.a(error);
            }
        }

        @Override
        public final void a() {
            if (get() != Long.MIN_VALUE) {
                b_4.a();
            }
        }
    }
}
