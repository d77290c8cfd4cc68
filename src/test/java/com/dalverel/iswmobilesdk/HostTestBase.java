/*
 * Gives each host test a new gateway, built with the driver's client id, secret and merchant code
 * and then started. The value that start returns is handed to SheetDriver.start, so no state
 * carries over from one test to the next, and the gateway is stopped after each test. choose,
 * logged and fragment are the shared helpers that subclasses use to begin a payment, check
 * requests and reach a live fragment.
 */
package com.dalverel.iswmobilesdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import example.host.SheetDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayStandIn;

/**
 * Each test runs the example host against a fresh gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
    protected GatewayStandIn gateway;
    protected SheetDriver sheet;

    @Before
    public void startHost() {
        gateway = new GatewayStandIn(SheetDriver.CLIENT_ID, SheetDriver.CLIENT_SECRET, SheetDriver.MERCHANT_CODE);
        sheet = SheetDriver.start(gateway.start());
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    /** Starts a payment of 2,500.00 and picks an option on the home page. */
    protected void choose(String option) {
        sheet.host.pay("Ada Obi", "ORDER-1001", 250000);
        sheet.waitForText(option);
        sheet.click(option);
    }

    protected boolean logged(String line) {
        // Matches by prefix, so a caller can check only the method and path, or also the status
        // and code that follow it.
        return gateway.log().stream().anyMatch(entry -> entry.startsWith(line));
    }

    /** The shown fragment of that type, anywhere under the host. */
    protected <T extends Fragment> T fragment(Class<T> type) {
        return find(sheet.host.getSupportFragmentManager(), type);
    }

    /**
     * Searches depth-first: each added fragment is tested, then its child manager is searched
     * before moving on to the next sibling. Fragments that are not added are skipped together with
     * their children. Returns null when no match exists.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
