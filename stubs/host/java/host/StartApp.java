// The host's part of the start (stands in for the device): under Robolectric, starts the stub server, launches
// CheckLogin, runs the steps of -Dsteps, and shows where the walk ended (activity, texts, a PNG screenshot).
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradefen.store.CheckLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * Run: mvn -B test -Dtest=StartApp -Dsteps="type otp_view 1948; grant; wait 2000". Steps, separated by ";":
 * type ID TEXT, click ID-or-TEXT (a finger's tap on its middle), back, grant / deny (answer the last permission
 * request as the host's dialog would), wait MS, launch (close all, open CheckLogin again with the app's data kept).
 * The main looper runs in real time between steps, and the windows are drawn as the screen would draw them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Activities started for a result, and who started them. */
    private final Map<Activity, Activity> resultTo = new HashMap<>();
    private Bitmap frame;

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + StubServer.get().withTls().apiBase());
        step(new String[] {"launch"});
        run(1500);
        try {
            for (String step : System.getProperty("steps", "").split(";")) {
                if (step.isBlank()) continue;
                System.out.println("step: " + step.trim());
                step(step.trim().split(" ", 3));
                run(1500);
            }
        } finally {
            report();
        }
    }

    private void step(String[] s) throws InterruptedException {
        switch (s[0]) {
            case "type": ((TextView) find(s[1])).setText(s.length > 2 ? s[2] : ""); break;
            case "click": tap(find(String.join(" ", Arrays.copyOfRange(s, 1, s.length)))); break;
            case "back": top().onBackPressed(); break;
            case "wait": run(Long.parseLong(s[1])); break;
            case "launch":
                for (ActivityController<? extends Activity> c : stack) c.get().finish();
                close();
                open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, CheckLogin.class));
                break;
            case "grant": case "deny":
                ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
                int[] results = new int[request.requestedPermissions.length];
                if (s[0].equals("grant")) shadowOf(app).grantPermissions(request.requestedPermissions);
                else Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                break;
            default: throw new IllegalArgumentException("unknown step: " + String.join(" ", s));
        }
    }

    /** A finger's tap on the middle of the view, scrolled on screen: its window hands it to what takes a tap there. */
    private static void tap(View view) {
        Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
        view.requestRectangleOnScreen(r, true);
        view.getGlobalVisibleRect(r);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * Runs the main looper for ms of real time, starting the activities the app starts, closing finished ones and
     * drawing the windows (a view's scrolling, such as the side menu's slide, moves on only when it is drawn).
     */
    private void run(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        for (long last = System.currentTimeMillis(), now; (now = System.currentTimeMillis()) < end; last = now) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null) {
                    ActivityController<? extends Activity> from = stack.peek();
                    open(next.intent);
                    if (next.requestCode >= 0 && from != null) resultTo.put(top(), from.get());
                } else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) System.out.println("host: hands on " + next.intent);
            }
            close();
            draw();
            Thread.sleep(20);
        }
    }

    /** Closes the finished activities; one started for a result hands its result to the one that started it. */
    private void close() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (!c.get().isFinishing()) continue;
            boolean wasTop = c == stack.peek();
            stack.remove(c);
            c.pause().stop().destroy();
            ActivityController<? extends Activity> back = wasTop && !stack.isEmpty() && !top().isFinishing() ? stack.peek().restart() : null;
            Activity to = resultTo.remove(c.get());
            if (to != null && !to.isFinishing()) shadowOf(to).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
            if (back != null) back.resume();
        }
    }

    private void open(Intent intent) {
        try {
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : stack) if (!c.get().isFinishing()) c.get().finish();
            }
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().pause().stop();
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("no activity is open");
        return stack.peek().get();
    }

    /** The windows on screen: the resumed activity's, then the dialogs it shows. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (stack.isEmpty()) return windows;
        windows.add(top().getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == top()) windows.add(d.getWindow().getDecorView());
        }
        return windows;
    }

    /** Draws the windows on the screen's frame, dialogs centred, as the screen shows them. */
    private Bitmap draw() {
        if (frame == null) {
            frame = Bitmap.createBitmap(app.getResources().getDisplayMetrics().widthPixels, app.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        }
        frame.eraseColor(0);
        Canvas canvas = new Canvas(frame);
        for (View w : windows()) {
            canvas.save();
            canvas.translate((frame.getWidth() - w.getWidth()) / 2f, (frame.getHeight() - w.getHeight()) / 2f);
            w.draw(canvas);
            canvas.restore();
        }
        return frame;
    }

    /** A shown view with this id name (app or android), else the one showing exactly this text drawn last (on top, as a menu entry over the screen under it); dialogs first. */
    private View find(String idOrText) {
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(idOrText, "id", "android");
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = id != 0 ? windows.get(i).findViewById(id) : null;
            if (found == null) found = withText(windows.get(i), idOrText);
            if (found != null && found.isShown()) return found;
        }
        throw new IllegalArgumentException("nothing on screen is " + idOrText);
    }

    private static View withText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) return view;
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void texts(View view, List<String> into) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
    }

    private void report() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("resumed: none (the app closed)");
            return;
        }
        String name = top().getClass().getSimpleName();
        System.out.println("resumed: " + top().getClass().getName());
        List<String> texts = new ArrayList<>();
        for (View w : windows()) texts(w, texts);
        System.out.println("texts: " + texts);
        if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
