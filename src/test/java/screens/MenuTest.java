/*
 * Checks the menu and what it opens: the start-up state of preferences, sounds and the banner, the
 * loading of every model, the settings panel, the share, rate, more-apps, help and high-score
 * buttons, the exit panel and dialog, the app going to the background, and the ad calls. Taps go
 * through GameCase by the name of a rectangle field on the current screen, and each wait allows a
 * few seconds because the game runs on its own render thread. Interstitial requests are counted
 * from the "Ads" log tag before an action and compared afterwards.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import base.FRUITS;
import base.Game;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g3d.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import legacy.GamePrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends GameCase {
    /**
     * The toast text that share and rate show when wifi is off, matched in full.
     */
    private static final String NO_NETWORK = "Please enable wifi or data from settings";


    @Test
    public void startOpensTheGameViewUnderTheBannerAndPlaysMusic() {
        // The banner and the game's GL view must share one parent, so that the banner is placed
        // within the same layout as the game.
        assertSame(phone.banner().getParent(), ((AndroidGraphics) phone.fruit.getGraphics()).getView().getParent());
        assertEquals(2, interstitials()); // one loading at start, one asked by the score display built in create
        // A fresh install holds score 0 in every slot, with "hello" as the default classic name
        // and "hi" as the default time name.
        assertEquals(0, GamePrefs.getScoreClassic(4));
        assertEquals("hello", GamePrefs.getNameClassic(0));
        assertEquals("hi", GamePrefs.getNameTime(0));
        assertTrue(GamePrefs.getMusicStatus() && GamePrefs.getSoundStatus());
        assertNotNull(SoundAssets.click);
        assertNotNull(SoundAssets.ouch);
        assertNotNull(SoundAssets.burst);
        assertNotNull(game.font);
        waitUntil("music", 2, () -> SoundAssets.bgMusic.isPlaying());
    }

    @Test
    public void loadingScreenShowsUntilTheModelsAreLoadedThenTheMenuWithBanner() {
        // These loading-screen regions are set on the game before the models finish loading, so
        // they must be there before menu() waits.
        for (String region : new String[] {"bg", "dot", "tip", "loading"}) assertNotNull(region, get(game, region));
        menu();
        // Each model file is checked under the "assets/" prefix that the manager loads it from.
        for (String name : FRUITS.FILES_MODEL_FRUITS) assertTrue(game.manager.isLoaded("assets/" + name, Model.class));
        for (String name : FRUITS.FILES_MODEL_SMASHED_FRUITS) {
            assertTrue(game.manager.isLoaded("assets/smashedfruits/" + name, Model.class));
        }
        assertEquals(View.VISIBLE, phone.banner().getVisibility());
    }

    @Test
    public void settingsPanelSwitchesMusicAndSound() {
        Menu menu = menu();
        tap("musicRect");
        tap("volumeRect");
        assertTrue(GamePrefs.getMusicStatus() && GamePrefs.getSoundStatus()); // no icons while the panel is closed
        tap("settingRect");
        waitUntil("the settings panel", 2, () -> menu.isSetting);
        tap("musicRect");
        waitUntil("music off", 2, () -> !GamePrefs.getMusicStatus() && !SoundAssets.bgMusic.isPlaying());
        tap("musicRect");
        waitUntil("music on", 2, () -> GamePrefs.getMusicStatus() && SoundAssets.bgMusic.isPlaying());
        tap("volumeRect");
        waitUntil("sound off", 2, () -> !GamePrefs.getSoundStatus() && !Game.isSoundOn);
        tap("volumeRect");
        waitUntil("sound on", 2, () -> GamePrefs.getSoundStatus() && Game.isSoundOn);
        tap("settingRect");
        waitUntil("the panel closed", 2, () -> !menu.isSetting);
    }

    @Test
    public void shareOffersTheStoreLinkWithANetworkAndAToastWithout() {
        menu();
        phone.wifi(true);
        tap("shareRect");
        waitUntil("the chooser", 2, () -> shadowOf(phone.fruit).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(phone.fruit).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.telsalor.studio.fruit3D.smasher",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Fruit Smasher", share.getStringExtra(Intent.EXTRA_SUBJECT));
        phone.wifi(false);
        tap("shareRect");
        waitUntil("the toast", 2, () -> NO_NETWORK.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(phone.fruit).getNextStartedActivity());
    }

    @Test
    public void rateShowsAnInterstitialThenTheMarketPageOrAToast() {
        menu();
        int ads = interstitials();
        phone.wifi(true);
        tap("rateRect");
        waitUntil("the market page", 2, () -> shadowOf(phone.fruit).peekNextStartedActivity() != null);
        Intent market = shadowOf(phone.fruit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.telsalor.studio.fruit3D.smasher", market.getDataString());
        assertEquals(ads + 1, interstitials());
        phone.wifi(false);
        tap("rateRect");
        waitUntil("the toast", 2, () -> NO_NETWORK.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ads + 2, interstitials());
    }

    @Test
    public void moreAppsShowsAnInterstitialAndAskForARating() {
        menu();
        int ads = interstitials();
        tap("moreAppRect");
        waitUntil("the toast", 2, () -> "Please Rate it with 5 star on play store".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ads + 1, interstitials());
    }

    @Test
    public void helpHidesTheBannerAndLeadsThroughBothPagesBackToTheMenu() {
        Menu menu = menu();
        int ads = interstitials();
        tap("helpRect");
        waitForScreen("HelpScreen1", 2);
        phone.waitFor(0.1);
        assertEquals(View.GONE, phone.banner().getVisibility());
        assertEquals(ads + 1, interstitials());
        assertFalse(game.manager.isLoaded("assets/textures/exitpack")); // the menu's packs are unloaded
        tap("nextRect");
        waitForScreen("HelpScreen2", 2);
        tap("backRect");
        waitForScreen("Menu", 2);
        // Back from help returns to the very menu that was left, unlike back from the high scores,
        // which builds a new menu.
        assertSame(menu, current());
    }

    @Test
    public void backKeyShowsTheExitPanelAndTheCrossClosesIt() {
        Menu menu = menu();
        // The back key on the menu opens the exit panel inside the game instead of closing the
        // app.
        phone.back();
        assertTrue(menu.isExitScreen);
        tap("crossRect");
        waitUntil("the panel closed", 2, () -> !menu.isExitScreen);
        assertEquals("Menu", phone.screen());
    }

    @Test
    public void highScoresShowEachTableUpToItsFirstEmptySlot() {
        GamePrefs.setScoreClassic(300, "bob");
        GamePrefs.setScoreClassic(200, "al");
        GamePrefs.setScoreTime(150, "tim");
        List<String> drawn = new CopyOnWriteArrayList<>();
        // The font is built on the render thread because a BitmapFont loads a texture, and that
        // needs the GL context. The subclass records every string that it draws.
        game.font = onRender(() -> new BitmapFont() {
            @Override
            public GlyphLayout draw(Batch batch, CharSequence text, float x, float y) {
                drawn.add(text.toString());
                return super.draw(batch, text, x, y);
            }
        });
        menu();
        tap("cupRect");
        String[][] rows = {{"300", "bob", "200", "al"}, {"150", "tim"}};
        String[] tables = {"classicModeRect", "timeModeRect"};
        for (int i = 0; i < tables.length; i++) {
            highScores();
            tap(tables[i]);
            waitForScreen("ScoreDisplayScreen", 2);
            onRender(() -> {
                // Clearing on the render thread happens between two frames, so the 0.2 s that
                // follows records only whole frames of the score screen.
                drawn.clear();
                return null;
            });
            phone.waitFor(0.2);
            // Every frame draws the same rows again; LinkedHashSet drops the repeats and keeps the
            // order of first drawing, so classic gives 300, bob, 200, al and time gives 150, tim.
            assertEquals(Arrays.asList(rows[i]), new ArrayList<>(new LinkedHashSet<>(drawn)));
            tap("backRect");
        }
        highScores();
        Menu before = game.menu;
        tap("backRect");
        waitForScreen("Menu", 2);
        // Leaving the high scores builds a new menu instead of returning to the one shown before.
        assertNotSame(before, current());
    }

    @Test
    public void backgroundStopsTheMusicAndTheGameAndTheReturnPlaysItAgain() {
        menu();
        waitUntil("music", 2, () -> SoundAssets.bgMusic.isPlaying());
        phone.pause();
        // Pausing sets Game.onPause and stops the music, and resume clears the flag and starts the
        // music again.
        assertTrue(Game.onPause);
        assertFalse(SoundAssets.bgMusic.isPlaying());
        phone.resume();
        assertFalse(Game.onPause);
        waitUntil("music again", 2, () -> SoundAssets.bgMusic.isPlaying());
        assertEquals("Menu", phone.screen());
    }

    @Test
    public void exitDialogNoCancelsItAndMoreClosesIt() {
        // The exit dialog sets isBack while it shows; "more" clears isBack again, as the end of
        // the test checks.
        phone.fruit.showDialogConfimation();
        phone.waitFor(0.1);
        assertTrue(phone.dialog().isShowing());
        assertEquals("FRUIT SMASHER", shadowOf(phone.dialog()).getTitle());
        assertTrue(phone.fruit.isBack);
        phone.press("no");
        assertFalse(phone.dialog().isShowing());
        phone.fruit.showDialogConfimation();
        phone.waitFor(0.1);
        phone.press("more");
        assertFalse(phone.dialog().isShowing());
        assertFalse(phone.fruit.isBack);
    }

    @Test
    public void adsShowAndHideTheBannerAndAskForAnInterstitial() {
        // Banner visibility changes on the UI thread, hence the short wait before each check.
        phone.fruit.showAds(false);
        phone.waitFor(0.05);
        assertEquals(View.GONE, phone.banner().getVisibility());
        phone.fruit.showAds(true);
        phone.waitFor(0.05);
        assertEquals(View.VISIBLE, phone.banner().getVisibility());
        int ads = interstitials();
        phone.fruit.showOrLoadInterstital();
        phone.waitFor(0.05);
        assertEquals(ads + 1, interstitials());
    }

    /**
     * The high-score screen counts as ready once its buttons, which slide in, have reached their
     * place.
     */
    private void highScores() {
        waitUntil("the high scores", 3, () -> current() instanceof HighScoreScreen
                && game.highScoreScreen.particle.getX() == 0 && game.highScoreScreen.particle.getY() == 0);
        phone.waitFor(0.1);
    }
}
