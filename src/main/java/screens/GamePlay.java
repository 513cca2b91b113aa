/*
 * A libGDX game screen that runs one of two modes, time mode or classic mode, chosen by the flags
 * in game.startOption. Each frame drawImages advances the shared timers and the asset manager,
 * then render3D dispatches to timeModePlay or classicModePlay unless the pause overlay is up. Each
 * mode draws its 2D background and overlays with batcher, spawns Normal_Fruits into
 * normalFruitList, renders them as 3D models through modelBatch and persCamera, and picks them by
 * casting a ray onto the z = 0 plane. A hit fruit becomes a Smashed_Fruits in smashedFruitList
 * that falls under gravity until it drops out of view. update draws the loading screen, polls the
 * back key and drives the end-of-game zoom that opens GameOver once scale grows far enough.
 */
package screens;

import base.Assets;
import base.FRUITS;
import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

import java.util.ArrayList;

public class GamePlay extends AbstractScreen {

    /**
     * Accumulates every frame delta seen by drawImages; nothing in this class reads or resets it.
     */
    public static float updateTime;
    private int lastFruitType; // type of the last fruit smashed in time mode
    /**
     * Raised by 100 for each fruit hit in either mode, so it never goes negative and its digits
     * can index scoreCount directly.
     */
    protected int score;
    protected float loadingTime;
    /**
     * Counts down one step per second of game.deltaTime; watches shift it by 5 at the next tick,
     * and any value below zero ends time mode.
     */
    private int timeLeft = 45; // Seconds left in time mode
    private float delatTime;
    /**
     * Shared zoom for the timeout and game-over images; it starts at 0.1 and only grows, so it
     * also measures how long the end animation has run.
     */
    private float scale = 0.1F; // Time out and game over scale
    private boolean gameOverBool; // to check gameOver in classic mode
    private boolean timeOutBool; // to check timeout in time mode
    private float addTime; // Time since the last watch or knife was added
    /**
     * Holds a game.deltaTime value, not a duration: the countdown ticks when game.deltaTime
     * reaches it, and each tick moves it one second ahead.
     */
    private float timeSub; // Next time the countdown ticks
    private float timeGenerate; // Next time fruits may be generated in classic mode
    /**
     * Fruits spawned in classic mode; at 60 and 120 the cap on fruits on screen rises from 3 to 4
     * and then to 5.
     */
    protected int timeClassic; // Counts generated fruits to raise the classic mode difficulty
    /**
     * Frame counter for the spin of the timeout or game-over image, grown by one per frame while
     * either is shown.
     */
    private float angle;
    private boolean scaleStartTimeMode; // on time out in time mode it will be true
    private boolean scaleStartClassicMode; // on game over in classic mode it will be true
    private float delta; // time between two frames
    /**
     * Grows by 60 for every smashed-fruit piece processed, so pieces of the same fruit start at
     * different points around the break point.
     */
    private int spinAngle;
    /**
     * Lives lost in classic mode: a missed fruit or a knife hit adds one, a heart hit takes one
     * back, and three ends the game.
     */
    private int fruitCounter;
    /**
     * Counts combos shown; each isComboN flag lets one tap add to it only once.
     */
    protected int gameCombo;
    /**
     * Seconds the +5s label has been shown; the label is hidden after 0.2 s.
     */
    private float watchAddTime;
    private float watchSubTime;
    /**
     * Seconds the ouch label has been shown after a knife hit; it is hidden after 0.3 s.
     */
    private float knifeTime;
    /**
     * Seconds each combo label has been visible; past one second the label is cleared by resetting
     * comboCounter.
     */
    private float comboTime2, comboTime3, comboTime4;
    private boolean isCombo2, isCombo3, isCombo4;
    private float addHeartTime;
    private boolean isAddWatch;
    private boolean isSubWatch;
    private boolean isAddtime;
    private boolean isSubTime;
    private boolean isKnife;
    /**
     * Number of fruits sliced by the most recent tap; 2, 3 or 4 selects the combo label to draw.
     */
    protected int comboCounter;
    /**
     * True while a heart is on screen or falling, so at most one heart exists at a time.
     */
    private boolean isHeart;
    boolean flag = false;
    /**
     * True after a knife hit while the red tint fades; setAlpha drops by 0.01 per update, so the
     * tint lasts 80 updates from 1.0 to 0.2.
     */
    private boolean isSetBatcher = false;
    private float setAlpha = 1.0F;
    /**
     * Set once the loading screen has run its 2.4 s, which stops update from drawing it again.
     */
    private boolean isLoad;
    /**
     * Result of the latest game.manager.update(); spawning and 3D rendering wait until it is true.
     */
    private boolean loaded;
    /**
     * Set by the first smash and not cleared in this class; it gates the splash drawing loops.
     */
    private boolean splashScaleStart;
    /**
     * Screen-space point of the latest hit, unprojected through game.camera; splashes, the +5s and
     * -5s labels and the ouch label are drawn around it.
     */
    private Vector3 touch = new Vector3();
    /**
     * Acceleration of 3 units per second squared downward, added to every smashed fruit and piece
     * velocity.
     */
    private Vector3 gravity;
    /**
     * The z = 0 plane through the origin, spanned by the x and y axes; pick rays are intersected
     * with it to get touch coordinates in the same space as the fruit polygons.
     */
    private Plane plane = new Plane(new Vector3(), new Vector3(1, 0, 0), new Vector3(0, 1, 0));
    private Environment light;
    private PerspectiveCamera persCamera;
    private SpriteBatch batcher;
    private ArrayList<Normal_Fruits> normalFruitList;
    private ArrayList<Smashed_Fruits> smashedFruitList;
    Assets assets;
    LoadingScreen loadingScreen;
    private AtlasRegion heartLife, isEqual, nilLife;
    /**
     * splash is indexed by fruit type, and timeCount and scoreCount are indexed by a decimal digit
     * 0 to 9.
     */
    private AtlasRegion[] timeCount, scoreCount, splash;
    private AtlasRegion bg, tip;
    private AtlasRegion plus5Seconds, minus5Seconds, ouch, pauseButton;
    private AtlasRegion gameOver, timeOut, combo2, combo3, combo4, time;
    private Rectangle pauseRect;
    private TextureAtlas atlas;
    private AtlasRegion loading, dot, loadingBg;
    int visibleCount = 0;
    /**
     * Scratch matrix reused for every fruit; its starting copy of the camera matrix is overwritten
     * before each use.
     */
    Matrix4 transform;
    private ModelBatch modelBatch;

