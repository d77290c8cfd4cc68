package com.dalverel.iswmobilesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.webkit.WebView;
import app.web.client.PageLoadWebViewClient;
import com.facebook.react.bridge.*;
import com.google.firebase.inappmessaging.display.internal.j_2;
import com.google.firebase.inappmessaging.display.internal.l_2;
import com.google.firebase.inappmessaging.display.internal.r.b.*;
import com.squareup.picasso.Picasso;
import java.util.*;
import javax.inject.Provider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublicPartsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private final PageLoadWebViewClient client = new PageLoadWebViewClient("r.js",
            new PageLoadWebViewClient.PageListener() {
                public void onError() { heard.add("error"); }
                public void onPageLoadFinished() { heard.add("finished"); }
                public void onPageLoadStarted() { heard.add("started"); }
                public void onResourceLoaded() { heard.add("resource"); }
            });
    private final WebView web = new WebView(app);

    @Test
    public void pageClientReportsStartResourceFinishAndError() {
        client.onPageStarted(web, "p", null);
        client.onLoadResource(web, "other.js");
        client.onLoadResource(web, "r.js");
        client.onPageFinished(web, "p");
        client.onReceivedError(web, null, null);
        assertEquals(Arrays.asList("started", "resource", "finished", "error"), heard);
    }

    @Test
    public void pageClientSkipsOnlyTheFinishOfARedirect() {
        client.onPageStarted(web, "p", null);
        assertTrue(client.shouldOverrideUrlLoading(web, "next"));
        client.onPageFinished(web, "p");      // the redirected page: not reported
        client.onPageStarted(web, "next", null);
        client.onPageFinished(web, "next");
        client.shouldOverrideUrlLoading(web, "link"); // a link followed after the load
        client.onPageFinished(web, "link");
        assertEquals(Arrays.asList("started", "started", "finished", "finished"), heard);
    }

    @Test
    public void shareOpensChooserWithTextSubjectAndType() {
        Options options = new Options();
        options.m.put("message", "Pay me");
        options.m.put("url", "https://pay/1");
        options.m.put("subject", "Invoice");
        new cl.json.social.GenericShare(new ReactApplicationContext(app)).open(options);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Pay me https://pay/1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Invoice", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("text/plain", send.getType());
    }

    @Test
    public void providersHandOverTheirModulesObjects() {
        Provider appP = b.a(new a(app));
        assertSame(app, appP.get());
        c_2 engine = new c_2(new com.google.firebase.inappmessaging.q());
        assertSame(engine.a(), d_2.a(engine).get());
        o inApp = new o(new j_2(10, 20),
                new com.google.firebase.inappmessaging.model.i_2("t", "b"), LayoutInflater.from(app));
        assertSame(inApp.a(), p.a(inApp).get());
        assertSame(inApp.b(), q.a(inApp).get());
        assertSame(inApp.c(), r.a(inApp).get());
        e_2 m = new e_2();
        Provider dmP = com.google.firebase.inappmessaging.display.internal.r.b.j_2.a(m, appP);
        DisplayMetrics dm = (DisplayMetrics) dmP.get();
        assertSame(app.getResources().getDisplayMetrics(), dm);
        assertEquals(wh(m.b(dm)), wh(f_2.a(m, dmP).get()));
        assertEquals(wh(m.c(dm)), wh(g_2.a(m, dmP).get()));
        assertEquals(wh(m.d(dm)), wh(h_2.a(m, dmP).get()));
        assertEquals(wh(m.e(dm)), wh(i_2.a(m, dmP).get()));
        assertEquals(wh(m.g(dm)), wh(k_2.a(m, dmP).get()));
        assertEquals(wh(m.h(dm)), wh(com.google.firebase.inappmessaging.display.internal.r.b.l_2.a(m, dmP).get()));
        assertEquals(wh(m.i(dm)), wh(m_2.a(m, dmP).get()));
        assertEquals(wh(m.j(dm)), wh(n.a(m, dmP).get()));
        assertTrue(t.a(new s(), appP, l_2::new).get() instanceof Picasso);
    }

    @Test
    public void providersRefuseNullFromTheirModule() {
        o none = new o(null, null, null);
        s noPicasso = new s() {
            @Override public Picasso a(Application x, l_2 y) { return null; }
        };
        for (Provider<?> pr : Arrays.<Provider<?>>asList(b.a(new a(null)), d_2.a(new c_2(null)),
                p.a(none), q.a(none), r.a(none), t.a(noPicasso, () -> app, l_2::new))) {
            try {
                pr.get();
                fail(pr.getClass().getName());
            } catch (NullPointerException e) {
                assertEquals("Cannot return null from a non-@Nullable @Provides method", e.getMessage());
            }
        }
    }

    private static String wh(Object config) {
        return ((j_2) config).maxWidth + "x" + ((j_2) config).maxHeight;
    }

    /** RN 0.20.1 Arguments.createMap() needs JNI */
    static final class Options implements ReadableMap {
        final Map<String, Object> m = new LinkedHashMap<>();
        public boolean hasKey(String k) { return m.containsKey(k); }
        public boolean isNull(String k) { return m.get(k) == null; }
        public String getString(String k) { return (String) m.get(k); }
        static <T> T no() { throw new UnsupportedOperationException(); }
        public boolean getBoolean(String k) { return no(); }
        public double getDouble(String k) { return no(); }
        public int getInt(String k) { return no(); }
        public ReadableArray getArray(String k) { return no(); }
        public ReadableMap getMap(String k) { return no(); }
        public ReadableType getType(String k) { return no(); }
        public ReadableMapKeySetIterator keySetIterator() { return no(); }
    }
}
