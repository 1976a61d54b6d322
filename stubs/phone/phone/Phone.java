// Stand-in for the phone: runs the app in Robolectric from the manifest's launcher, follows every started
// activity, prints the visible texts and writes a screenshot after each typed step.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Steps, one per line (from -Dsteps="a; b", the file -DstepsFile=F, or stdin):
 * tap ID|TEXT, longtap ID|TEXT, type ID TEXT, seek ID N, swipe up|down, back, wait MS, restart,
 * push JSON (a push message, opened),
 * server expire USER (the account's token runs out), server feedback USER N (unread feedback answers),
 * ble off|on|show MAC|hide MAC (Bluetooth and the simulated devices).
 * Not named *Test: surefire does not run it; AppLauncher does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Phone.BackKey.class)
public class Phone {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final File shots = new File(System.getProperty("app.shots", "target/phone"));
    private int stepNo;

    @Test
    public void run() throws Exception {
        BleRadio.install();
        restart();
        show("start");
        for (String step : steps()) {
            step = step.trim();
            if (step.isEmpty() || step.startsWith("#")) continue;
            int toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
            step(step);
            show(step);
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (Toast t : shown.subList(toasts, shown.size())) {
                System.out.println("=== toast: " + ReflectionHelpers.getField(Shadow.extract(t), "text"));
            }
        }
    }

