/*
 * Drives whole rounds of play through GameCase: the path from start options into a game, smashing
 * fruits by tapping where the perspective camera shows them, losing lives or time until the
 * game-over screen, and the pause panel's buttons. Items are added, and the game's lists are read,
 * only on the render thread through onRender, so a test never sees a list while a frame changes
 * it. Scores are checked as sums of 100 for each fruit smashed.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.math.Rectangle;

import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import legacy.GamePrefs;

import org.junit.Test;

public class GamePlayTest extends GameCase {

    @Test
    public void startOptionsGoBackToANewMenuOrIntoAGameAfterTheLoadingOverlay() {
        // The menu instance is kept so the check below can show that going back builds a new menu
        // rather than reusing this one.
        Menu first = menu();
        startOption();
        // Interstitial requests are counted from the log, so each check compares with the count
        // taken before the action.
        int ads = interstitials();
        tap("backRect");
        waitForScreen("Menu", 5);
        assertNotSame(first, game.menu);
        assertSame(game.menu, current());
        waitUntil("an interstitial", 2, () -> interstitials() == ads + 1);
        menu();
        startOption();
        tap("classicModeRect");
        waitForScreen("GamePlay", 5);
        GamePlay play = game.gamePlay;
        assertSame(play, current());
        assertTrue(game.startOption.isClassicMode && !game.startOption.isTimeMode);
        assertFalse(get(play, "isLoad"));
        waitUntil("the end of the loading overlay", 10, () -> get(play, "isLoad"));
        // Until startDelta passes about 3.5 s the loading overlay holds back every fruit, so the
        // list must still be empty here.
        assertTrue(game.startDelta < 3.5f && list(play, "normalFruitList").isEmpty());
        waitUntil("fruits", 10, () -> !list(play, "normalFruitList").isEmpty());
        assertTrue(game.startDelta > 3.5f);
    }

    @Test
    public void classicTapsSmashFruitsAndThreeFallenFruitsEndTheGame() {
        GamePlay play = play("classicModeRect");
        float[] top = onRender(() -> {
            for (int i = 0; i < 2; i++) {
                Normal_Fruits fruit = new Normal_Fruits(play.assets, i * 2, 0, 2000, 0); // a watermelon and a pear
                fruit.angle = 90; // at the top of its arc, world (0, 2), where it hardly moves
                ((List<Normal_Fruits>) get(play, "normalFruitList")).add(fruit);
            }
            // Both items sit at world (0, 2), so this one pixel lies over both fruits.
            return pixel(play, 0, 2);
        });
        phone.tap(top[0], top[1]);
        waitUntil("the tap", 2, () -> play.score > 0);
        // Two fruits under one tap score 100 each, 200 in all; the later single fruit raises it to
        // 300, which confirms 100 for each.
        assertEquals(200, play.score);
        assertEquals(2, play.comboCounter);
        // The combo counter of 2 from that tap turns into one combo, a moment later.
        waitUntil("a combo", 2, () -> play.gameCombo == 1);
        // The pieces count as flying apart once each of the two smashed fruits has more than one
        // position and every position is set.
        waitUntil("the pieces flying apart", 2, () -> this.<Smashed_Fruits>list(play, "smashedFruitList").stream()
                .filter(smashed -> smashed.positions.length > 1 && Arrays.stream(smashed.positions).allMatch(Objects::nonNull)).count() == 2);
        onRender(() -> {
            for (int type = 0; type < 7; type++) {
                Smashed_Fruits smashed = new Smashed_Fruits(type, new Vector3(), play.assets);
                assertFalse(smashed.instances.isEmpty());
                // Smashed types 2 and 4 are built without an effect, and types 0, 1, 3, 5 and 6
                // are built with one.
                assertEquals(type != 2 && type != 4, smashed.effect != null);
                if (type == 1) assertEquals("[berry, leaf]", smashed.instances.stream().map(i -> i.nodes.first().id).collect(Collectors.toList()).toString());
            }
            return null;
        });
        Normal_Fruits hit = smash(play, add(play, true, 5, 0, 2000));
        assertEquals(300, play.score);
        assertFalse(list(play, "normalFruitList").contains(hit));
        // The pieces start from the very Vector3 the fruit held, which is why the check uses ==
        // and not equals.
        assertTrue(this.<Smashed_Fruits>list(play, "smashedFruitList").stream().anyMatch(s -> s.jump == hit.pos));
        int ads = interstitials();
        // With no further taps every fruit falls; gameOverBool turns on while the screen still
        // reads GamePlay, and GameOver follows later.
        waitUntil("three lost lives", 40, () -> get(play, "gameOverBool"));
        assertEquals("GamePlay", phone.screen());
        assertTrue((int) get(play, "fruitCounter") >= 3);
        waitForScreen("GameOver", 10);
        waitUntil("an interstitial", 2, () -> interstitials() == ads + 1);
    }

    @Test
    public void timeCountsDownScoresTapsAndEndsWhenTimeRunsOut() {
        GamePlay play = play("timeModeRect");
        assertTrue(game.startOption.isTimeMode && !game.startOption.isClassicMode);
        int left = get(play, "timeLeft");
        // A round in this mode starts with more than 40 on its clock, so it will not run out while
        // the test acts.
        assertTrue(left > 40);
        waitUntil("the clock", 3, () -> (int) get(play, "timeLeft") < left);
        add(play, true, 5, 0, 2000);
        add(play, false, 3, 0, 2000); // an orange and a cherry under one tap
        tapFruit(play, 0);
        waitUntil("the tap", 2, () -> play.score > 0);
        assertEquals(200, play.score);
        onRender(() -> {
            set(play, "timeLeft", 2);
            return null;
        });
        waitUntil("time out", 6, () -> get(play, "timeOutBool"));
        assertEquals("GamePlay", phone.screen());
        waitForScreen("GameOver", 10);
        // Replay must build a new GamePlay while keeping the time mode chosen before.
        tap(rect(current(), "replayRect"));
        waitForScreen("GamePlay", 5);
        assertNotSame(play, game.gamePlay);
        assertTrue(game.startOption.isTimeMode);
    }

    @Test
    public void pauseResumesReplaysQuitsAndSwitchesMusicAndSound() {
        GamePlay play = play("classicModeRect");
        waitUntil("two fruits", 5, () -> list(play, "normalFruitList").size() > 1);
        tap((Rectangle) get(play, "pauseRect"));
        waitForScreen("GamePlay pause", 2);
        // The angles of the flying fruits are joined into one string, so that any movement at all
        // changes it.
        String frozen = angles(play);
        phone.waitFor(0.2);
        assertEquals(frozen, angles(play));
        tap((Rectangle) get(game.pause, "musicRect"));
        assertFalse(GamePrefs.getMusicStatus());
        waitUntil("music off", 2, () -> !SoundAssets.bgMusic.isPlaying());
        tap((Rectangle) get(game.pause, "musicRect"));
        assertTrue(GamePrefs.getMusicStatus());
        waitUntil("music on", 2, () -> SoundAssets.bgMusic.isPlaying());
        tap((Rectangle) get(game.pause, "volumeRect"));
        assertFalse(GamePrefs.getSoundStatus());
        tap((Rectangle) get(game.pause, "volumeRect"));
        assertTrue(GamePrefs.getSoundStatus());
        tap((Rectangle) get(game.pause, "resumeRect"));
        waitForScreen("GamePlay", 2);
        waitUntil("fruits moving", 2, () -> !angles(play).equals(frozen));
        // The back key during play opens the same pause panel as the pause button.
        phone.back();
        waitForScreen("GamePlay pause", 2);
        tap((Rectangle) get(game.pause, "replayRect"));
        waitForScreen("GamePlay", 2);
        assertNotSame(play, game.gamePlay);
        assertTrue(game.startOption.isClassicMode);
        tap(rect(game.gamePlay, "pauseRect"));
        waitForScreen("GamePlay pause", 2);
        tap((Rectangle) get(game.pause, "quitRect"));
        waitForScreen("StartOption", 5);
    }

    @Test
    public void gameOverCountsUpAsksANameForAHighScoreAndLeadsToStartOptions() {
        GamePlay play = play("classicModeRect");
        smash(play, add(play, true, 5, 0, 2000));
        // Setting a combo of 2 gives the game-over count-up a second number to reach besides the
        // score.
        onRender(() -> play.gameCombo = 2);
        waitForScreen("GameOver", 40);
        GameOver over = (GameOver) current();
        Rectangle menu = rect(over, "menuRect");
        assertEquals(play.score, (int) get(over, "gameScore"));
        waitUntil("the count-up", 10, () -> (int) get(over, "displayedScore") == play.score
                && (int) get(over, "displayedCombo") == 2);
        waitUntil("the name dialog", 5, () -> phone.dialog() != null && phone.dialog().isShowing());
        assertEquals("FRUIT SMASHER", shadowOf(phone.dialog()).getTitle());
        phone.type("Ann");
        phone.press("Submit");
        assertFalse(phone.dialog().isShowing());
        // The score goes to slot 0, since every slot of a fresh table holds a score of 0.
        assertEquals("Ann", GamePrefs.getNameClassic(0));
        assertEquals(play.score, GamePrefs.getScoreClassic(0));
        tap(menu);
        waitForScreen("StartOption", 5);
    }

    /**
     * The list is copied on the render thread, so callers iterate over a snapshot that no frame
     * can change.
     */
    private <T> List<T> list(GamePlay play, String name) {
        return onRender(() -> new ArrayList<>((List<T>) get(play, name)));
    }

    private String angles(GamePlay play) {
        return this.<Normal_Fruits>list(play, "normalFruitList").stream().map(f -> f.angle).collect(Collectors.toList()).toString();
    }
}
