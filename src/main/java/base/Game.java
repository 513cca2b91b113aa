package base;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.telsalor.studio.fruit3D.smasher.Fruit;

import legacy.GamePrefs;

import screens.AbstractScreen;
import screens.GameOver;
import screens.GamePlay;
import screens.HelpScreen1;
import screens.HelpScreen2;
import screens.HighScoreScreen;
import screens.LoadingScreen;
import screens.Menu;
import screens.Pause;
import screens.ScoreDisplayScreen;
import screens.SoundAssets;
import screens.StartOption;

public class Game implements ApplicationListener {
    // These variables determine the height and width of the screen.
    public static float width;
    public static float height;

    // Using this we can judge the status of music as it can be on or off.
    public static boolean isMusicOn;
    public static boolean isSoundOn;
    public static boolean onPause = false;

    private AbstractScreen screen;
    // Constructor
    public Game(Fruit fruiAndro)
    {
        this.fruiAndro = fruiAndro;
    }

    @Override
    public void create() {
        GamePrefs.createPrefs(); //initializing game preferences
        new SoundAssets();

        width = 480;
        // Width is fixed at 480 world units and height follows the device ratio; for example, a
        // 1080x1920 screen gives 480 * 1920 / 1080 = 853.3.
        height = width * Gdx.graphics.getHeight() / Gdx.graphics.getWidth(); // Maintaining the aspect ratio of the device
        camera = new OrthographicCamera(width, height); // Declaration of camera
        // Centering the camera makes (0, 0) the bottom-left corner and (width, height) the
        // top-right.
        camera.position.set(width / 2, height / 2, 0); // Setting camera at center of the screen
        manager = new AssetManager();//getting the assets in memory
        batcher = new SpriteBatch(); //getting the batcher
        font = new BitmapFont(); // getting a font of default type
        menu = new Menu(this);
        gamePlay = new GamePlay(this);
        loadingScreen = new LoadingScreen(this);
        assets = new Assets(manager);
        startOption = new StartOption(this);
        pause = new Pause(this);
        helpScreen1 = new HelpScreen1(this);
        helpScreen2 = new HelpScreen2(this);
        highScoreScreen = new HighScoreScreen(this);
        scoreDisplayScreen = new ScoreDisplayScreen(this);
        gameOver = new GameOver(this);
        fontTexture = new TextureRegion(new Texture(Gdx.files.internal("assets/font/score.png")));
        fontTexture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); // Setting the filter type to linear
        // This replaces the default font created above with the custom score font built on the
        // filtered texture.
        font.dispose();
        font = new BitmapFont(Gdx.files.internal("assets/font/score.fnt"), fontTexture, false); // Applying the custom font here
        // Must run before the first render, because loadingScreen() draws bg, loading, dot and
        // tip.
        declareAssets();
        isLoad = true;
        // Menu screen as default screen
        set(menu);
    }

    // Switches to the given screen and creates it
    public void set(AbstractScreen screen)
    {
        this.screen = screen;
        // create() runs on every switch, not only the first time a screen is shown.
        this.screen.create();
    }

    @Override
    public void dispose() {
        screen.dispose();
        batcher.dispose();
        manager.dispose();
        SoundAssets.dispose();
        font.dispose();
        fontTexture.getTexture().dispose();
        bg.getTexture().dispose(); // the loading atlas's one page
    }

    // When game is paused, it pause the music as well
    @Override
    public void pause() {
        screen.pause();
        SoundAssets.stopSound();
    }

    @Override
    public void render() {

        // time counted for the splash screen
        deltaTime += Gdx.graphics.getDeltaTime();
        // delta drives the loading dots and is reset in loadingScreen(); deltaTime keeps growing.
        delta += Gdx.graphics.getDeltaTime();

        // retreiving the state os sounds
        isMusicOn = GamePrefs.getMusicStatus();
        // Preferences are reread every frame, so a toggle takes effect on the next frame.
        isSoundOn = GamePrefs.getSoundStatus();


        // playing music as per the sound ON of OFF
        if(!onPause)
            SoundAssets.playSound();


        camera.update(); // updating the camera
        batcher.setProjectionMatrix(camera.combined);

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); // Refreshing the screen
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // Blending is enabled every frame so the alpha blending set on the models takes effect.
        Gdx.gl20.glEnable(GL20.GL_BLEND);
        // checking whther the assets are loaded or not
        if(!manager.update())
            loadingScreen(batcher);
        // update() loads queued assets step by step and returns true once all are done; until then
        // the loading screen is drawn instead of the current screen.
        if(manager.update())
        {
            // drawing the respective screen
            screen.render();
        }
    }

    // This function is called till the time the assets are getting loaded
    public void loadingScreen(SpriteBatch batcher)
    {

        batcher.begin();

        // drawing various dynammic asset to keep the user occupied
        batcher.draw(bg, 0, 0, width, height);
        batcher.draw(loading, width / 15, height / 15, getWidth(loading), getHeight(loading));

        // The dots cycle every 4 seconds: the first appears after 1 s, the second after 1.5 s, the
        // third after 2.5 s, then all clear.
        if(delta > 4)
        {
            delta = 0;
            isLoad = false;
        }
        if(delta > 1.0f)
            batcher.draw(dot, width / 3.3f, height / 14, getWidth(dot), getHeight(dot));
        if(delta > 1.5f)
            batcher.draw(dot, width/2.9f, height / 14, getWidth(dot), getHeight(dot));
        if(delta > 2.5f)
            batcher.draw(dot, width/2.59f, height / 14, getWidth(dot), getHeight(dot));

        batcher.draw(tip, width / 18, height / 5, getWidth(tip), getHeight(tip));

        batcher.end();

    }
    public float getHeight(AtlasRegion region)
    {
        // Region sizes are scaled from an 800x480 reference layout; for example, a 160 px wide
        // region at width 480 draws 480 * 160 / 800 = 96 units wide.
        return height * region.getRegionHeight() / 480;
    }
    public float getWidth(AtlasRegion region)
    {
        return width * region.getRegionWidth() / 800;
    }

    private void declareAssets()
    {
        atlas = new TextureAtlas(Gdx.files.internal("assets/textures/loadingpack"));

        bg = atlas.findRegion("loadingscreen");
        dot = atlas.findRegion("loadingdot");
        loading = atlas.findRegion("loading");
        // One tip from tip1 to tip5 is picked once per create(); both bounds are inclusive.
        tip = atlas.findRegion("tip" + MathUtils.random(1, 5));

    }

    @Override
    public void resize(int width, int height) {

    }
    @Override
    public void resume() {
        screen.resume();
        // The new Assets starts with isInitalized() false and null instances until initialize()
        // runs again on the same manager.
        assets = new Assets(manager);
    }
