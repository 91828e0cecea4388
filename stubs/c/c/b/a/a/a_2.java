// Stand-in for the ad SDK's obfuscated interstitial listener (not served by any registry):
// a(int) failed to load, d() loaded, a() closed.
package c.c.b.a.a;

public abstract class a_2 {
    public void a(int errorCode) {
    }

    public void d() {
    }

    public void a() {
    }
}
