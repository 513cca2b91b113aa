/*
 * Base for every game screen: it keeps the shared Game object and runs each screen through a fixed
 * set of abstract hooks. create calls loadAssets, declareAssets, tweenStart and init in that
 * order. render draws inside the shared batch, then draws bounds, then runs update. Texture
 * atlases are kept under assets/textures/ in the game's asset manager: load blocks until an atlas
 * is ready, get makes it game.atlas, and image looks up regions in whichever atlas was fetched
 * last. Touches are unprojected into game.touch each frame so that has can hit-test rectangles.
 */
package screens;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

public abstract class AbstractScreen {

    protected Game game;

    protected int option, type;
    protected float width, height, time;

    public AbstractScreen(Game game) {
        this.game = game;
        width = Game.width;
        height = Game.height;
    }

    /**
     * Order matters: declareAssets reads the atlas that loadAssets loaded, and init sizes
     * rectangles from the regions that declareAssets fetched.
     */
    public void create() {
        loadAssets();
        declareAssets();
        tweenStart();
        init();
    }

    abstract protected void loadAssets();
    abstract protected void declareAssets();
    abstract protected void tweenStart();
    abstract protected void init();
    abstract protected void update();
    abstract protected void setNewScreen();
    abstract protected void drawImages(SpriteBatch batcher);
    abstract public void backKey();
    abstract protected void checkTouch();
    abstract protected void disposed();
    abstract protected void paused();
    abstract protected void drawBounds();
    public abstract void slide(int deltaForwardX, int deltaForwardY, int deltaBackwardX, int deltaBackwardY);
    protected abstract void resumed();

    // Scales a region from the 800x480 design resolution to the screen size
    public float getHeight(TextureAtlas.AtlasRegion image) {
        return image.getRegionHeight() * Game.height / 480f;
    }

    /**
     * Example: a region 100 pixels wide on a screen 1600 wide gets a width of 100*1600/800 = 200.
     */
    public float getWidth(TextureAtlas.AtlasRegion image) {
        return image.getRegionWidth() * Game.width / 800f;
    }

    /**
     * The current screen's disposed hook runs before the game switches to the next screen.
     */
    protected void setNew(AbstractScreen screen) {
        dispose();
        game.set(screen);
    }

    public void render() {
        game.batcher.begin();
        drawImages(game.batcher);
        game.batcher.end();
        drawBounds();
        update();
    }

    public void pause() {
        paused();
    }

    /**
     * Repeats the asset steps of create but skips tweenStart and init, so rectangles and tween
     * state keep their values across a pause.
     */
    public void resume() {
        loadAssets();
        declareAssets();
        resumed();
    }

    public void dispose() {
        disposed();
    }

    /**
     * finishLoading blocks, so the atlas can be used as soon as this returns; an atlas that is
     * already loaded is not loaded again.
     */
    protected void load(String fileName) {
        if(!game.manager.isLoaded("assets/textures/"+fileName)) {
            game.manager.load("assets/textures/"+fileName, TextureAtlas.class);
            game.manager.finishLoading();
        }
    }

    protected void get(String fileName) {
        game.atlas = game.manager.get("assets/textures/"+fileName, TextureAtlas.class);
    }

    protected TextureAtlas.AtlasRegion image(String name) {
        return game.atlas.findRegion(name);
    }

    protected void draw(TextureAtlas.AtlasRegion image, Rectangle bounds) {
        game.batcher.draw(image, bounds.x, bounds.y, bounds.width, bounds.height);
    }

    /**
     * The touch point is reset to (-10,-10) every frame, so a tap counts only on the frame it
     * happens; without the reset, the last tap would keep hitting the button under it.
     */
    protected void touch() {
        game.touch.set(-10, -10, -10);
        if(Gdx.input.justTouched()) {
            game.camera.unproject(game.touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        }
    }

    protected boolean has(Rectangle rect) {
        if(rect.contains(game.touch.x, game.touch.y)) return true;
        return false;
    }

    protected void unload(String fileName) {
        if(game.manager.isLoaded("assets/textures/"+fileName)) {
            game.manager.unload("assets/textures/"+fileName);
        }
    }

    protected void bounds(Rectangle rect) { }
}
