/*
 * Checks the rules behind the game: where a new high score enters each five-slot table, how the
 * name dialog filters and stores names, which items cost or give back a life in classic mode, and
 * how the watches of time mode change the clock. Each table is read through GamePrefs as one
 * string of score and name pairs. Game fields are read and set only on the render thread, and the
 * clock is tracked tick by tick.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telsalor.studio.fruit3D.smasher.R;

import legacy.GamePrefs;

import org.junit.Test;

public class RulesTest extends GameCase {

    /**
     * Joins the five slots as score followed by name, with spaces in between; a fresh classic
     * table reads "0hello 0hello 0hello 0hello 0hello".
     */
    private static String table(boolean classic) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            s.append(classic ? GamePrefs.getScoreClassic(i) : GamePrefs.getScoreTime(i))
                    .append(classic ? GamePrefs.getNameClassic(i) : GamePrefs.getNameTime(i)).append(' ');
        }
        return s.toString().trim();
    }

    private static void score(boolean classic, int score, String name) {
        if (classic) GamePrefs.setScoreClassic(score, name);
        else GamePrefs.setScoreTime(score, name);
    }

    @Test
    public void aNewHighScoreGoesAboveTheFirstLowerOneInBothTables() {
        for (boolean classic : new boolean[] {true, false}) {
            for (int i = 0; i < 5; i++) {
                // Seeds scores 50, 40, 30, 20 and 10 with the names a to e, written straight to
                // the preferences and flushed before any new score is entered.
                GamePrefs.prefs.putInteger((classic ? GamePrefs.score_prefsClassic : GamePrefs.score_prefsTime)[i], 50 - 10 * i);
                GamePrefs.prefs.putString((classic ? GamePrefs.nameClassic : GamePrefs.nameTime)[i], "abcde".substring(i, i + 1));
            }
            GamePrefs.prefs.flush();
            score(classic, 35, "x");
            // 35 goes above the first lower score, 30, so c and d move down one slot and e, the
            // last, drops out.
            assertEquals("50a 40b 35x 30c 20d", table(classic));
            score(classic, 30, "y");
            // 30 ties c; it goes above the first strictly lower score, 20, so an equal score stays
            // below the older one.
            assertEquals("50a 40b 35x 30c 30y", table(classic));
            score(classic, 30, "z");
            score(classic, 5, "w");
            // With no score lower than 30 left, both 30 and 5 are dropped and the table is
            // unchanged.
            assertEquals("50a 40b 35x 30c 30y", table(classic));
        }
    }

    private EditText nameDialog(boolean classic, int score) {
        phone.fruit.enterName(classic, score);
        waitUntil("the name dialog", 5, () -> phone.dialog() != null && phone.dialog().isShowing()
                && phone.dialog().findViewById(R.id.editName) != null);
        return phone.dialog().findViewById(R.id.editName);
    }

    @Test
    public void theNameDialogKeepsUpToEightTypedLettersAndStoresNonameWhenEmptyOrCancelled() {
        EditText field = nameDialog(true, 500);
        // Typed key by key, only the digit is dropped and the letters remain.
        phone.type("ab1c");
        assertEquals("abc", field.getText().toString());
        // Text inserted in one piece that holds a non-letter is rejected as a whole, so not even
        // the letters x and y get in.
        field.getText().append("xy1");
        assertEquals("abc", field.getText().toString());
        phone.type("defghijk");
        // Typing stops taking letters at eight, so "abc" plus "defghijk" keeps "abcdefgh".
        assertEquals("abcdefgh", field.getText().toString());
        phone.press("Submit");
        assertEquals("500abcdefgh 0hello 0hello 0hello 0hello", table(true));

        nameDialog(false, 300);
        phone.press("Submit");
        // Submitting an empty field stores the name NONAME.
        assertEquals("300NONAME 0hi 0hi 0hi 0hi", table(false));

        nameDialog(true, 400);
        phone.type("zz");
        phone.press("cancel");
        // Cancel also stores the score, again under NONAME, and the typed letters are lost.
        assertEquals("500abcdefgh 400NONAME 0hello 0hello 0hello", table(true));
    }

    private int lives(GamePlay play) {
        // fruitCounter counts lives lost, so a higher value means fewer lives left.
        return onRender(() -> get(play, "fruitCounter"));
    }

    @Test
    public void classicKnivesCostALifeHeartsGiveOneBackAndOnlyFruitsFallingOffCostOne() {
        GamePlay play = play("classicModeRect");
        // The later waits for an empty list count on no other item joining it, so these three
        // fields are set far out of range first.
        onRender(() -> {
            set(play, "timeGenerate", 1e9f);
            set(play, "addTime", -1e9f);
            set(play, "addHeartTime", -1e9f);
            return null;
        });
        int lost = lives(play);
        // Smashing type 9 adds one lost life and turns on isKnife and isSetBatcher; smashing type
        // 10 then takes that life back.
        smash(play, add(play, true, 9, 20, 1600));
        assertEquals(lost + 1, lives(play));
        assertTrue(onRender(() -> (boolean) get(play, "isKnife") && (boolean) get(play, "isSetBatcher")));
        smash(play, add(play, true, 10, 20, 1600));
        assertEquals(lost, lives(play));

        add(play, true, 9, 10, 1200);
        add(play, false, 10, 30, 1200);
        waitUntil("knife and heart fall off", 15, () -> onRender(() -> items(play).isEmpty()));
        // Types 9 and 10 falling off cost nothing, while the plain type 3 falling off costs one
        // life.
        assertEquals(lost, lives(play));
        add(play, true, 3, 20, 1200);
        waitUntil("the fruit falls off", 15, () -> onRender(() -> items(play).isEmpty()));
        assertEquals(lost + 1, lives(play));
    }

    /**
     * Returns the time left and the pending change: 1 when isAddtime is set, -1 when isSubTime is
     * set, and 0 otherwise.
     */
    private int[] clock(GamePlay play) {
        return onRender(() -> new int[] {get(play, "timeLeft"),
                (boolean) get(play, "isAddtime") ? 1 : (boolean) get(play, "isSubTime") ? -1 : 0});
    }

    /** Waits for the next tick and returns the time it shows. */
    private int tick(GamePlay play, int from) {
        // Polls until the clock shows a value other than from; a change of any size counts as one
        // tick.
        waitUntil("a tick", 5, () -> clock(play)[0] != from);
        return clock(play)[0];
    }

    @Test
    public void timeWatchesAddOrTakeFiveOnTheNextTickOtherwiseTheClockTicksBySeconds() {
        GamePlay play = play("timeModeRect");
        onRender(() -> {
            set(play, "addTime", -1e9f);
            return null;
        });
        // The test first waits for a tick, so that the next measured interval covers one whole
        // tick, which must last between 0.8 and 2 s.
        int t = tick(play, clock(play)[0]);
        long start = System.nanoTime();
        assertEquals(t - 1, tick(play, t));
        double seconds = (System.nanoTime() - start) / 1e9;
        assertTrue(seconds + " s", seconds > 0.8 && seconds < 2);
        for (int type : new int[] {7, 8}) {
            // Each watch is smashed just after a tick, so that the flag it sets is still pending
            // when it is read.
            tick(play, clock(play)[0]);
            smash(play, add(play, false, type, 20, 1600));
            int[] now = clock(play);
            assertEquals(type == 7 ? 1 : -1, now[1]);
            // The next tick applies both the second and the watch: from 30, type 7 shows 34 and
            // type 8 shows 24; the flag is cleared afterwards.
            assertEquals(now[0] - 1 + (type == 7 ? 5 : -5), tick(play, now[0]));
            assertEquals(0, clock(play)[1]);
        }
    }
}