    public GamePlay(Game game) {
        super(game);
        loadingScreen = new LoadingScreen(game);
        light = new Environment();
        // A dim white ambient term keeps the unlit sides of the models visible.
        light.set(new ColorAttribute(ColorAttribute.AmbientLight, 1.0f, 1.0f, 1.0f, 0.1f));
        // White point light at (0, 5, 5) with intensity 25, in front of and above the fruits,
        // which sit near z = 0.
        light.add(new PointLight().set(1.0f, 1.0F, 1.0f, 0.0f, 5, 5, 25));
        gravity = new Vector3(0, -3, 0);

        normalFruitList = new ArrayList<Normal_Fruits>();
        smashedFruitList = new ArrayList<Smashed_Fruits>();
        splash = new AtlasRegion[7];
        timeCount = new AtlasRegion[10];
        scoreCount = new AtlasRegion[10];

        pauseRect = new Rectangle();
        batcher = new SpriteBatch();
        // 3d camera
        persCamera = new PerspectiveCamera(35, 800, 480);
        persCamera.position.set(0f, 0f, 10f);
        persCamera.lookAt(0f, 0f, 0f);
        persCamera.near = 1;
        persCamera.far = 300;
        persCamera.update();
        transform = persCamera.combined.cpy();
        assets = game.assets;
        modelBatch = new ModelBatch();
    }

    @Override
    protected void loadAssets() {
        // Names the three packs that declareAssets later reads with get.
        load("gameplaypack");
        load("splashpack");
        load("timepack");
    }

    @Override
    protected void declareAssets() {
        // regions from gameplaypack
        get("gameplaypack");
        bg = image("ui");
        pauseButton = image("pausebutton");
        time = image("time");
        isEqual = image("isequal");
        timeOut = image("timeout");
        gameOver = image("gameover");
        heartLife = image("heartlife");
        nilLife = image("nillife");

        // Digit regions "time0" to "time9" and "score0" to "score9" fill index 0 to 9, so a digit
        // value picks its own image.
        for (int i = 0; i < 10; i++) {
            timeCount[i] = image("time" + i);
            scoreCount[i] = image("score" + i);
        }

        // regions from splashpack
        get("splashpack");
        splash[0] = image("watermelonsplash");
        splash[1] = image("strawberrysplash");
        splash[2] = image("pearsplash");
        splash[3] = image("cherrysplash");
        splash[4] = image("bananasplash");
        splash[5] = image("orangesplash");
        splash[6] = image("pearsplash");
        // regions from timepack
        get("timepack");
        plus5Seconds = image("+5s");
        minus5Seconds = image("-5s");
        ouch = image("ouch");
        combo2 = image("combo2");
        combo3 = image("combo3");
        combo4 = image("combo4");

        //   loading screen assets
        if (atlas != null) atlas.dispose();
        atlas = new TextureAtlas(Gdx.files.internal("assets/textures/loadingpack"));
        loadingBg = atlas.findRegion("loadingscreen");
        dot = atlas.findRegion("loadingdot");
        loading = atlas.findRegion("loading");
        // MathUtils.random(int, int) includes both ends, so classic mode shows tip1 to tip4 and
        // time mode tip4 or tip5.
        if (game.startOption.isClassicMode) {
            tip = atlas.findRegion("tip" + MathUtils.random(1, 4));
        } else {
            tip = atlas.findRegion("tip" + MathUtils.random(4, 5));
        }
    }

    @Override
    protected void init() {
        // Gameplay runs without ads; they come back through showOrLoadInterstital when the game
        // ends.
        game.fruiAndro.showAds(false);
        timeGenerate = game.deltaTime;
        // timeGenerate starts at the current game.deltaTime so classic spawning may begin right
        // away, while timeSub starts one second later so the first countdown tick comes a full
        // second in.
        delatTime =game. deltaTime + 1;
        timeSub =game. deltaTime + 1;
        // The hit rectangle uses the same position and size as the pause button drawn in both play
        // methods.
        pauseRect.set(width / 32f, height / 34f, getWidth(pauseButton), getHeight(pauseButton));

    }

    @Override
    protected void update() {
        // Drawn while game.loadingDelta is under 2.5 s; loadingScreen sets isLoad once it passes
        // 2.4 s, and the 2.5 bound keeps this from running if the counter was already past that
        // point.
        if (!isLoad && game.loadingDelta < 2.5F) {
            loadingScreen(batcher);
        }

        // The back key is polled each update rather than through backKey; it opens and loads the
        // pause overlay on the spot.
        if (Gdx.input.isKeyPressed(Keys.BACK)) {
            game.pause.isPause = true;
            game.pause.load("pausepack");
            game.pause.declareAssets();
            game.pause.init();
            game.pause.update();
        }

        // Fades the red knife tint a little each update; classicModePlay drops the tint once
        // setAlpha reaches 0.2.
        if (isSetBatcher) {
            setAlpha -= 0.01F;
        }

        touch();
        checkTouch();
        doneScalingTimeMode();
        doneScalingClassicMode();
        doneSplashScaling();
    }

    /**
     * Draws the loading background, label and tip, and adds a dot at 0.8, 1.2 and 1.8 s of
     * game.loadingDelta. Past 2.4 s it resets the counter to zero and sets isLoad, so the loading
     * screen is not drawn again.
     */
    private void loadingScreen(SpriteBatch batcher) {
        batcher.begin();
        batcher.setProjectionMatrix(game.camera.combined);
        batcher.draw(loadingBg, 0, 0, Game.width, Game.height);
        batcher.draw(loading, Game.width / 15.0F, Game.height / 15.0F, getWidth(loading), getHeight(loading));

        if (game.loadingDelta > 2.4F) {
            game.loadingDelta = 0;
            isLoad = true;
        }
        if (game.loadingDelta > 0.8F) {
            batcher.draw(dot, Game.width / 3.3F, Game.height / 14.0F, getWidth(dot), getHeight(dot));
        }

        if (game.loadingDelta > 1.2F) {
            batcher.draw(dot, Game.width / 2.9F, Game.height / 14.0F, getWidth(dot), getHeight(dot));
        }

        if (game.loadingDelta > 1.8F) {
            batcher.draw(dot, Game.width / 2.59F, Game.height / 14.0F, getWidth(dot), getHeight(dot));
        }
        batcher.draw(tip, Game.width / 15.0F, Game.height / 5.0F, getWidth(tip), getHeight(tip));
        batcher.end();
    }

    /**
     * Runs each frame after a classic game over. drawHeartsAndScore sets scaleStartClassicMode
     * again every frame while fruitCounter is 3 or more, so scale grows by 0.005 per frame. From
     * 0.1 it reaches 0.7 after 120 frames, and only then does it switch to GameOver and request an
     * interstitial.
     */
    private void doneScalingClassicMode() {
        if (scale > 0 && scaleStartClassicMode) {
            scale += 0.005F;
            if (scale <= 1) {
                scaleStartClassicMode = false;
                if (scale >= 0.7F) {
                    setNew(new GameOver(game));
                    game.fruiAndro.showOrLoadInterstital();
                }
            }
        }
    }

