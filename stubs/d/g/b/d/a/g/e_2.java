// Stand-in for Play Core's Task (obfuscated name kept): every task here is already complete, successful unless it
// holds an exception, so a complete listener runs at once and a failure listener runs only on a failed task.
package d.g.b.d.a.g;

public class e_2<T> {
    public T result;
    public Exception exception;

    public e_2(T result) {
        this.result = result;
    }

    // addOnCompleteListener
    public e_2<T> a(a<T> listener) {
        listener.a(this);
        return this;
    }

    // addOnFailureListener
    public e_2<T> b(b_2 listener) {
        if (exception != null) {
            listener.b(exception);
        }
        return this;
    }

    // getResult()
    public T f() {
        return result;
    }

    // isSuccessful()
    public boolean h() {
        return exception == null;
    }
}
