// Phone stand-in: the device parts that Robolectric lacks (GPU, GLSurfaceView's render thread,
// touchscreen and keys, media decoder, network switch) around the real Fruit activity. The start
// command (Play) and the tests drive the game through it; all it reports is read from the running app.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import base.Game;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.telsalor.studio.fruit3D.smasher.Fruit;

import screens.Menu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Fruit on an 800x480 landscape screen, rendered about 60 times a second on its own thread. */
public class Phone {
    public static final int WIDTH = 800, HEIGHT = 480;

    public final ActivityController<Fruit> controller;
    public final Fruit fruit;
    public final Game game;
    private final AndroidGraphics graphics;
    private final Thread renderThread;
    private volatile boolean running = true;
    private volatile Throwable failure;
    private long clock = System.nanoTime();
    private Dialog lastDialog;
    private Toast lastToast;
    private int lastVisibility = -1, adLogs;
    private int ids;

    public Phone() {
        // Every media source reads as 4000 ms long with no preparation delay, whatever the file
        // holds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        controller = Robolectric.buildActivity(Fruit.class).setup();
        fruit = controller.get();
        graphics = (AndroidGraphics) fruit.getGraphics();
        game = (Game) fruit.getApplicationListener();
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLConfig[] config = new EGLConfig[1];
        egl.eglChooseConfig(egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY), null, config, 1, new int[1]);
        GL10 gl = (GL10) egl.eglGetCurrentContext().getGL();
        CountDownLatch created = new CountDownLatch(1);
        // Unlike GLSurfaceView's thread, frames are paced by a fixed 16 ms sleep with no vsync.
        // The surface is created once at 800x480 and is never recreated on pause or resume.
        renderThread = new Thread(() -> {
            try {
                graphics.onSurfaceCreated(gl, config[0]);
                // The do-nothing GPU takes the place of whatever GL20 onSurfaceCreated set, so
                // every later libGDX GL call reaches answer and no driver.
                graphics.setGL20(gpu());
                graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
                created.countDown();
                while (running) {
                    graphics.onDrawFrame(gl);
                    Thread.sleep(16);
                }
            } catch (Throwable t) {
                // The error is kept so that check rethrows it on the thread that drives the phone;
                // counting down here keeps the constructor from waiting forever.
                failure = t;
                created.countDown();
            }
        }, "GLThread");
        renderThread.start();
        try {
            created.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        waitFor(0.1);
    }

    /** A GPU that does nothing: shaders compile, programs link, ids are handed out. */
    private GL20 gpu() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> answer(method, args));
    }

    /**
     * Unlike a driver, each glGen or glCreate call takes the next number from one counter shared
     * by all object kinds, starting at 1. Compile and link status read 1 and other shader or
     * program queries read 0. glGetIntegerv answers 4096 for any parameter, and every other call
     * draws nothing and returns false, 0, 0f, an empty string or null. The method is synchronized
     * because the render thread calls it.
     */
    private synchronized Object answer(Method method, Object[] args) {
        String name = method.getName();
        if (name.startsWith("glGen") || name.startsWith("glCreate")) {
            if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                IntBuffer buffer = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ++ids);
                return null;
            }
            return ++ids;
        }
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            int pname = (Integer) args[1];
            ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
        } else if (name.equals("glGetIntegerv")) {
            ((IntBuffer) args[1]).put(0, 4096);
        }
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == String.class) return "";
        return null;
    }

    /** Runs one command of the start's input and tells what then shows. */
    public String command(String line) {
        String[] word = line.trim().split("\\s+", 2);
        String arg = word.length > 1 ? word[1] : "";
        switch (word[0]) {
            case "tap": {
                String[] xy = arg.split("\\s+");
                tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                break;
            }
            case "back": back(); break;
            case "wait": waitFor(Double.parseDouble(arg)); break;
            case "type": type(arg); break;
            case "press": press(arg); break;
            case "wifi": wifi(arg.equals("on")); break;
            case "pause": pause(); break;
            case "resume": resume(); break;
            default: return "unknown command: " + line;
        }
        return screen() + news();
    }

    /** A touch at pixel (x, y) of the screen, y from the top. */
    public void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        waitFor(0.08);
        touch(down, MotionEvent.ACTION_UP, x, y);
        waitFor(0.05);
    }

    private void touch(long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    public void back() {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(0.08);
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(0.05);
    }

    /** Lets the given seconds pass while the main looper runs what is posted to it. */
    public void waitFor(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        do {
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clock));
            clock = now;
            check();
            if (now < end) sleep();
        } while (System.nanoTime() < end);
        check();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private void check() {
        if (failure != null) throw new AssertionError("the game failed on its render thread", failure);
    }

    /** Types text, a key at a time, into the text field of the dialog that shows. */
    public void type(String text) {
        EditText field = find(dialog().getWindow().getDecorView(), EditText.class);
        // Characters go straight into the field's text one append at a time, with no key events or
        // input method as a real keyboard would send.
        for (char c : text.toCharArray()) field.getText().append(String.valueOf(c));
        waitFor(0.05);
    }

    /** Presses the button of the dialog that shows with the given id name. */
    public void press(String id) {
        dialog().findViewById(fruit.getResources().getIdentifier(id, "id", fruit.getPackageName())).performClick();
        waitFor(0.05);
    }

    public Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void wifi(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) fruit.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Off means no active network at all, rather than a disconnected Wi-Fi network.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The app goes to the background; libGDX waits here until the render thread has paused the game. */
    public void pause() {
        controller.pause();
        waitFor(0.1);
    }

    public void resume() {
        controller.resume();
        waitFor(0.1);
    }

    /** The class of the game's current screen, and "pause" or "exit" while the pause overlay or the menu's exit panel is up. */
    public String screen() {
        Object screen = field(game, "screen");
        return screen.getClass().getSimpleName() + (game.pause.isPause ? " pause" : "")
                + (screen instanceof Menu && (Boolean) field(screen, "isExitScreen") ? " exit" : "");
    }

    /** The banner ad's view. */
    public View banner() {
        return (View) field(fruit, "adView");
    }

    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the Android side shows that it did not show at the last call. */
    public String news() {
        StringBuilder news = new StringBuilder();
        Dialog dialog = dialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            news.append(" | dialog: ").append(shadowOf(dialog).getTitle());
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            news.append(" | toast: ").append(ShadowToast.getTextOfLatestToast());
        }
        for (Intent intent; (intent = shadowOf(fruit).getNextStartedActivity()) != null; ) {
            news.append(" | activity: ").append(intent.getAction()).append(' ').append(intent.getData());
        }
        int visibility = banner().getVisibility();
        if (visibility != lastVisibility) {
            lastVisibility = visibility;
            news.append(" | banner ").append(visibility == View.VISIBLE ? "shown" : "hidden");
        }
        List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("Ads");
        for (; adLogs < ads.size(); adLogs++) news.append(" | ad: ").append(ads.get(adLogs).msg);
        return news.toString();
    }

    /** Ends the app: the render thread stops. */
    public void end() {
        running = false;
        try {
            renderThread.join(2000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
