package screens;

import static org.junit.Assert.assertTrue;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import phone.Phone;

/** Starts the real Fruit on the phone stand-in for each test and drives it as a player would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
    protected Phone phone;
    protected Game game;

    @Before
    public void start() {
        phone = new Phone();
        game = phone.game;
    }

    @After
    public void end() {
        phone.end();
    }

    /** Waits until the condition holds, at most the given seconds of the game's time. */
    protected void waitUntil(String what, double seconds, BooleanSupplier condition) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what + " on " + phone.screen(), System.nanoTime() < end);
            phone.waitFor(0.02);
        }
    }

    protected void waitForScreen(String screen, double seconds) {
        waitUntil(screen, seconds, () -> phone.screen().equals(screen));
    }

    /** Runs the call on the render thread, between two frames, and returns its result. */
    protected <T> T onRender(Callable<T> call) {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        waitUntil("the render thread", 5, result::isDone);
        return result.join();
    }

    /** Taps the middle of a world rectangle of the 2D screens. */
    protected void tap(Rectangle rect) {
        tapWorld(rect.x + rect.width / 2, rect.y + rect.height / 2);
    }

    protected void tapWorld(float x, float y) {
        phone.tap(x * Phone.WIDTH / Game.width, Phone.HEIGHT - y * Phone.HEIGHT / Game.height);
    }

    /** Taps a rectangle of the current screen by its field name, once the screen's create has set it. */
    protected void tap(String rect) {
        tap(rect(current(), rect));
    }

    /** A screen's rectangle once its create has set it (a screen shows before its create ends). */
    protected Rectangle rect(Object screen, String name) {
        waitUntil(name, 5, () -> ((Rectangle) get(screen, name)).width > 0);
        return get(screen, name);
    }

    protected Object current() {
        return get(game, "screen");
    }

    /** The menu once its models are loaded and its buttons have slid into place. */
    protected Menu menu() {
        waitUntil("the menu", 20, () -> current() instanceof Menu && game.manager.isFinished()
                && game.menu.particle.getX() == 0 && game.menu.particle.getY() == 0);
        phone.waitFor(0.1);
        return game.menu;
    }

    /** From the menu to the start options, once their buttons have slid into place. */
    protected void startOption() {
        tap("startRect");
        waitUntil("start options", 5, () -> current() instanceof StartOption
                && game.startOption.particle.getX() == 0 && game.startOption.particle.getY() == 0);
        phone.waitFor(0.1);
    }

    /** From the menu into a game of the given mode ("classicModeRect" or "timeModeRect"), once fruits fly. */
    protected GamePlay play(String mode) {
        menu();
        startOption();
        tap(mode);
        waitUntil("fruits", 10, () -> current() instanceof GamePlay && game.startDelta > 3.6f);
        return game.gamePlay;
    }

    protected List<Normal_Fruits> items(GamePlay play) {
        return get(play, "normalFruitList");
    }

    /** Adds an item of the given type at the top of its arc, at the front of the list, after clearing it if asked. */
    protected Normal_Fruits add(GamePlay play, boolean clear, int type, int a, int b) {
        return onRender(() -> {
            if (clear) items(play).clear();
            Normal_Fruits item = new Normal_Fruits(play.assets, type, a, b, 0);
            item.angle = 90; // at the top of its arc, where it hardly moves
            items(play).add(0, item);
            return item;
        });
    }

    /** Taps the item at index 0 until it is gone, and returns it. */
    protected Normal_Fruits smash(GamePlay play, Normal_Fruits item) {
        for (int i = 0; i < 8 && onRender(() -> items(play).contains(item)); i++) tapFruit(play, 0);
        assertTrue("tapped item gone", !onRender(() -> items(play).contains(item)));
        return item;
    }

    /** Taps the fruit at the given index of the list of the game that is played, where it is now. */
    protected void tapFruit(GamePlay play, int index) {
        float[] pixel = onRender(() -> {
            Normal_Fruits fruit = items(play).get(index);
            return pixel(play, fruit.rotation.x / 15f * (fruit.type == 7 || fruit.type == 8 ? 2 : 1), fruit.rotation.y / 400f - 3f);
        });
        phone.tap(pixel[0], pixel[1]);
    }

    /** The pixel where the game's perspective camera shows world (x, y) of the plane of play. */
    protected static float[] pixel(GamePlay play, float x, float y) {
        Vector3 at = ((com.badlogic.gdx.graphics.PerspectiveCamera) get(play, "persCamera")).project(new Vector3(x, y, 0));
        return new float[] {at.x, Phone.HEIGHT - at.y};
    }

    protected int interstitials() {
        return (int) ShadowLog.getLogsForTag("Ads").stream()
                .filter(item -> item.msg.equals("interstitial requested")).count();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T get(Object owner, String name) {
        try {
            return (T) field(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void set(Object owner, String name, Object value) {
        try {
            field(owner.getClass(), name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