    /**
     * Same zoom for time mode, at 0.01 per frame with a threshold of 0.94, so from 0.1 the switch
     * to GameOver comes after 84 frames. drawTimeAndScore sets scaleStartTimeMode again every
     * frame once timeLeft is below zero.
     */
    private void doneScalingTimeMode() {
        if (scale > 0 && scaleStartTimeMode) {
            scale += 0.01F;
            if (scale <= 1) {
                scaleStartTimeMode = false;
                if (scale >= 0.94F) {
                    setNew(new GameOver(game));
                    game.fruiAndro.showOrLoadInterstital();
                }

            }
        }
    }

    /**
     * Shrinks each active splash and fades its alpha by 0.01 per frame. Once the scale is below
     * 0.1 it is zeroed and the splash stops, so the splash is drawn at size zero from then on.
     */
    private void doneSplashScaling() {
        for (Smashed_Fruits smashedfruits : smashedFruitList) {
            if (smashedfruits.scaleSplash > 0 && smashedfruits.splashScaleStart) {
                smashedfruits.scaleSplash -= 0.01F;
                smashedfruits.alpha -= 0.01F;
            }

            if (smashedfruits.scaleSplash < 0.1F) {
                smashedfruits.scaleSplash = 0;
                smashedfruits.splashScaleStart = false;
            }
        }
    }

    @Override
    protected void checkTouch() {
        setNewScreen();
    }

    /**
     * Only fruits inside the camera view are updated and drawn. Model space comes from the fruit's
     * rotation field: x = rotation.x / 15 and y = rotation.y / 400 - 3, so a rotation of (30,
     * 1200) puts the fruit at (2, 0).
     */
    private void renderAddedTimeModeFruits() {
        for (Normal_Fruits normalfruits : normalFruitList) {
            if (normalfruits.isVisible(persCamera)) {
                normalfruits.update();
                renderModelTimeMode(normalfruits.fruits, normalfruits.rotation.x / 15.0F, normalfruits.rotation.y / 400.0F - 3.0F, normalfruits.scale, normalfruits.depth, normalfruits.angleX,
                        normalfruits.angleY, normalfruits.angleZ, normalfruits.angle * 4, normalfruits, normalfruits.instances);

                // Turns the hit polygon with the model's spin so a tap on the visible outline
                // still lands inside it.
                if (normalfruits.angleZ > 0) {
                    normalfruits.polygon.setRotation(normalfruits.angle * 4);
                }
            }
        }
    }

    /**
     * Builds one transform and applies it to every model instance of the fruit. It then copies
     * instance 0's translation into nF.pos, which the removal pass and the smash position read.
     * The models parameter is not used.
     */
    private void renderModelTimeMode(
            ModelInstance models,
            float x,
            float y,
            float scale,
            float depth,
            float angleX,
            float angleY,
            float angleZ,
            float angle,
            Normal_Fruits nF,
            ArrayList<ModelInstance> list) {

        for (int i = 0; i < nF.instances.size(); i++) {
            // this condition will not allow watch or clock to get tilt while spinning

            if (nF.type != FRUITS.WATCHADD && nF.type != FRUITS.WATCHSUB) {
                transform.setToTranslationAndScaling(x, y, depth, scale, scale, scale);
                transform.rotate(angleX, angleY, angleZ, angle);
            } else {
                // Watches get twice the x offset and a fixed spin axis of (0, 1, 1) instead of the
                // fruit's own axes.
                transform.setToTranslationAndScaling(x*2, y, depth, scale, scale, scale);
                transform.rotate(0.0F, 1.0F, 1.0F, angle);
            }
            list.get(i).transform.set(transform);
            nF.instances.get(0).transform.getTranslation(nF.pos);
        }
        modelBatch.render(list, light);
    }

    /**
     * Per-frame entry point. It advances every frame-time accumulator with the same delta, steps
     * the asset manager, and runs assets.initialize once after the manager reports all assets
     * loaded. The pause overlay is drawn after the game so it sits on top.
     */
    @Override
    protected void drawImages(SpriteBatch batch) {
        game.loadingDelta += Gdx.graphics.getDeltaTime();
        updateTime += Gdx.graphics.getDeltaTime();
        delta = Gdx.graphics.getDeltaTime();
        addTime += Gdx.graphics.getDeltaTime();
        addHeartTime += Gdx.graphics.getDeltaTime();
        game.startDelta += Gdx.graphics.getDeltaTime();
        loaded = game.manager.update();
        if (loaded && !assets.isInitalized()) {
            assets.initialize();
        }
        render3D();
        if (game.pause.isPause) {
            game.pause.update();
            game.pause.drawImages(batcher);
        }
    }

    /**
     * Both play methods are called, and each returns at once unless its own mode flag is set; a
     * paused game draws neither.
     */
    private void render3D() {
        if (!game.pause.isPause) {
            timeModePlay();
        }

        if (!game.pause.isPause) {
            classicModePlay();
        }
    }

    /**
     * Moves and draws each smashed fruit. The whole fruit follows a simple Euler step: velocity
     * gains gravity*delta, and jump gains velocity*delta scaled by 2 in x and 2.5 in y. At 60 fps
     * with an upward speed of 1.25, one frame lowers the speed to 1.2 and raises y by 0.05.
     */
    private void renderSmashedTimeModeFruits() {
        for (int i = 0; i < smashedFruitList.size(); i++) {
            Smashed_Fruits smashedfruits = smashedFruitList.get(i);

            if (smashedfruits.type == FRUITS.BANANA || smashedfruits.type == FRUITS.WATERMELON || smashedfruits.type == FRUITS.CHERRY || smashedfruits.type == FRUITS.LEMON || smashedfruits.type == FRUITS.ORANGE || smashedfruits.type == FRUITS.PEAR || smashedfruits.type == FRUITS.STRAWBERRY) {

                smashedfruits.updateSmasherFruits();

                smashedfruits.velocity.add(gravity.x * delta, gravity.y * delta);
                smashedfruits.jump.add(smashedfruits.velocity.x * delta * 2, smashedfruits.velocity.y * delta * 2.5F, 0);

                for (int j = 0; j < smashedfruits.instances.size(); j++) {
                    spinAngle += 60;
                    // pieces of these types fly apart separately
                    if (smashedfruits.type == FRUITS.PEAR || smashedfruits.type == FRUITS.WATERMELON) {

                        // Each pear or watermelon piece gets its own state on the first frame it
                        // is seen. It starts 0.8 units (20/25) from the break point at an angle
                        // set by spinAngle, at a random depth from -5 to 2, moving upward at 1.25.
                        // Even-numbered pieces drift left or not at all, and odd-numbered pieces
                        // drift right by 0.5 to 1. vel[j] must already exist, because only its
                        // components are set here.
                        if (smashedfruits.positions[j] == null) {
                            smashedfruits.positions[j] = new Vector3(MathUtils.cos(spinAngle) * 20.0F / 25 + smashedfruits.jump.x, MathUtils.sin(spinAngle) * 20.0F / 25 + smashedfruits.jump.y, MathUtils.random(-5F, 2F));
                            smashedfruits.vel[j].y = 1.25F;
                            if (j % 2 == 0) {
                                smashedfruits.vel[j].x = MathUtils.random(-1, 0);
                            } else {
                                smashedfruits.vel[j].x = MathUtils.random(0.5F, 1);
                            }
                        }
                        smashedfruits.vel[j].add(gravity.x * delta, gravity.y * delta, 0);
                        smashedfruits.positions[j].add(smashedfruits.vel[j].x * delta * 2, smashedfruits.vel[j].y * delta * 2.5F, 0);
                        smashedfruits.instances.get(j).transform.setToTranslationAndScaling(smashedfruits.positions[j].x, smashedfruits.positions[j].y, smashedfruits.positions[j].z,
                            smashedfruits.scale, smashedfruits.scale, smashedfruits.scale);
                        smashedfruits.instances.get(j).transform.rotate(smashedfruits.angleX, smashedfruits.angleY, smashedfruits.angleZ, smashedfruits.angle * 4);

                    } else {
                        // Other fruit types keep every instance together at jump, at the fruit's
                        // own depth.
                        smashedfruits.instances.get(j).transform.setToTranslationAndScaling(smashedfruits.jump.x, smashedfruits.jump.y, smashedfruits.depth, smashedfruits.scale, smashedfruits.scale, smashedfruits.scale);
                        smashedfruits.instances.get(j).transform.rotate(smashedfruits.angleX, smashedfruits.angleY, smashedfruits.angleZ, smashedfruits.angle * 4);
                    }
                }
                modelBatch.render(smashedfruits.instances, light);
            }
        }
    }

