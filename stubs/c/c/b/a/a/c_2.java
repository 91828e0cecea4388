// Stand-in for the ad SDK's obfuscated ad request (not served by any registry): built by
// new c_2.a_2().a(); its field a is what an interstitial's loader takes.
package c.c.b.a.a;

public class c_2 {
    public final Object a = new Object();

    // The request's builder
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
