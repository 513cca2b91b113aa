/*
 * Second help page: draws the background, the carpet and the second help image with a back button.
 * Tapping the button returns to the game's existing menu screen. It loads the menu pack atlas and
 * unloads it on dispose.
 */
package screens;

import base.Game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

public class HelpScreen2 extends AbstractScreen {

    private TextureAtlas.AtlasRegion bg, back, carpet, helpScreen2;
    private Rectangle backRect = new Rectangle();

    public HelpScreen2(Game game) {
        super(game);
    }

    @Override
    protected void loadAssets() {
        load("menupack");
    }

    @Override
    protected void declareAssets() {
        get("menupack");
        bg = image("ui");
        carpet = image("carpet");
        back = image("back");
        helpScreen2 = image("helpscreen2");
    }

    @Override
    protected void tweenStart() {
    }

    @Override
    protected void init() {
        // The back button sits in the same corner as the next button on the first help page, with
        // the same scaling.
        backRect.set(width/1.2f, height/20, getWidth(back), getHeight(back));
    }

    @Override
    protected void update() {
        touch();
        // The touch is read first so that setNewScreen hit-tests this frame's tap.
        setNewScreen();
    }

    @Override
    protected void drawImages(SpriteBatch batcher) {
        batcher.draw(bg, 0, 0, getWidth(bg), getHeight(bg));
        batcher.draw(carpet, 0, 0, getWidth(carpet), getHeight(carpet));
        batcher.draw(helpScreen2, width/500f, height/480, getWidth(helpScreen2), getHeight(helpScreen2));
        batcher.draw(back, width/1.2f, height/20, getWidth(back), getHeight(back));

    }

    @Override
    public void backKey() {

    }

    @Override
    protected void checkTouch() {

    }

    @Override
    protected void setNewScreen() {
        if(has(backRect)) {
            SoundAssets.playClick();
            // Reuses the menu object already stored in game.menu, whereas the high score screen
            // builds a new Menu.
            setNew(game.menu);
        }
    }

    @Override
    protected void disposed() {
        unload("menupack");
    }

    @Override
    protected void paused() {
    }

    @Override
    protected void drawBounds() {
    }

    @Override
    public void slide(int deltaForwardX, int deltaForwardY, int deltaBackwardX, int deltaBackwardY) {

    }

    @Override
    protected void resumed() {
    }

}