    /**
     * A smashed fruit is dropped once its jump point falls below y = -3, under the visible area.
     */
    private void removeSmashedFruits() {
        for (int i = 0; i < smashedFruitList.size(); i++) {
            if (smashedFruitList.get(i).jump.y < -3.0F) {
                smashedFruitList.remove(i);
            }
        }
    }

    /**
     * A fruit is removed once its model translation falls below y = -3.8; in time mode a missed
     * fruit costs nothing.
     */
    private void removeTimeModeNormalFruits() {
        for (int i = 0; i < normalFruitList.size(); i++) {
            if (normalFruitList.get(i).pos.y < -3.8F) {
                normalFruitList.remove(i);
            }
        }
    }

    /**
     * On a new touch, a ray from the camera is intersected with the z = 0 plane and each fruit
     * polygon is tested at that point. The loop runs from the last index down, so when
     * checkTimeModeIndex removes element i, the indices still to be visited do not shift. Every
     * fruit crossed by the same tap raises counter, so slicing three at once sets comboCounter to
     * 3 and raises isCombo3.
     */
    private void detectTouchTimeMode() {
        if (Gdx.input.justTouched()) {
            Ray pickRay = persCamera.getPickRay(Gdx.input.getX(), Gdx.input.getY());
            Vector3 v3 = new Vector3();
            if (Intersector.intersectRayPlane(pickRay, plane, v3)) {
                int counter = 0;
                for (int i = normalFruitList.size() - 1; i >= 0; i--) {
                    if (normalFruitList.get(i).polygon.contains(v3.x, v3.y)) {
                        if (normalFruitList.get(i).type == FRUITS.WATERMELON || normalFruitList.get(i).type == FRUITS.STRAWBERRY || normalFruitList.get(i).type == FRUITS.PEAR || normalFruitList.get(i).type == FRUITS.CHERRY || normalFruitList.get(i).type == FRUITS.BANANA
                                || normalFruitList.get(i).type == FRUITS.ORANGE || normalFruitList.get(i).type == FRUITS.LEMON) {
                            counter++;
                            score += 100;
                            comboCounter = counter;
                            if (counter == 2) {
                                isCombo2 = true;
                            }
                            if (counter == 3) {
                                isCombo3 = true;
                            }
                            if (counter == 4) {
                                isCombo4 = true;
                            }
                            SoundAssets.playBurst();
                        }
                        // The same tap is also unprojected into 2D screen space so the splash and
                        // labels appear where the finger was.
                        game.camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                        checkTimeModeIndex(i);

                    }
                }
            }
        }
    }

    /**
     * Draws the time-mode background, pause button, splashes and the +5s and -5s labels in one
     * batch. The 3D pass and the HUD follow with their own begin and end. Fruits only run after
     * 3.5 s of game.startDelta and stop at timeout.
     */
    private void timeModePlay() {
        if (game.startOption.isTimeMode) {
            game.camera.update();
            batcher.setProjectionMatrix(game.camera.combined);
            batcher.begin();
            batcher.draw(bg, 0, 0, Game.width, Game.height);
            batcher.draw(pauseButton, width / 32F, height / 34F, getWidth(pauseButton), getHeight(pauseButton));
            if (splashScaleStart && !timeOutBool && lastFruitType != FRUITS.WATCHADD && lastFruitType != FRUITS.WATCHSUB) {
                for (Smashed_Fruits smashedfruits : smashedFruitList) {
                    // A splash is pinned to the touch point on the first frame it is drawn, so
                    // later taps do not move it.
                    if (smashedfruits.splashPos == null) {
                        smashedfruits.splashPos = new Vector2(touch.x, touch.y);
                    }
                    // The batch color is reset to opaque white right after each splash, so the
                    // fade does not spread to later draws.
                    batcher.setColor(1, 1, 1, smashedfruits.alpha);
                    batcher.draw(splash[smashedfruits.type], smashedfruits.splashPos.x - 35, smashedfruits.splashPos.y - 35, getWidth(splash[lastFruitType]) / 2, getHeight(splash[lastFruitType]) / 2,
                        getWidth(splash[lastFruitType]), getHeight(splash[lastFruitType]), smashedfruits.scaleSplash, smashedfruits.scaleSplash, 0);
                    batcher.setColor(1, 1, 1, 1);
                    // Only these four fruit types draw the extra particle effect.
                    if (lastFruitType == FRUITS.WATERMELON || lastFruitType == FRUITS.STRAWBERRY || lastFruitType == FRUITS.CHERRY || lastFruitType == FRUITS.ORANGE) {
                        smashedfruits.renderpar(batcher, smashedfruits.splashPos);
                    }
                }
            }
            if (isAddWatch && !timeOutBool) {
                batcher.draw(plus5Seconds, touch.x - 30, touch.y - 30, getWidth(plus5Seconds), getHeight(plus5Seconds));
                watchAddTime += Gdx.graphics.getDeltaTime();
            }
            // The +5s label stays on screen for 0.2 s; the timer only advances while the label is
            // drawn.
            if (watchAddTime > 0.2F) {
                isAddWatch = false;
                watchAddTime = 0;
            }
            if (isSubWatch && !timeOutBool) {
                batcher.draw(minus5Seconds, touch.x - 30, touch.y - 30, getWidth(minus5Seconds), getHeight(minus5Seconds));
                watchSubTime += Gdx.graphics.getDeltaTime();
            }
            if (watchSubTime > 0.2F) {
                isSubWatch = false;
                watchSubTime = 0;
            }
            batcher.end();


            if (!timeOutBool && game.startDelta > 3.5F) {
                timeModeFruits();
            }
            drawTimeAndScore();
        }
    }

