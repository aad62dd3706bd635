// Stand-in for Google Mobile Ads' NativeAdOptions (obfuscated name kept): test ads take no options.
package d.g.b.b.a.x;

public class d_2 {
    // the options builder
    public static class a {
        // build()
        public d_2 a() {
            return new d_2();
        }
    }
}
