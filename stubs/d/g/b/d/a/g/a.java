// Stand-in for Play Core's OnCompleteListener (obfuscated name kept).
package d.g.b.d.a.g;

public interface a<T> {
    // onComplete(Task)
    void a(e_2<T> task);
}