    private void timeModeFruits() {
        // Order matters. New fruits are added, then fruits are moved and drawn so their pos and
        // polygon are current, then touches are tested against those shapes, then smashed fruits
        // are drawn, and only then are off-screen items removed.
        if (loaded && game.startDelta > 3.5F) {
            batcher.begin();
            modelBatch.begin(persCamera);
            addTimeModeItems();
            renderAddedTimeModeFruits();
            detectTouchTimeMode();
            renderSmashedTimeModeFruits();
            removeTimeModeNormalFruits();
            removeSmashedFruits();
            modelBatch.end();
            batcher.end();
        }
    }

    /**
     * Draws the timeout zoom, combo labels, the countdown and the score, and advances the
     * countdown. Each combo label stays on for one second and then clears comboCounter.
     */
    private void drawTimeAndScore() {
        batcher.begin();
        if (timeOutBool) {
            batcher.draw(timeOut, width / 4.0F, height / 2.0F, getWidth(timeOut) / 2, getHeight(timeOut) / 2, getWidth(timeOut), getHeight(timeOut), scale, scale,
                4.5F * angle);
            angle += 1;

        }

        if (comboCounter == 2 && !timeOutBool) {
            batcher.draw(combo2, width / 10F, height / 1.4F, getWidth(combo2) / 2, getHeight(combo2) / 2);
            if (isCombo2) {
                gameCombo++;
                isCombo2 = false;
            }
            comboTime2 += Gdx.graphics.getDeltaTime();
        }

        if (comboTime2 > 1.0F) {
            comboCounter = 0;
            comboTime2 = 0F;
        }

        if (comboCounter == 3 && !timeOutBool) {
            batcher.draw(combo3, width / 14F, height / 1.4F, getWidth(combo3) / 2, getHeight(combo3) / 2);
            if (isCombo3) {
                gameCombo++;
                isCombo3 = false;
            }
            comboTime3 += Gdx.graphics.getDeltaTime();
        }

        if (comboTime3 > 1.0F) {
            comboCounter = 0;
            comboTime3 = 0F;
        }

        if (comboCounter == 4 && !timeOutBool) {
            batcher.draw(combo4, width / 14F, height / 1.4F, getWidth(combo4) / 2, getHeight(combo4) / 2);
            if (isCombo4) {
                gameCombo++;
                isCombo4 = false;
            }
            comboTime4 += Gdx.graphics.getDeltaTime();
        }

        if (comboTime4 > 1.0F) {
            comboTime4 = 0;
            comboCounter = 0;
        }

        // At most one tick per call. Watch effects are applied at the tick, so with timeLeft at 10
        // and a +5 watch pending, the tick leaves 10 - 1 + 5 = 14. From the starting 45 with no
        // watches, 46 ticks bring it to -1 and end the round.
        if (timeLeft >= 0 && loaded && game.startDelta > 3.5F && timeSub <= game.deltaTime) {
            timeSub = game.deltaTime + 1.0F;
            timeLeft--;
            if (isAddtime) {
                timeLeft += 5;
                isAddtime = false;
            }
            if (isSubTime) {
                timeLeft -= 5;
                isSubTime = false;
            }
        }
        // This check runs before the digits are drawn, so a negative timeLeft is never turned into
        // a digit index; a "-" would not map to 0 to 9.
        if (timeLeft < 0) {
            timeOutBool = true;
            scaleStartTimeMode = true;
        }

        if (!timeOutBool) {
            // drawing time;
            batcher.draw(time, width / 1.32F, height / 1.125F, getWidth(time), getHeight(time));
            batcher.draw(isEqual, width / 1.14F, height / 1.125F, getWidth(isEqual), getHeight(isEqual));

            String s = String.valueOf(timeLeft);
            int len = s.length();

            for (int j = 0; j < len; j++) {
                // s.charAt(j) - 48 turns the characters '0' to '9' into 0 to 9; digits are drawn
                // 19 pixels apart.
                batcher.draw(timeCount[s.charAt(j) - 48], width / 1.1F + j * 19.0F, height / 1.127F, getWidth(timeCount[0]), getHeight(timeCount[0]));
            }
        }
        // drawing score 

        String s = String.valueOf(score);
        int len = s.length();

        for (int j = 0; j < len; j++) {
            batcher.draw(scoreCount[s.charAt(j) - 48], width / 40F + j * 15.0F, height / 1.14F, getWidth(scoreCount[0]), getHeight(scoreCount[0]));
        }

        batcher.end();
    }

    /**
     * Turns a hit item into its effect and removes it from normalFruitList. A fruit becomes a
     * Smashed_Fruits at its current position and starts the splash. A watch raises both the label
     * flag and the flag that drawTimeAndScore applies at the next tick.
     */
    private void checkTimeModeIndex(int i) {
        if (normalFruitList.get(i).type == FRUITS.WATERMELON || normalFruitList.get(i).type == FRUITS.STRAWBERRY || normalFruitList.get(i).type == FRUITS.PEAR || normalFruitList.get(i).type == FRUITS.CHERRY || normalFruitList.get(i).type == FRUITS.BANANA
                || normalFruitList.get(i).type == FRUITS.ORANGE || normalFruitList.get(i).type == FRUITS.LEMON) {
            smashedFruitList.add(new Smashed_Fruits(normalFruitList.get(i).type, normalFruitList.get(i).pos, assets));
            splashScaleStart = true;
            lastFruitType = normalFruitList.get(i).type;
            
            normalFruitList.remove(i);
        }
        else  if (normalFruitList.get(i).type == FRUITS.WATCHADD) {
            isAddWatch = true;
            isAddtime = true;
            normalFruitList.remove(i);
        }
        else if (normalFruitList.get(i).type == FRUITS.WATCHSUB) {
            isSubWatch = true;
            isSubTime = true;
            normalFruitList.remove(i);
        }
    }

