/*
 * Unit tests for library classes used by the app, run under Robolectric without the payment sheet.
 * They cover PageLoadWebViewClient's callbacks, the share module's chooser intent, and the
 * Provider factories of the in-app messaging injection modules. Each test gets a new client whose
 * listener records callback names in heard, so the assertions compare the order of events. Options
 * is a small ReadableMap backed by a LinkedHashMap, which hands the share module string values
 * without native code.
 */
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
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;
import com.google.firebase.inappmessaging.display.internal.PicassoErrorListener;
import com.google.firebase.inappmessaging.display.internal.injection.modules.*;
import com.google.firebase.inappmessaging.model.InAppMessage;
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
    /**
     * The client is given the resource name "r.js". The first test shows that only a loaded
     * resource with that name triggers onResourceLoaded, so "other.js" is ignored.
     */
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
        // A null request and a null error are still reported as an error.
        client.onReceivedError(web, null, null);
        assertEquals(Arrays.asList("started", "resource", "finished", "error"), heard);
    }

    @Test
    public void pageClientSkipsOnlyTheFinishOfARedirect() {
        client.onPageStarted(web, "p", null);
        // Overriding during a load marks that load as redirected: its finish is dropped, while the
        // next page's start and finish are reported. A link overridden after a finished load does
        // not drop the next finish, which gives the last "finished".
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
        // message and url are joined with one space into EXTRA_TEXT, and subject becomes
        // EXTRA_SUBJECT.
        options.m.put("message", "Pay me");
        options.m.put("url", "https://pay/1");
        options.m.put("subject", "Invoice");
        // ReactApplicationContext wraps the Robolectric application, so the started chooser is
        // recorded on the application's shadow.
        new cl.json.social.GenericShare(new ReactApplicationContext(app)).open(options);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser is started from an application context rather than an activity, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Pay me https://pay/1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Invoice", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("text/plain", send.getType());
    }

    @Test
    public void providersHandOverTheirModulesObjects() {
        // Each factory's get must return the very object its module method returns, so the
        // assertions compare identity with assertSame. The layout configs are compared by value
        // through wh instead.
        Provider<Application> appP = ApplicationModule_ProvidesApplicationFactory.create(new ApplicationModule(app));
        assertSame(app, appP.get());
        HeadlessInAppMessagingModule engine = new HeadlessInAppMessagingModule(new FirebaseInAppMessaging());
        assertSame(engine.providesHeadlesssSingleton(), HeadlessInAppMessagingModule_ProvidesHeadlesssSingletonFactory.create(engine).get());
        InflaterModule inApp = new InflaterModule(new InAppMessageLayoutConfig(10, 20),
                new InAppMessage("t", "b"), LayoutInflater.from(app));
        assertSame(inApp.inAppMessageLayoutConfig(), InflaterModule_InAppMessageLayoutConfigFactory.create(inApp).get());
        assertSame(inApp.providesBannerMessage(), InflaterModule_ProvidesBannerMessageFactory.create(inApp).get());
        assertSame(inApp.providesInflaterservice(), InflaterModule_ProvidesInflaterserviceFactory.create(inApp).get());
        InflaterConfigModule m = new InflaterConfigModule();
        // The metrics factory takes the application provider, and each config factory takes the
        // metrics provider. That exercises the chain from application to metrics to config.
        Provider<DisplayMetrics> dmP = InflaterConfigModule_ProvidesDisplayMetricsFactory.create(m, appP);
        DisplayMetrics dm = dmP.get();
        assertSame(app.getResources().getDisplayMetrics(), dm);
        assertEquals(wh(m.providesBannerLandscapeLayoutConfig(dm)), wh(InflaterConfigModule_ProvidesBannerLandscapeLayoutConfigFactory.create(m, dmP).get()));
        assertEquals(wh(m.providesBannerPortraitLayoutConfig(dm)), wh(InflaterConfigModule_ProvidesBannerPortraitLayoutConfigFactory.create(m, dmP).get()));
        assertEquals(wh(m.providesCardLandscapeConfig(dm)), wh(InflaterConfigModule_ProvidesCardLandscapeConfigFactory.create(m, dmP).get()));
        assertEquals(wh(m.providesCardPortraitConfig(dm)), wh(InflaterConfigModule_ProvidesCardPortraitConfigFactory.create(m, dmP).get()));
        assertEquals(wh(m.providesLandscapeImageLayoutConfig(dm)), wh(InflaterConfigModule_ProvidesLandscapeImageLayoutConfigFactory.create(m, dmP).get()));
        assertEquals(wh(m.providesModalLandscapeConfig(dm)), wh(InflaterConfigModule_ProvidesModalLandscapeConfigFactory.create(m, dmP).get()));
        assertEquals(wh(m.providesModalPortraitConfig(dm)), wh(InflaterConfigModule_ProvidesModalPortraitConfigFactory.create(m, dmP).get()));
        assertEquals(wh(m.providesPortraitImageLayoutConfig(dm)), wh(InflaterConfigModule_ProvidesPortraitImageLayoutConfigFactory.create(m, dmP).get()));
        // PicassoErrorListener::new serves as the Provider of the error listener that the Picasso
        // factory needs.
        assertTrue(PicassoModule_ProvidesFiamControllerFactory.create(new PicassoModule(), appP, PicassoErrorListener::new).get() instanceof Picasso);
    }

    @Test
    public void providersRefuseNullFromTheirModule() {
        // Modules built with nulls, and a PicassoModule whose method returns null, make each
        // factory's module method return null.
        InflaterModule none = new InflaterModule(null, null, null);
        PicassoModule noPicasso = new PicassoModule() {
            @Override public Picasso providesFiamController(Application x, PicassoErrorListener y) { return null; }
        };
        for (Provider<?> pr : Arrays.<Provider<?>>asList(
                ApplicationModule_ProvidesApplicationFactory.create(new ApplicationModule(null)),
                HeadlessInAppMessagingModule_ProvidesHeadlesssSingletonFactory.create(new HeadlessInAppMessagingModule(null)),
                InflaterModule_InAppMessageLayoutConfigFactory.create(none),
                InflaterModule_ProvidesBannerMessageFactory.create(none),
                InflaterModule_ProvidesInflaterserviceFactory.create(none),
                PicassoModule_ProvidesFiamControllerFactory.create(noPicasso, () -> app, PicassoErrorListener::new))) {
            // Every factory must throw NullPointerException with the stated message. A normal
            // return reaches fail with the factory's class name, which names the one that let null
            // through.
            try {
                pr.get();
                fail(pr.getClass().getName());
            } catch (NullPointerException e) {
                assertEquals("Cannot return null from a non-@Nullable @Provides method", e.getMessage());
            }
        }
    }

    /**
     * Renders a config as "maxWidth x maxHeight" with no spaces; for example, 300 and 400 give
     * "300x400".
     */
    private static String wh(InAppMessageLayoutConfig config) {
        return config.maxWidth + "x" + config.maxHeight;
    }

    /** RN 0.20.1 Arguments.createMap() needs JNI */
    static final class Options implements ReadableMap {
        /**
         * A LinkedHashMap keeps keys in insertion order.
         */
        final Map<String, Object> m = new LinkedHashMap<>();
        public boolean hasKey(String k) { return m.containsKey(k); }
        /**
         * A missing key also counts as null, since get returns null for it.
         */
        public boolean isNull(String k) { return m.get(k) == null; }
        public String getString(String k) { return (String) m.get(k); }
        /**
         * Generic, so one helper fits every return type, and it always throws. Only hasKey, isNull
         * and getString answer.
         */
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
