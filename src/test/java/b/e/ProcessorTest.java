package b.e;

import static org.junit.Assert.*;

import b.c_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ProcessorTest {
    static class R implements c_2<Object> {
        final List<Object> l = new ArrayList<>();
        RuntimeException x;
        public void a(Object t) { l.add(t); }
        public void a(Throwable e) { l.add(e); if (x != null) throw x; }
        public void a() { l.add("done"); }
    }

    a_2.b_2<Object> st;
    R[] r;
    a_2.a_3<Object>[] s;

    @SuppressWarnings("unchecked")
    b_2<Object, Object> p(long... n) {
        st = new a_2.b_2<>();
        r = new R[n.length];
        s = new a_2.a_3[n.length];
        for (int i = 0; i < n.length; i++) {
            s[i] = new a_2.a_3<>();
            s[i].a = st;
            s[i].b_4 = r[i] = new R();
            s[i].set(n[i]);
        }
        st.set(s);
        return new b_2<>(new a_2<>(st));
    }

    static void lack(R x, Object... values) {
        assertEquals(values.length + 1, x.l.size());
        assertEquals(Arrays.asList(values), x.l.subList(0, values.length));
        Object e = x.l.get(values.length);
        assertTrue(e instanceof b.a.c);
        assertEquals("PublishSubject: could not emit value due to lack of requests", ((Throwable) e).getMessage());
    }

    @Test
    public void valuesWithinRequestsThenValueBeyondDetachesOnlyThatSubscriber() {
        b_2<Object, Object> w = p(1, 3, 2);
        w.a("v1");
        for (R x : r) assertEquals(Arrays.asList("v1"), x.l);
        w.a("v2");
        lack(r[0], "v1");
        assertArrayEquals(new Object[]{s[1], s[2]}, st.get());
        w.a("v3");
        lack(r[2], "v1", "v2");
        assertArrayEquals(new Object[]{s[1]}, st.get());
        assertEquals(Arrays.asList("v1", "v2", "v3"), r[1].l);
        w.a("v4");
        lack(r[1], "v1", "v2", "v3");
        assertSame(a_2.b_2.a, st.get());
        w.a("v5");
        lack(r[0], "v1");
        lack(r[1], "v1", "v2", "v3");
        lack(r[2], "v1", "v2");
    }

    @Test
    public void errorOrCompletionReachesEachSubscriberOnce() {
        RuntimeException e = new RuntimeException("e");
        b_2<Object, Object> w = p(5, 5);
        w.a();
        w.a();
        w.a(e);
        w.a("v");
        for (R x : r) assertEquals(Arrays.asList("done"), x.l);
        assertSame(a_2.b_2.b_4, st.get());
        w = p(5, 5);
        w.a("v");
        w.a(e);
        w.a(new RuntimeException());
        w.a();
        w.a("v");
        for (R x : r) assertEquals(Arrays.asList("v", e), x.l);
        assertSame(e, st.c);
        assertSame(a_2.b_2.b_4, st.get());
    }

    @Test
    public void errorsThrownBySubscribersComeBackTogether() {
        RuntimeException e = new RuntimeException("e"), x1 = new RuntimeException("x1"), x2 = new IllegalStateException("x2");
        b_2<Object, Object> w = p(1, 1, 1);
        r[0].x = x1;
        try {
            w.a(e);
            fail();
        } catch (RuntimeException t) {
            assertSame(x1, t);
        }
        for (R x : r) assertEquals(Arrays.asList(e), x.l);
        w = p(1, 1, 1);
        r[0].x = x1;
        r[2].x = x2;
        try {
            w.a(e);
            fail();
        } catch (b.a.a t) {
            assertEquals("2 exceptions occurred", t.getMessage());
            assertArrayEquals(new Throwable[]{x1, x2}, t.getSuppressed());
        }
        for (R x : r) assertEquals(Arrays.asList(e), x.l);
    }
}