    /**
     * Adds up to 5 fruits at once. The loop bound is redrawn on every pass, and the size check
     * stops adding once 5 are on screen. The watches below do not count toward that cap.
     */
    private void addTimeModeItems() {
        for (int i = 0; i < MathUtils.random(1, 4); i++) {
            if (normalFruitList.size() < 5) {
                normalFruitList.add(new Normal_Fruits(assets, MathUtils.random(FRUITS.WATERMELON, FRUITS.LEMON), MathUtils.random(0, 65), MathUtils.random(1200, 2210), MathUtils.random(0, 1)));
            }
        }

        // Watches come more often as time runs low: every 8 to 15 s above 40 seconds left, 8 to 12
        // s from 26 to 39, and 5 to 10 s below 25. At exactly 40 or 25 no window matches. The
        // threshold is redrawn every frame, so each frame past the lower bound has a new chance.
        if (timeLeft < 90 && timeLeft > 40 && addTime > MathUtils.random(8.0F, 15.0F)) {
            normalFruitList.add(new Normal_Fruits(assets, MathUtils.random(FRUITS.WATCHADD, FRUITS.WATCHSUB), MathUtils.random(0, 65), MathUtils.random(1200, 2210), MathUtils.random(0, 1)));
            addTime = 0;
        }
        if (timeLeft < 40 && timeLeft > 25 && addTime > MathUtils.random(8.0F, 12.0F)) {
            normalFruitList.add(new Normal_Fruits(assets, MathUtils.random(FRUITS.WATCHADD, FRUITS.WATCHSUB), MathUtils.random(0, 65), MathUtils.random(1200, 2210), MathUtils.random(0, 1)));
            addTime = 0;
        }

        if (timeLeft < 25 && timeLeft > 0 && addTime > MathUtils.random(5.0F, 10.0F)) {
            normalFruitList.add(new Normal_Fruits(assets, MathUtils.random(FRUITS.WATCHADD, FRUITS.WATCHSUB), MathUtils.random(0, 65), MathUtils.random(1200, 2210), MathUtils.random(0, 1)));
            addTime = 0;
        }
    }

    /**
     * Classic-mode counterpart of timeModePlay. It adds the ouch label after a knife hit and the
     * fading red tint, which stays set on batcher for the draws that follow it in the frame.
     */
    private void classicModePlay() {
        if (game.startOption.isClassicMode) {
            game.camera.update();
            batcher.setProjectionMatrix(game.camera.combined);
            batcher.begin();
            batcher.draw(bg, 0, 0, Game.width, Game.height);
            batcher.draw(pauseButton, width / 32F, height / 34F, getWidth(pauseButton), getHeight(pauseButton));
            if (splashScaleStart && !gameOverBool && lastFruitType != FRUITS.KNIFE) {

                for (Smashed_Fruits smashedfruits : smashedFruitList) {
                    if (smashedfruits.splashPos == null) {
                        smashedfruits.splashPos = new Vector2(touch.x, touch.y);
                    }
                    batcher.setColor(1, 1, 1, smashedfruits.alpha);
                    batcher.draw(splash[smashedfruits.type], smashedfruits.splashPos.x - 35, smashedfruits.splashPos.y - 35, getWidth(splash[lastFruitType]) / 2, getHeight(splash[lastFruitType]) / 2,
                        getWidth(splash[lastFruitType]), getHeight(splash[lastFruitType]), smashedfruits.scaleSplash, smashedfruits.scaleSplash, 0);
                    batcher.setColor(1, 1, 1, 1);
                    if (lastFruitType == FRUITS.WATERMELON || lastFruitType == FRUITS.STRAWBERRY || lastFruitType == FRUITS.CHERRY || lastFruitType == FRUITS.ORANGE) {
                        smashedfruits.renderpar(batcher, smashedfruits.splashPos);
                    }
                }
            }
            if (isKnife && !gameOverBool) {
                batcher.draw(ouch, touch.x - 35, touch.y - 35, getWidth(ouch), getHeight(ouch));
                knifeTime += Gdx.graphics.getDeltaTime();
            }
            if (knifeTime > 0.3F) {
                isKnife = false;
                knifeTime = 0;
            }
            // Once setAlpha reaches 0.2, or the game is over, the tint is cleared and setAlpha is
            // reset to 1.0 for the next knife hit.
            if (isSetBatcher && setAlpha > 0.2F && !gameOverBool) {
                batcher.setColor(1, 0, 0, setAlpha);
            } else {
                batcher.setColor(1, 1, 1, 1);
                isSetBatcher = false;
                setAlpha = 1.0F;
            }
            batcher.end();

            if (!gameOverBool && game.startDelta > 3.5F) {
                classicModeFruits();
            }
            drawHeartsAndScore();
        }
    }

    private void classicModeFruits() {
        // Same step order as timeModeFruits: add, move and draw, test touches, draw smashed
        // fruits, then remove.
        if (loaded && game.startDelta > 3.5F) {
            batcher.begin();
            modelBatch.begin(persCamera);
            addClassicModeItems();
            renderAddedClassicModeFruits();
            detectTouchClassicMode();
            renderSmashedClassicModeFruits();
            removeClassicModeNormalFruits();
            removeSmashedFruits();
            modelBatch.end();
            batcher.end();
        }
    }

    /**
     * A fruit that falls below y = -3.8 without being hit costs a life. A falling knife or heart
     * does not, but a missed heart clears isHeart so another can spawn.
     */
    private void removeClassicModeNormalFruits() {
        for (int i = 0; i < normalFruitList.size(); i++) {
            Normal_Fruits objectFruits = normalFruitList.get(i);
            if (objectFruits.pos.y < -3.8F) {
                if (normalFruitList.get(i).type != FRUITS.KNIFE && normalFruitList.get(i).type != FRUITS.HEART) {
                    fruitCounter++;
                }
                if (objectFruits.type == FRUITS.HEART) {
                    isHeart = false;
                }
                normalFruitList.remove(i);
            }
        }
    }