/**
 * Called when the back key is pressed so that appropriate action can be taken on so.
 */
public void back()
{
    screen.backKey();
}


    // Declaring pbjects of various screen
    public Assets assets;
    public GamePlay gamePlay;
    public Menu menu;
    public StartOption startOption;
    public LoadingScreen loadingScreen;
    public Pause pause;
    public HelpScreen1 helpScreen1;
    public HelpScreen2 helpScreen2;
    public HighScoreScreen highScoreScreen;
    public ScoreDisplayScreen scoreDisplayScreen;
    public GameOver gameOver;
    public SpriteBatch  batcher;  // for drawing the textures onto the screen
    public BitmapFont font;  // for writing any string on the screen
    public AssetManager manager;
    public ModelInstance fruits;
    public TextureRegion fontTexture;
    public float deltaTime; // time is counted for the number of ticks
    public float delta;
    public float loadingDelta;
    public float startDelta;
    public OrthographicCamera camera;
    public Fruit fruiAndro;
    /**
     * This single final vector is shared, so callers overwrite it rather than keep a reference.
     */
    public final Vector3 touch = new Vector3(); // Determines the position of the touch on the screen

    public TextureAtlas atlas;
    public boolean isLoad ;
    // assets related to various screens
    private AtlasRegion bg, dot, tip, loading;



}
