// Stand-in for the ad SDK's obfuscated interstitial (not served by any registry): it counts as
// loaded once a load was asked for through a.a(request), and showing it through a.c() closes it at
// once, calling the listener's a(), so the screens' close handlers run.
package c.c.b.a.a;

import android.content.Context;

public class g_2 {
    public final Loader a = new Loader();
    private a_2 listener;
    private boolean loaded;

    public g_2(Context context) {
    }

    // Sets the ad unit id
    public void a(String unitId) {
    }

    // Sets the listener
    public void a(a_2 listener) {
        this.listener = listener;
    }

    // Whether an ad is loaded and may be shown
    public boolean a() {
        return loaded;
    }

    // Loads and shows the interstitial
    public class Loader {
        public void a(Object request) {
            loaded = true;
            if (listener != null) {
                listener.d();
            }
        }

        public void c() {
            loaded = false;
            if (listener != null) {
                listener.a();
            }
        }
    }
}