    /**
     * Same motion and piece rules as renderSmashedTimeModeFruits; the two must stay in step if
     * either one changes.
     */
    private void renderSmashedClassicModeFruits() {

        for (int i = 0; i < smashedFruitList.size(); i++) {
            Smashed_Fruits smashedfruits = smashedFruitList.get(i);
            if (smashedfruits.type == FRUITS.BANANA || smashedfruits.type == FRUITS.WATERMELON || smashedfruits.type == FRUITS.CHERRY || smashedfruits.type == FRUITS.LEMON || smashedfruits.type == FRUITS.ORANGE || smashedfruits.type == FRUITS.PEAR || smashedfruits.type == FRUITS.STRAWBERRY) {
                smashedfruits.updateSmasherFruits();

                smashedfruits.velocity.add(gravity.x * delta, gravity.y * delta);
                smashedfruits.jump.add(smashedfruits.velocity.x * delta * 2, smashedfruits.velocity.y * delta * 2.5F, 0);

                for (int j = 0; j < smashedfruits.instances.size(); j++) {
                    spinAngle += 60;
                    // pieces of these types fly apart separately
                    if (smashedfruits.type == FRUITS.PEAR || smashedfruits.type == FRUITS.WATERMELON) {

                        if (smashedfruits.positions[j] == null) {
                            smashedfruits.positions[j] = new Vector3(MathUtils.cos(spinAngle) * 20.0F / 25 + smashedfruits.jump.x, MathUtils.sin(spinAngle) * 20.0F / 25 + smashedfruits.jump.y, MathUtils.random(-5F, 2F));
                            smashedfruits.vel[j].y = 1.25F;
                            if (j % 2 == 0) {
                                smashedfruits.vel[j].x = MathUtils.random(-1, 0);
                            } else {
                                smashedfruits.vel[j].x = MathUtils.random(0.5F, 1);
                            }
                        }
                        smashedfruits.vel[j].add(gravity.x * delta, gravity.y * delta, 0);
                        smashedfruits.positions[j].add(smashedfruits.vel[j].x * delta * 2, smashedfruits.vel[j].y * delta * 2.5F, 0);
                        smashedfruits.instances.get(j).transform.setToTranslationAndScaling(smashedfruits.positions[j].x, smashedfruits.positions[j].y, smashedfruits.positions[j].z,
                            smashedfruits.scale, smashedfruits.scale, smashedfruits.scale);
                        smashedfruits.instances.get(j).transform.rotate(smashedfruits.angleX, smashedfruits.angleY, smashedfruits.angleZ, smashedfruits.angle * 4);

                    } else {
                        smashedfruits.instances.get(j).transform.setToTranslationAndScaling(smashedfruits.jump.x, smashedfruits.jump.y, smashedfruits.depth, smashedfruits.scale, smashedfruits.scale, smashedfruits.scale);
                        smashedfruits.instances.get(j).transform.rotate(smashedfruits.angleX, smashedfruits.angleY, smashedfruits.angleZ, smashedfruits.angle * 4);
                    }
                }
                modelBatch.render(smashedfruits.instances, light);
            }
        }
    }

    /**
     * Same backwards ray picking as detectTouchTimeMode, so removals inside checkClassicModeIndex
     * do not disturb indices that are still to be visited. Knives and hearts are handled but add
     * no score.
     */
    private void detectTouchClassicMode() {
        if (Gdx.input.justTouched()) {
            Ray pickRay = persCamera.getPickRay(Gdx.input.getX(), Gdx.input.getY());
            Vector3 v3 = new Vector3();
            if (Intersector.intersectRayPlane(pickRay, plane, v3)) {
                int counter = 0;
                for (int i = normalFruitList.size() - 1; i >= 0; i--) {
                    if (normalFruitList.get(i).polygon.contains(v3.x, v3.y)) {
                        if (normalFruitList.get(i).type == FRUITS.WATERMELON || normalFruitList.get(i).type == FRUITS.STRAWBERRY || normalFruitList.get(i).type == FRUITS.PEAR || normalFruitList.get(i).type == FRUITS.CHERRY || normalFruitList.get(i).type == FRUITS.BANANA
                                || normalFruitList.get(i).type == FRUITS.ORANGE || normalFruitList.get(i).type == FRUITS.LEMON) {
                            counter++;
                            score += 100;
                            comboCounter = counter;
                            if (counter == 2) {
                                isCombo2 = true;
                            }
                            if (counter == 3) {
                                isCombo3 = true;
                            }
                            if (counter == 4) {
                                isCombo4 = true;
                            }
                            SoundAssets.playBurst();
                        }
                        game.camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                        checkClassicModeIndex(i);

                    }
                }
            }
        }
    }

    /**
     * A fruit is smashed and removed. A knife starts the ouch label and red tint, plays a sound
     * and costs a life. A heart gives a life back and frees the single heart slot.
     */
    private void checkClassicModeIndex(int i) {
        if (normalFruitList.get(i).type == FRUITS.WATERMELON || normalFruitList.get(i).type == FRUITS.STRAWBERRY || normalFruitList.get(i).type == FRUITS.PEAR || normalFruitList.get(i).type == FRUITS.CHERRY || normalFruitList.get(i).type == FRUITS.BANANA
                || normalFruitList.get(i).type == FRUITS.ORANGE || normalFruitList.get(i).type == FRUITS.LEMON) {
            smashedFruitList.add(new Smashed_Fruits(normalFruitList.get(i).type, normalFruitList.get(i).pos, assets));
            splashScaleStart = true;
            
            normalFruitList.remove(i);
        }

        else  if (normalFruitList.get(i).type == FRUITS.KNIFE) {
            isKnife = true;
            isSetBatcher = true;
            SoundAssets.playOuch();
            fruitCounter++;

            normalFruitList.remove(i);
        }
        else if (normalFruitList.get(i).type == FRUITS.HEART) {
            // A heart only spawns while fruitCounter is above zero, so this brings the count back
            // toward zero.
            fruitCounter--;
            isHeart = false;
            
            normalFruitList.remove(i);
        }
    }

    private void renderAddedClassicModeFruits() {
        for (Normal_Fruits normalfruits : normalFruitList) {
            if (normalfruits.isVisible(persCamera)) {

                normalfruits.update();
                renderModelClassicMode(normalfruits.fruits, normalfruits.rotation.x / 15.0F, normalfruits.rotation.y / 400.0F - 3.0F, normalfruits.scale, normalfruits.depth, normalfruits.angleX,
                        normalfruits.angleY, normalfruits.angleZ, normalfruits.angle * 4, normalfruits, normalfruits.instances);

                if (normalfruits.angleZ > 0) {
                    normalfruits.polygon.setRotation(normalfruits.angle * 4);
                }
            }
        }
    }

    /**
     * Knives are rotated without their x axis component, and every other item uses the full axis.
     * Like the time-mode version, this copies instance 0's translation into nF.pos.
     */
    private void renderModelClassicMode(
            ModelInstance models,
            float x,
            float y,
            float scale,
            float depth,
            float angleX,
            float angleY,
            float angleZ,
            float angle,
            Normal_Fruits nF,
            ArrayList<ModelInstance> list) {

        for (int i = 0; i < nF.instances.size(); i++) {
            if (nF.type == FRUITS.KNIFE) {
                transform.setToTranslationAndScaling(x, y, depth, scale, scale, scale);
                transform.rotate(0.0F, angleY, angleZ, angle);
            } else {
                transform.setToTranslationAndScaling(x, y, depth, scale, scale, scale);
                transform.rotate(angleX, angleY, angleZ, angle);
            }
            list.get(i).transform.set(transform);
            nF.instances.get(0).transform.getTranslation(nF.pos);
        }
        modelBatch.render(list, light);
    }

