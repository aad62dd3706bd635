// Stand-in for Play Core's OnFailureListener (obfuscated name kept).
package d.g.b.d.a.g;

public interface b_2 {
    // onFailure(Exception)
    void b(Exception e);
}
