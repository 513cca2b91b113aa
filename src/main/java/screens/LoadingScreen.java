/*
 * Shows a loading picture with one randomly chosen tip and a row of up to three animated dots.
 * update only adds the frame time to a timer, and drawImages reads that timer to decide how many
 * dots to draw, resetting it to zero after four seconds. It has no touch handling or screen change
 * of its own.
 */
package screens;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;

public class LoadingScreen extends AbstractScreen {

    private TextureAtlas.AtlasRegion bg, dot, tip, loading;
    private float deltaTime;

    public LoadingScreen(Game game) {
        super(game);
    }

    @Override
    protected void loadAssets() {
        load("loadingpack");
    }

    @Override
    protected void declareAssets() {
        get("loadingpack");
        bg = image("loadingscreen");
        dot = image("loadingdot");
        loading = image("loading");
        // MathUtils.random(1, 5) includes both ends, so one of the regions tip1 to tip5 is picked
        // each time assets are declared, including on resume.
        tip = image("tip" + MathUtils.random(1, 5));

    }

    @Override
    protected void tweenStart() {
    }

    @Override
    protected void init() {

    }

    @Override
    protected void update() {
        deltaTime += Gdx.graphics.getDeltaTime();
    }

    @Override
    protected void drawImages(SpriteBatch batcher) {
        // The background is stretched to the full screen size, while the other images use their
        // scaled region sizes.
        batcher.draw(bg, 0, 0, Game.width, Game.height);
        batcher.draw(loading, Game.width / 15f, Game.height / 15f,
                getWidth(loading), getHeight(loading));
        // Animated dots: one more appears each second, cycling every 4 seconds
        if (deltaTime > 4)
            deltaTime = 0;
        // Example: at 2.5 seconds the first two dots are drawn; once the timer passes 4 it resets,
        // and no dot shows until it passes 1 again.
        if (deltaTime > 1)
            batcher.draw(dot, Game.width / 3.3f, Game.height / 14f,
                    getWidth(dot), getHeight(dot));
        if (deltaTime > 2)
            batcher.draw(dot, Game.width / 2.9f, Game.height / 14f,
                    getWidth(dot), getHeight(dot));
        if (deltaTime > 3)
            batcher.draw(dot, Game.width / 2.59f, Game.height / 14f,
                    getWidth(dot), getHeight(dot));

        batcher.draw(tip, Game.width / 15f, Game.height / 5f, getWidth(tip),
                getHeight(tip));
    }

    @Override
    public void backKey() {

    }

    @Override
    protected void checkTouch() {

    }

    @Override
    protected void setNewScreen() {

    }

    @Override
    protected void disposed() {
        // Unloads the loading atlas through the base class, which skips it if it is already
        // unloaded.
        unload("loadingpack");
    }

    @Override
    protected void paused() {
    }

    @Override
    protected void drawBounds() {
    }

    @Override
    public void slide(int deltaForwardX, int deltaForwardY,
                      int deltaBackwardX, int deltaBackwardY) {
    }

    @Override
    protected void resumed() {
    }

    public void loadingMethod() {

    }

}