    /**
     * Runs only after loading and the 3.5 s start delay. Every 0.6 s of game.deltaTime it tries to
     * add one or two fruits under a cap that rises with timeClassic: 3 below 60 spawns, 4 below
     * 120, then 5. For example, at timeClassic 75 with 4 fruits on screen nothing is added until
     * one leaves. In the last tier timeClassic stops counting.
     */
    private void addClassicModeItems() {
        if (loaded && game.startDelta > 3.5F) {

            if (timeGenerate <= game.deltaTime && timeClassic < 60) {
                for (int j = 0; j < MathUtils.random(1, 2); j++) {
                    if (normalFruitList.size() < 3) {
                        normalFruitList.add(new Normal_Fruits(assets, MathUtils.random(FRUITS.WATERMELON, FRUITS.LEMON), MathUtils.random(0, 65), MathUtils.random(1200, 2210), MathUtils.random(0, 1)));
                        timeGenerate = game.deltaTime + 0.6F;
                        timeClassic++;
                    }
                }
            }
            if (timeGenerate <= game.deltaTime && timeClassic >= 60 && timeClassic < 120) {
                for (int j = 0; j < MathUtils.random(1, 2); j++) {
                    if (normalFruitList.size() < 4) {
                        normalFruitList.add(new Normal_Fruits(assets, MathUtils.random(FRUITS.WATERMELON, FRUITS.LEMON), MathUtils.random(0, 65), MathUtils.random(1200, 2210), MathUtils.random(0, 1)));
                        timeGenerate = game.deltaTime + 0.6F;
                        timeClassic++;
                    }
                }
            }
            if (timeGenerate <= game.deltaTime && timeClassic >= 120) {
                for (int j = 0; j < MathUtils.random(1, 2); j++) {
                    if (normalFruitList.size() < 5) {
                        normalFruitList.add(new Normal_Fruits(assets, MathUtils.random(FRUITS.WATERMELON, FRUITS.LEMON), MathUtils.random(0, 65), MathUtils.random(1200, 2210), MathUtils.random(0, 1)));
                        timeGenerate = game.deltaTime + 0.6F;
                    }
                }
            }
            // A knife joins when addTime passes a fresh random whole number from 5 to 15; the
            // knife does not count toward the fruit cap.
            if (addTime > MathUtils.random(5, 15)) {
                normalFruitList.add(new Normal_Fruits(assets, MathUtils.random(FRUITS.KNIFE, FRUITS.KNIFE), MathUtils.random(0, 65), MathUtils.random(1200, 2210), MathUtils.random(0, 1)));
                addTime = 0;
            }
            // A heart appears only after a life has been lost, when no heart is out, and 8 to 12 s
            // after the last one.
            if (fruitCounter > 0 && !isHeart && addHeartTime > MathUtils.random(8.0F, 12.0F)) {
                normalFruitList.add(new Normal_Fruits(assets, MathUtils.random(FRUITS.HEART, FRUITS.HEART), MathUtils.random(0, 65), MathUtils.random(1200, 2210), MathUtils.random(0, 1)));
                addHeartTime = 0;
                isHeart = true;
            }
        }
    }

    /**
     * Draws the game-over zoom, combo labels, lives and score, and detects game over. Three full
     * hearts are drawn 40 pixels apart, then nilLife covers the first fruitCounter slots, so at
     * fruitCounter 1 the first heart looks empty.
     */
    private void drawHeartsAndScore() {
        batcher.begin();
        if (gameOverBool) {
            batcher.draw(gameOver, width / 4.9F, height / 2.0F, getWidth(gameOver) / 2, getHeight(gameOver) / 2, getWidth(gameOver), getHeight(gameOver), scale, scale,
                3.0F * angle);
            angle += 1;
        }
        if (comboCounter == 2 && !timeOutBool) {
            batcher.draw(combo2, width / 10F, height / 1.4F, getWidth(combo2) / 2, getHeight(combo2) / 2);
            if (isCombo2) {
                gameCombo++;
                isCombo2 = false;
            }
            comboTime2 += Gdx.graphics.getDeltaTime();
            // Unlike combos 3 and 4, the combo-2 timer here is checked only while that label is
            // up.
            if (comboTime2 > 1.0F) {
                comboCounter = 0;
                comboTime2 = 0F;
            }
        }

        if (comboCounter == 3 && !timeOutBool) {
            batcher.draw(combo3, width / 14F, height / 1.4F, getWidth(combo3) / 2, getHeight(combo3) / 2);
            if (isCombo3) {
                gameCombo++;
                isCombo3 = false;
            }
            comboTime3 += Gdx.graphics.getDeltaTime();
        }

        if (comboTime3 > 1.0F) {
            comboCounter = 0;
            comboTime3 = 0F;
        }

        if (comboCounter == 4 && !timeOutBool) {
            batcher.draw(combo4, width / 14F, height / 1.4F, getWidth(combo4) / 2, getHeight(combo4) / 2);
            if (isCombo4) {
                gameCombo++;
                isCombo4 = false;
            }
            comboTime4 += Gdx.graphics.getDeltaTime();
        }

        if (comboTime4 > 1.0F) {
            comboTime4 = 0;
            comboCounter = 0;
        }

        for (int i = 0; i < 3; i++) {
            batcher.draw(heartLife, width / 1.37F + i * 40, height / 1.12F, getWidth(heartLife), getHeight(heartLife));
        }
        for (int j = 0; j < fruitCounter; j++) {
            batcher.draw(nilLife, width / 1.37F + j * 40, height / 1.12F, getWidth(nilLife), getHeight(nilLife));
        }
        // Checked every frame, so scaleStartClassicMode is set again each frame and
        // doneScalingClassicMode keeps growing scale.
        if (fruitCounter >= 3) {
            gameOverBool = true;
            scaleStartClassicMode = true;
        }

        String s = String.valueOf(score);
        int len = s.length();

        // Same digit mapping as the time-mode score.
        for (int j = 0; j < len; j++) {
            batcher.draw(scoreCount[s.charAt(j) - 48], width / 40F + j * 15.0F, height / 1.14F, getWidth(scoreCount[0]), getHeight(scoreCount[0]));
        }

        batcher.end();
    }

    //  touch responders
    @Override
    protected void setNewScreen() {
        if (has(pauseRect)) {

            SoundAssets.playClick();
            game.pause.load("pausepack");
            game.pause.declareAssets();
            game.pause.init();
            game.pause.isPause = true;

        }

    }
 
    /**
     * Swipes are not used; fruits are hit by tap picking in the detect methods.
     */
    @Override
    public void slide(int startX, int startY, int endX, int endY) {

    }

    /**
     * Releases the packs named in loadAssets plus the pause pack, disposes the loading atlas that
     * declareAssets created directly, and empties both fruit lists.
     */
    @Override
    protected void disposed() {
        unload("pausepack");
        unload("gameplaypack");
        unload("splashpack");
        unload("timepack");
        atlas.dispose();
        normalFruitList.clear();
        smashedFruitList.clear();

    }

    @Override
    protected void paused() {
    }

    @Override
    protected void resumed() {
    }

    @Override
    protected void drawBounds() {
    }

    private void setRectangel() {
    }

    @Override
    protected void tweenStart() {
    }

    /**
     * The back key is handled by polling in update instead of here.
     */
    @Override
    public void backKey() {
    }
}
