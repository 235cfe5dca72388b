package b;

/** Receives signals: values, then at most one error or completion. */
public interface b_2<T> {
    void a(T t);

    void a(Throwable e);

    void a();
}