    private List<String> steps() throws Exception {
        String inline = System.getProperty("steps", "");
        if (!inline.isBlank()) return Arrays.asList(inline.split(";"));
        String file = System.getProperty("stepsFile", "");
        if (!file.isBlank()) return Files.readAllLines(Paths.get(file));
        List<String> lines = new ArrayList<>();
        if (System.in.available() > 0) {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String l; (l = in.readLine()) != null; ) lines.add(l);
        }
        return lines;
    }

    private void step(String step) throws Exception {
        String[] w = step.split("\\s+", 3);
        String arg = step.contains(" ") ? step.substring(step.indexOf(' ') + 1).trim() : "";
        switch (w[0]) {
            case "tap": click(find(arg), false); break;
            case "longtap": click(find(arg), true); break;
            case "type":
                View field = find(w[1]);
                // The field gets the whole text in one setText, so its text watchers hear one
                // change, where typing on a phone changes it as each character goes in.
                if (field != null) ((EditText) field).setText(w.length > 2 ? w[2] : "");
                break;
            case "back":
                Dialog d = topDialog();
                // This calls the dialog's onBackPressed directly, whereas a phone's back key
                // reaches the dialog through dispatchKeyEvent, so a key listener set on the dialog
                // never sees the key here.
                if (d != null) d.onBackPressed();
                else {  // the back key, as a phone sends it: onKeyDown first, then onBackPressed
                    top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                    top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                }
                break;
            case "seek": seek((AbsSeekBar) find(w[1]), Integer.parseInt(w[2])); break;
            case "swipe": swipe(w[1].equals("up")); break;
            case "wait": waitMs(Long.parseLong(arg)); break;
            case "restart": restart(); break;
            case "push": zalvotia.net.ailipushlibrary.AliPushUtils.getInstance().deliver("Push", arg, true); break;
            case "server":
                if (w[1].equals("expire")) standin.appserver.AppServer.get().expireToken(w[2]);
                else standin.appserver.AppServer.get().setFeedbackCount(w[2].split(" ")[0], Integer.parseInt(w[2].split(" ")[1]));
                break;
            case "ble": BleRadio.step(arg); break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
    }

    /** A finger put down on the bar where it reads n and lifted there: the app's listeners hear a user's touch. */
    private static void seek(AbsSeekBar bar, int n) {
        if (bar == null) return;
        int left = bar.getPaddingLeft(), width = bar.getWidth() - left - bar.getPaddingRight();
        float x = left + width * (n - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
        float y = bar.getHeight() / 2f;
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A slow finger drag over the scrolling view on screen, about a page: up shows what lies below. */
    private void swipe(boolean up) {
        View root = root();
        View list = findShown(root, v -> v.canScrollVertically(up ? 1 : -1));
        if (list == null) throw new IllegalArgumentException("nothing on screen scrolls " + (up ? "up" : "down"));
        int[] xy = new int[2];
        list.getLocationInWindow(xy);
        float x = xy[0] + list.getWidth() / 2f, top = xy[1] + list.getHeight() * 0.1f, bottom = xy[1] + list.getHeight() * 0.9f;
        float from = up ? bottom : top, to = up ? top : bottom;
        long t = 0;
        root.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, t += 50, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 20, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(0, t += 500, MotionEvent.ACTION_UP, x, to, 0));
    }

    /**
     * The back key on a screen that does not handle it: as on a phone, the screen's own finish() ends it
     * (Robolectric's shadow would only mark it finished).
     */
    @Implements(Activity.class)
    public static class BackKey extends ShadowActivity {
        @Implementation
        @Override
        protected void onBackPressed() {
            realActivity.finish();
        }
    }

    private void restart() {
        // Unlike an app killed and launched again on a phone, the process goes on: the same
        // Application object stays, and static fields, such as the in-memory server and the push
        // helper, keep their values.
        for (int i = stack.size() - 1; i >= 0; i--) destroy(stack.remove(i));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        settle();
    }

    /** Advances the app's clock by ms in step with the wall clock (which the app also reads), letting background threads run. */
    private void waitMs(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
        }
    }

    private void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
    }

    /** Starts what the app started and drops what it finished. */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) start(i);
        for (Activity a : stack.isEmpty() ? List.<Activity>of() : List.of(top())) {
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null) start(i);
        }
        boolean popped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                destroy(stack.remove(i));
                popped = true;
            }
        }
        if (popped && !stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
            if (!c.get().isFinishing()) c.restart().resume();
        }
        if (popped && stack.isEmpty()) System.out.println("=== the app has closed");
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        Class<? extends Activity> cls;
        try {
            // Implicit intents and choosers have no component and end here too: unlike a phone, no
            // activity is looked up by action or type, even one of the app's own.
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (Exception | LinkageError e) {
            System.out.println("=== started, not in the app: " + intent + " " + intent.getData() + " " + intent.getExtras());
            return;
        }
        int mode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (Exception ignored) {
        }
        // singleInstance is started like a standard launch and FLAG_ACTIVITY_NEW_TASK is not
        // looked at, so every screen goes onto this one stack, where a phone can keep such screens
        // in a task of their own.
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || mode == ActivityInfo.LAUNCH_SINGLE_TASK;
        if (clearTask) for (int i = stack.size() - 1; i >= 0; i--) destroy(stack.remove(i));
        for (int i = 0; i < stack.size() && clearTop; i++) {
            if (stack.get(i).get().getClass() == cls) {
                while (stack.size() > i + 1) destroy(stack.remove(stack.size() - 1));
                // The screen found is always reused through onNewIntent, whereas a phone, for
                // FLAG_ACTIVITY_CLEAR_TOP with the standard launch mode and no
                // FLAG_ACTIVITY_SINGLE_TOP, finishes that screen and creates a new one.
                stack.get(i).newIntent(intent).restart().resume();
                return;
            }
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> prev = stack.get(stack.size() - 1);
            if (mode == ActivityInfo.LAUNCH_SINGLE_TOP && prev.get().getClass() == cls) {
                prev.newIntent(intent);
                return;
            }
            // The old screen is paused and stopped before the new one is created, whereas a phone
            // pauses it, brings the new screen up, and only then stops it.
            if (!prev.get().isFinishing()) prev.pause().stop();
        }
        System.out.println("=== start " + cls.getName() + " " + (intent.getExtras() == null ? "" : intent.getExtras()));
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    private static void destroy(ActivityController<? extends Activity> c) {
        try {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        } catch (RuntimeException e) {
            System.out.println("=== " + c.get().getClass().getSimpleName() + " closing: " + e);
        }
    }

    private Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("no screen is open");
        return stack.get(stack.size() - 1).get();
    }

    /** The newest dialog showing over the top screen. */
    private Dialog topDialog() {
        if (stack.isEmpty()) return null;
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && owner(d.getContext()) == top()) return d;
        }
        return null;
    }

    private static Activity owner(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private View root() {
        Dialog d = topDialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /**
     * A view by id name (the one on screen, else the first), else the visible text view whose text is or
     * contains the given text. null when it lies under the top dialog: the touch lands outside the dialog.
     */
    private View find(String what) {
        View root = root();
        View v = find(root, what);
        Dialog d = topDialog();
        if (v == null && d != null && find(top().getWindow().getDecorView(), what) != null) {
            d.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
            System.out.println(d.isShowing() ? "=== the dialog holds the touch" : "=== the touch outside the dialog closed it");
            return null;
        }
        if (v == null) throw new IllegalArgumentException("nothing on screen is " + what);
        v.setTag(Phone.class.hashCode(), what);
        return v;
    }

    private static View find(View root, String what) {
        int id = root.getResources().getIdentifier(what, "id", root.getContext().getPackageName());
        View v = id != 0 ? findShown(root, c -> c.getId() == id) : null;
        if (v == null && id != 0) v = root.findViewById(id);
        return v != null ? v : findShown(root, c -> c instanceof TextView && ((TextView) c).getText().toString().contains(what));
    }

    /** Shown and inside the window: a pager's other pages are left out. */
    private static boolean onScreen(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        View root = v.getRootView();
        return xy[0] < root.getWidth() && xy[0] + v.getWidth() > 0 && xy[1] < root.getHeight() && xy[1] + v.getHeight() > 0;
    }

    private static View findShown(View v, Predicate<View> match) {
        if (!onScreen(v)) return null;
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findShown(g.getChildAt(i), match);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the link span holding the text if there is one, else the view (or what a touch on it reaches). */
    private static void click(View v, boolean longClick) {
        if (v == null) return;
        String what = (String) v.getTag(Phone.class.hashCode());
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned s = (Spanned) ((TextView) v).getText();
            for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().contains(what)) {
                    span.onClick(v);
                    return;
                }
            }
        }
        View c = v;
        if (!takes(c, longClick)) {  // the touch goes on to what lies under it
            int[] xy = new int[2];
            v.getLocationOnScreen(xy);
            View h = hit(v.getRootView(), xy[0] + v.getWidth() / 2, xy[1] + v.getHeight() / 2, longClick);
            if (h != null) c = h;
        }
        while (!takes(c, longClick) && c.getParent() instanceof View) {
            c = (View) c.getParent();
        }
        // performClick runs the listeners without any touch events, so touch listeners and the
        // press feedback that a finger on a phone would set off are skipped.
        if (longClick) c.performLongClick(); else c.performClick();
    }

    private static boolean takes(View v, boolean longClick) {
        return longClick ? v.isLongClickable() : v.isClickable();
    }

    /** The view a touch at x, y reaches: children before their parent, the last drawn first, as Android hands it on. */
    private static View hit(View v, int x, int y, boolean longClick) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        if (v.getVisibility() != View.VISIBLE || x < xy[0] || y < xy[1] || x >= xy[0] + v.getWidth() || y >= xy[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View h = hit(g.getChildAt(i), x, y, longClick);
                if (h != null) return h;
            }
        }
        return takes(v, longClick) ? v : null;
    }

    private void show(String step) throws Exception {
        System.out.println("=== step " + stepNo + ": " + step);
        if (stack.isEmpty()) {
            stepNo++;
            return;
        }
        Activity a = top();
        System.out.println("=== " + a.getClass().getName() + " is showing:");
        dump(a.getWindow().getDecorView(), "  ");
        Dialog d = topDialog();
        if (d != null) {
            System.out.println("=== dialog:");
            dump(d.getWindow().getDecorView(), "  ");
        }
        File png = new File(shots, String.format("step-%02d.png", stepNo++));
        // With a dialog showing, only the dialog's window is drawn, whereas a screenshot on a
        // phone shows the dialog over the screen behind it.
        capture(d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView(), png);
        System.out.println("=== screenshot: " + png.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        if (!onScreen(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() <= 0 ? "" : " #" + name(v);
            System.out.println(indent + v.getClass().getSimpleName() + id + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }

    private static void capture(View root, File out) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        root.draw(new Canvas(bmp));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
