/*
 * First of two help pages: draws the background, the carpet and the first help image with a next
 * button. Tapping the button moves to the game's existing second help screen. Its atlas comes from
 * the menu pack, which is unloaded when the screen is disposed.
 */
package screens;

import base.Game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

public class HelpScreen1 extends AbstractScreen {

    private TextureAtlas.AtlasRegion bg, next, carpet, helpScreen1;
    private Rectangle nextRect = new Rectangle();

    public HelpScreen1(Game game) {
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
        next = image("next");
        helpScreen1 = image("helpscreen1");

    }

    @Override
    protected void tweenStart() {
    }

    @Override
    protected void init() {
    	// When this page opens, the banner ad is hidden and an interstitial is shown or requested
    	// through the platform handler.
    	game.fruiAndro.showAds(false);  
        game.fruiAndro.showOrLoadInterstital();
        
        // The touch rectangle matches where drawImages draws the next button.
        nextRect.set(width/1.2f, height/20, getWidth(next), getHeight(next));

    }

    @Override
    protected void update() {
        touch();
        // The touch must be read before setNewScreen tests it; otherwise a tap would be checked
        // against the reset point left from the previous frame.
        setNewScreen();
    }

    @Override
    protected void drawImages(SpriteBatch batcher) {
        // The background and carpet are drawn at their scaled region sizes and are not stretched
        // to fill the screen.
        batcher.draw(bg, 0, 0, getWidth(bg), getHeight(bg));
        batcher.draw(carpet, 0, 0, getWidth(carpet), getHeight(carpet));
        batcher.draw(helpScreen1, width/500f, height/480, getWidth(helpScreen1), getHeight(helpScreen1));
        batcher.draw(next, width/1.2f, height/20, getWidth(next), getHeight(next));

    }

    @Override
    public void backKey() {

    }

    @Override
    protected void checkTouch() {

    }

    @Override
    protected void setNewScreen() {
        if(has(nextRect)) {
            SoundAssets.playClick();
            setNew(game.helpScreen2);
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
