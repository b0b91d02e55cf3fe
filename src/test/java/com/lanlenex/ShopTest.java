package com.lanlenex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.home.HomeFragment;
import com.lanlenex.util.event.EventCenter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import shopstub.ShopServer;

/** Base of the app's tests: the server stand-in on 127.0.0.1, reached through the JVM proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected ShopServer server;
    /** The home screens this test started; Robolectric never destroys them. */
    private static final List<HomeActivity> homes = new ArrayList<>();
    private String oldHost, oldPort;

    @Before
    public void startServer() {
        server = ShopServer.start();
        // The old values are kept so restore() can put them back, or clear a property that was
        // unset.
        oldHost = System.getProperty("http.proxyHost");
        oldPort = System.getProperty("http.proxyPort");
        // The JVM's default proxy setting sends the app's plain http requests to the local server,
        // whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() {
        // Screens of this test stay alive (Robolectric does not destroy them): a new EventBus keeps them from
        // answering the next test's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // A bound click turns ButterKnife's clicks off until the looper runs again; a test ending right after one
        // must not leave them off for the next.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Each home banner turns on a timer of its own that nothing in the app stops; left running, it posts into the
        // next test's set-up.
        for (HomeActivity home : homes) {
            for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
                // The private field is read by name, so renaming it in HomeFragment breaks this
                // line.
                SliderLayout banner = tab instanceof HomeFragment ? ReflectionHelpers.getField(tab, "sliderLayout") : null;
                if (banner != null) banner.stopAutoCycle();
            }
        }
        homes.clear();
        // Requests and banner images still under way end here, so that none of their work runs on while Robolectric
        // sets up the next test (which has no application for a moment); what they have posted is dropped with the
        // main looper's queue.
        Dispatcher calls = calls();
        calls.cancelAll();
        Picasso picasso = ReflectionHelpers.getStaticField(Picasso.class, "singleton");
        if (picasso != null) {
            // Cleared first so that the next Picasso request builds a new instance instead of
            // getting the shut-down one.
            ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
            picasso.shutdown();
            ExecutorService hunters = ReflectionHelpers.getField(ReflectionHelpers.getField(picasso, "dispatcher"), "service");
            try {
                // Waits up to 2 s for its download threads; running out of time is not a failure.
                hunters.awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Cancelled calls may still be running; this waits up to 200 * 10 ms = 2 s for them before
        // the proxy and server go away.
        for (int i = 0; i < 200 && calls.runningCallsCount() > 0; i++) sleep(10);
        restore("http.proxyHost", oldHost);
        restore("http.proxyPort", oldPort);
        server.stop();
    }

    /** The app's OkHttp calls (NetworkHelper's client). */
    protected static Dispatcher calls() {
        // The client is read by its private field name.
        return ((OkHttpClient) ReflectionHelpers.getField(NetworkHelper.getInstance(), "client")).dispatcher();
    }

    private static void restore(String key, String value) {
        // System.setProperty throws on a null value, so an unset property is cleared instead.
        if (value == null) System.clearProperty(key);
        else System.setProperty(key, value);
    }

    /**
     * Records the app's events while registered: each code ("5@<stored current hotel id>" for event 5, whose
     * subscribers read the stored user at once) and each event's data.
     */
    public static class Events {
        public final List<String> codes = new ArrayList<>();
        public final List<Object> data = new ArrayList<>();

        public Events() {
            // The default EventBus is replaced after each test, so an Events records only within
            // its own test.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(EventCenter<?> e) {
            User user = ShopApplication.getInstance().getLoginUser();
            // For event 5 a user must be logged in; a code reads like "5@12", and other events
            // give just the number.
            codes.add(e.getEventCode() + (e.getEventCode() == 5 ? "@" + user.getCurrentHotelId() : ""));
            data.add(e.getData());
        }
    }

    /** Logs a seeded user in as the login screen does: a token from the server, the user kept by ShopApplication. */
    protected User login(long userId) {
        // The user must be seeded with userType and mobileNo, or get() returns null and this
        // throws.
        JsonObject u = server.state().find("users", "id", userId);
        User user = new User();
        user.setUserId(userId);
        user.setUserType(u.get("userType").getAsString());
        user.setMobileNo(u.get("mobileNo").getAsString());
        ShopApplication.getInstance().putUser(user, server.state().issueToken(userId));
        return user;
    }

    /** Runs the main looper (where the app's network callbacks arrive) until the condition holds, for 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        // A wall-clock limit; the condition is checked before each round.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping lets OkHttp's threads deliver replies that the next idle() will run.
            sleep(10);
        }
        // Runs whatever the condition's last change posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the app's OkHttp calls have ended, none is queued and nothing is left to run: then no
     * late reply replaces a row, sends an event or puts its loading dialog over a confirmation.
     */
    protected static void waitForLoads() {
        // Every check looks the client up anew; queued, running and looper work must all be done
        // at once.
        waitFor(() -> calls().runningCallsCount() + calls().queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        T screen = Robolectric.buildActivity(activity, intent).setup().get();
        // Home screens are recorded so their banners can be stopped after the test.
        if (screen instanceof HomeActivity) homes.add((HomeActivity) screen);
        return screen;
    }

    /** The intent of the activity the given one started last; fails when there is none or it is another. */
    protected static Intent next(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the one
        // before.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(expected.getName()));
        return next;
    }

    /** The activity the given one started last, started in its place, or fails when there is none. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return start(expected, next(from, expected));
    }

    /** Taps the item of the dialog shown last (a confirmation, a choice). */
    protected static boolean confirm(String item) {
        return tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    /** Types the phone, asks for a code, types the code the server keeps (or `code` if given) and commits. */
    protected void passCheck(View v, String phone, String key, String code) {
        ((TextView) v.findViewById(R.id.phoneEt)).setText(phone);
        View send = v.findViewById(R.id.getCodeBtn);
        send.performClick();
        // The code button turning disabled shows the request for a code was made.
        waitFor(() -> !send.isEnabled());
        ((TextView) v.findViewById(R.id.verCodeEt)).setText(code != null ? code : server.state().makeVerCode(phone, key));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        v.findViewById(R.id.checkCommitBtn).performClick();
    }

    /** All visible text under a view, one line per TextView. */
    public static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** Clicks, then lets the looper run past the double-click guard. */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The view of the list's row at an adapter position, after a layout pass. */
    protected static View row(RecyclerView list, int position) {
        // A fixed 1080 x 1920 pass lays rows out even when nothing else has. A position still not
        // laid out gives a null holder and throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row on screen whose goods name (tvGoodsName) is this one, or null. */
    protected static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached rows are searched, and every row must have tvGoodsName.
            if (((TextView) list.getChildAt(i).findViewById(R.id.tvGoodsName)).getText().toString().equals(name)) return list.getChildAt(i);
        }
        return null;
    }

    /** Clicks the visible TextView under root that shows exactly this text (as a list's item, in a list). */
    protected static boolean tapText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // A list row is clicked through performItemClick so the list's item listener runs.
            if (root.getParent() instanceof ListView) {
                ListView list = (ListView) root.getParent();
                list.performItemClick(root, list.getPositionForView(root), 0);
            } else {
                root.performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return true;
        }
        // Depth first; the first match in child order wins and stops the search.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tapText(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }
}
