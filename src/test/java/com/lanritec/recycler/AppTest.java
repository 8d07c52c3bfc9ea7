package com.lanritec.recycler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.CheckBox;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.lanritec.recycler.activity.LoginActivity;
import com.lanritec.recycler.utils.HttpUtils;
import com.lanritec.recycler.utils.LoginConstants;
import com.lanritec.recycler.utils.SpUtils;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Sms;

/** Starts the backend stand-in in-process and points the app's HttpUtils and location at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    /**
     * The fake clock at the end of the last test. Robolectric sets the clock back for each test, but
     * libraries keep their stamps (Alipay's PayTask refuses a second payment within 3 s of the
     * last), so each test's clock goes on a minute after the last one's, as a device's would.
     */
    private static long clock;

    @Before
    public void startServer() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, clock + 60000 - SystemClock.elapsedRealtime())));
        server = BackendServer.start(0);
        System.setProperty("recycler.server", "http://127.0.0.1:" + server.port());
        System.setProperty("recycler.lat", "22.5431");
        System.setProperty("recycler.lng", "114.0579");
        System.setProperty("recycler.province", "广东省");
        System.setProperty("recycler.city", "深圳市");
        System.setProperty("recycler.district", "福田区");
        System.setProperty("recycler.address", "广东省深圳市福田区福华路1号");
    }

    @After
    public void stopServer() {
        // Delivers what is still on its way and runs what is posted, e.g. ButterKnife's re-enabling
        // of clicks, before the looper is reset: nothing of this test reaches the next one.
        quiet();
        clock = SystemClock.elapsedRealtime();
        server.stop();
        Glide.tearDown();
    }

    /** Runs the paused main looper until cond holds (HTTP callbacks arrive from a background thread). */
    protected static void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until every call HttpUtils has sent is answered and its callback has run. */
    protected static void quiet() {
        idleUntil(() -> {
            Dispatcher d;
            try {
                Field f = HttpUtils.class.getDeclaredField("client");
                f.setAccessible(true);
                d = ((OkHttpClient) f.get(null)).getDispatcher();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return d.getRunningCallCount() + d.getQueuedCallCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** A tap with the main looper run before and after it (ButterKnife drops a tap until the looper has run). */
    protected static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until an activity of the expected class has been started (passing over what was started
     * before it, e.g. the home tabs a login opens) and launches it with the intent it was given.
     */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(expected, found[0]).setup().get();
    }

    /** The visible texts of a view tree, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
            CharSequence h = ((TextView) v).getHint();
            if ((t == null || t.length() == 0) && h != null && h.length() > 0) out.add("[" + h + "]");
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Prints a screen as the README's start command shows it. */
    protected static void print(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + ": " + texts(a.getWindow().getDecorView()));
    }

    /**
     * Logs in through LoginActivity as a user does: phone, SMS code, agreement, login. loginType is
     * LoginConstants.LOGIN_TYPE_FIRST (resident) or LOGIN_TYPE_SECOND (collector). Returns the token.
     */
    protected String login(String mobile, int loginType) {
        Intent intent = new Intent(app(), LoginActivity.class).putExtra(LoginConstants.LOGIN_TYPE_KEY, loginType);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login(login, mobile);
        String key = loginType == LoginConstants.LOGIN_TYPE_FIRST ? "token" : "rc_token";
        return (String) SpUtils.get(login, key, "");
    }

    /** Fills in and submits a login screen that the app opened, and waits until it closes. */
    protected void login(LoginActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(mobile);
        click(login.findViewById(R.id.login_getcode_tv));
        idleUntil(() -> Sms.codeFor(server, mobile) != null);
        ((EditText) login.findViewById(R.id.login_code_et)).setText(Sms.codeFor(server, mobile));
        ((CheckBox) login.findViewById(R.id.login_agreement)).setChecked(true);
        click(login.findViewById(R.id.login_btn));
        idleUntil(login::isFinishing);
    }

    protected static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
