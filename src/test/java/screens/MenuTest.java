package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import base.FRUITS;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g3d.Model;

import legacy.GamePrefs;

import org.junit.Test;

public class MenuTest extends GameCase {

    @Test
    public void startOpensTheGameViewUnderTheBannerAndPlaysMusic() {
        assertSame(phone.banner().getParent(), ((AndroidGraphics) phone.fruit.getGraphics()).getView().getParent());
        assertEquals(2, interstitials()); // one loading at start, one asked by the score display built in create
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
        for (String region : new String[] {"bg", "dot", "tip", "loading"}) assertNotNull(region, get(game, region));
        menu();
        for (String name : FRUITS.FILES_MODEL_FRUITS) assertTrue(game.manager.isLoaded("assets/" + name, Model.class));
        for (String name : FRUITS.FILES_MODEL_SMASHED_FRUITS) {
            assertTrue(game.manager.isLoaded("assets/smashedfruits/" + name, Model.class));
        }
        assertEquals(View.VISIBLE, phone.banner().getVisibility());
    }
}
