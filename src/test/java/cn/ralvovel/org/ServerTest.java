package cn.ralvovel.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvovel.org.activity.LoginActivity;
import cn.ralvovel.org.activity.MainActivity;
import stubs.PortalServer;

/** Base of the tests that talk to the portal: a fresh stand-in per test, reached through the proxy setting. */
@RunWith(AppTestRunner.class)
public abstract class ServerTest {
    protected PortalServer server;

    @Before
    public void startServer() throws Exception {
        server = PortalServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, its clock moving on, until the condition holds (Volley delivers there), within ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Fills LoginActivity's form, clicks 登录 and waits for the screen it starts or a toast; returns the started intent, null after a toast. */
    protected static Intent login(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowToast.reset();
        type(login, R.id.login_user, phone);
        type(login, R.id.login_pwd, pwd);
        click(login.findViewById(R.id.login_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper for that many milliseconds of real time, past any answer still on its way. */
    protected static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The stand-in's own list of that collection (not a copy), to give answers that no request makes it give. */
    @SuppressWarnings("unchecked")
    protected List<JSONObject> store(String collection) throws Exception {
        Field store = PortalServer.class.getDeclaredField("store");
        store.setAccessible(true);
        return ((Map<String, List<JSONObject>>) store.get(server)).get(collection);
    }

    /** Logs a seeded user in, then stops the stand-in and builds the MainActivity the login starts: its first loads fail. */
    protected ActivityController<MainActivity> mainWithServerDown(String phone) {
        Intent next = login(phone, "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        server.stop();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** 下拉刷新：SwipeRefreshLayout 在下拉动画放完时调用 OnRefreshListener；Robolectric 不绘制，动画放不完，这里直接调用 */
    protected static void pullDown(FragmentActivity a, Class<? extends SwipeRefreshLayout.OnRefreshListener> fragment) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
            }
        }
    }

    /** 列表滑到底后手指上拉：MyRefreshLayout 加载下一页 */
    protected static void pullUp(View root, int layoutId, int listId) {
        ListView list = (ListView) root.findViewById(listId);
        list.setSelection(list.getCount() - 1);
        waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        View layout = root.findViewById(layoutId);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 600, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 200, 600 - 30 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 200, 300, 0));
    }

    /** Logs a seeded user in (password 123456) and builds the MainActivity the login starts. */
    protected static MainActivity main(String phone) {
        Intent intent = login(phone, "123456");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The text a TextView (or EditText) of the activity shows. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Sets the text of the EditText with that id. */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks, then runs the main looper (ButterKnife takes the next click only after the next main-looper pass). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** With a finger, taps the header strip above the list's first row (it opens nothing), then that row; returns what the row starts. */
    protected static Intent tapFirstRow(Activity a, ListView list) {
        shadowOf(a).clearNextStartedActivities();
        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0 && !list.isLayoutRequested() && list.getChildCount() > 1);
        for (int position = 0; position < 2; position++) {
            assertNull(shadowOf(a).peekNextStartedActivity());
            View row = list.getChildAt(position);
            float x = row.getWidth() / 2f, y = (row.getTop() + row.getBottom()) / 2f;
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return shadowOf(a).getNextStartedActivity();
    }

    /** Waits until the activity has started another and returns that intent. */
    protected static Intent next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until the open region picker shows its places, then presses 确定. */
    protected static void regionOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            String[] names = find(dialog.getWindow().getDecorView(), NumberPicker.class, null).getDisplayedValues();
            return names != null && !names[0].isEmpty();
        });
        pressOk();
    }

    /** Presses 确定 on the open picker. */
    protected static void pressOk() {
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定"));
    }

    /** The first view under v of that type (and, when text is given, showing that text). */
    protected static <V extends View> V find(View v, Class<V> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
