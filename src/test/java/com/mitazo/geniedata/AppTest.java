package com.mitazo.geniedata;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mitazo.geniedata.stub.server.StubServer;

import butterknife.internal.DebouncingOnClickListener;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Runs the app (its manifest's BaseApplication) against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Each test gets its own StubServer, and its URL goes into geniedata.api.url before the test
     * builds any screen or makes any call.
     */
    @Before
    public void startServer() throws ReflectiveOperationException {
        System.setProperty("geniedata.api.url", StubServer.start());
        // ButterKnife re-enables clicks by a post to the main looper; a test that ends right after a click
        // leaves it disabled for the next test (Robolectric drops the post), so enable it here.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // Both fields are private statics of the libraries, so they are reached by reflection.
        // Renaming either field breaks this setup before any test runs.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // PictureSelector drops a pick or preview 600 ms after the last one, which a static keeps across tests
        Field lastPick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastPick.setAccessible(true);
        // Far in the past, so the first pick of every test is taken. Half of Long.MIN_VALUE keeps
        // a difference such as now minus this value below Long.MAX_VALUE (about 4.6e18 against
        // 9.2e18), where MIN_VALUE itself would overflow.
        lastPick.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void stopServer() {
        // runs what is still queued, ButterKnife's re-enabling of clicks among it (else the next test's clicks are dropped)
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped only after the looper is idle, so callbacks still queued run while the server is
        // up.
        StubServer.stop();
    }

    /** Idles the main looper until the condition holds (the stand-in answered), 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        // Wall-clock time, because the paused main looper's clock does not move while the thread
        // sleeps.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Runs only posts already due. Delayed posts stay queued; LibraryTest.waitFor advances
            // the clock for those.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives the server and the network threads time to answer between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
