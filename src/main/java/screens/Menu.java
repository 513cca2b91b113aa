/*
 * Main menu screen: the constructor registers a tween accessor for Particle, and init starts
 * tweens that carry its offset from (200, 600) down to zero. setBounds and drawImages add this
 * offset to, or subtract it from, each button position, so the buttons slide in from the edges.
 * Each update recomputes the hit rectangles, reads touches, handles the sound and music toggles,
 * then dispatches button presses, while drawImages advances the tweens. Two flags layer overlays
 * on the menu: isSetting shows the settings slide with music and sound icons, and isExitScreen
 * shows the exit dialog and blocks every other button.
 */
package screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.telsalor.studio.fruit3D.smasher.Fruit;

import legacy.GamePrefs;

public class Menu extends AbstractScreen {

	private TextureAtlas.AtlasRegion cup, share, help, exit, start, setting, rate, moreApp,
			musicOff, soundOff, leftslide, RightSlide,
			cross, tick,settingSlide;

	protected TextureAtlas.AtlasRegion bg, music, sound;

	protected Vector2 pos;

	private Rectangle startRect = new Rectangle(),rateRect = new Rectangle(), helpRect = new Rectangle(),
			settingRect = new Rectangle(), volumeRect = new Rectangle(),
			musicRect = new Rectangle(),cupRect = new Rectangle(), moreAppRect = new Rectangle(), shareRect = new Rectangle(),
			crossRect = new Rectangle(), tickRect = new Rectangle();

	/**
	 * The setting button flips isSetting; the back key sets isExitScreen, and the dialog's cross
	 * is the one place that clears it.
	 */
	boolean isSetting, isExitScreen, stop;

	float time;
	
	/**
	 * Offset moved by the tweens: its X pushes the side buttons outward and its Y raises the start
	 * button.
	 */
	Particle particle;

	TweenManager manager;

	@Override
	protected void declareAssets() {
		get("menupack");
		bg = image("ui");
		start = image("start");
		help = image("help");
		share = image("share");
		music = image("music");
		sound = image("sound");
		cup = image("highscorecupbutton");
		moreApp = image("moreapp");
		rate = image("rate");
		musicOff = image("musicmute");
		soundOff = image("soundmute");
		leftslide = image("leftslide");
		RightSlide = image("rightslide");
		settingSlide=image("settingslide");
		setting = image("setting");

		get("exitpack");
		exit = image("exit");
		cross = image("cross");
		tick = image("tick");
	}

	@Override
	protected void disposed() {
		unload("menupack");
		unload("pausepack");
		unload("exitpack");
	}

	@Override
	protected void drawBounds() {

	}

	@Override
	protected void drawImages(SpriteBatch batch) {
		// The tweens advance here, before anything is drawn, so each frame renders with the offset
		// for the current time; without this call the offset would stay at 200 and 600.
		manager.update(Gdx.graphics.getDeltaTime());
		batch.draw(bg, 0, 0, width, height);
		if(isSetting){
			batch.draw(settingSlide, width/85f, height/1.8f,getWidth(settingSlide),getHeight(settingSlide));
		}
		// The left slide is drawn at -X and the right slide at width - 38 + X, so at X = 200 both
		// sit 200 pixels off their rest place and reach it when X hits 0.
		batch.draw(leftslide,0-particle.getX(),height/4.5f,getWidth(leftslide),getHeight(leftslide));
		batch.draw(setting, settingRect.x, settingRect.y, settingRect.width,
				settingRect.height);
		// The cup is drawn 5 pixels left of its hit rectangle.
		batch.draw(cup,cupRect.x-5, cupRect.y, cupRect.width,cupRect.height);
		batch.draw(RightSlide, width-38+particle.getX(),height/4.5f,getWidth(RightSlide),getHeight(RightSlide));
		batch.draw(start, startRect.x, startRect.y, startRect.width, startRect.height);
		batch.draw(rate, rateRect.x, rateRect.y, rateRect.width, rateRect.height);
		batch.draw(share, shareRect.x, shareRect.y, shareRect.width, shareRect.height);
		batch.draw(moreApp, moreAppRect.x, moreAppRect.y, moreAppRect.width,
				moreAppRect.height);
		batch.draw(help, helpRect.x, helpRect.y, helpRect.width, helpRect.height);

		// The music icon is drawn at musicRect from init, and the sound icon at the corner that
		// volumeRect covers, so taps line up with the icons shown.
		if (isSetting) {
			if (Game.isMusicOn) {
				batch.draw(music, musicRect.x, musicRect.y, musicRect.width,
						musicRect.height);
			} else {
				batch.draw(musicOff, musicRect.x, musicRect.y, musicRect.width,
						musicRect.height);
			}
			if (Game.isSoundOn) {
				batch.draw(sound,width / 10f, height / 1.75f,getWidth(sound),getHeight(sound));
			} else {
				batch.draw(soundOff, width / 10f, height / 1.75f,getWidth(soundOff),getHeight(soundOff));
			}
		}

		if (isExitScreen) {
			// The exit image and the cross share the corner width / 5, height / 4, which is also
			// where crossRect sits.
			batch.draw(exit, width / 5f, height / 4f, getWidth(exit),
					getHeight(exit));
			batch.draw(cross, width / 5f, height / 4f,getWidth(cross),getHeight(cross));
			batch.draw(tick, width / 1.5f, height / 4f,getWidth(tick),getHeight(tick));
		}

	}

	@Override
	protected void init() {

		game.fruiAndro.showAds(true);
		// Loads the normal and smashed 3D models each time the menu initialises, ahead of any
		// screen it opens.
		game.assets.loadModels();
		game.assets.loadSmashedModels();

		time = game.deltaTime;

		// The dialog and settings rectangles never move, so they are set once here; the sliding
		// buttons get theirs every frame in setBounds.
		crossRect.set(width / 5f, height / 4f, getWidth(cross), getHeight(cross));
		tickRect.set(width / 1.5f, height / 4f, getWidth(tick), getHeight(tick));

		musicRect.set(width / 6f, height / 1.75f, getWidth(music),
				getHeight(music));
		volumeRect.set(width / 10f, height / 1.75f, getWidth(sound),
				getHeight(sound));
		
		// slide the side and start buttons into place
		Tween.to(particle, TweenParticle.POSITION_X, 0.5f).target(0).ease(Linear.INOUT)
		             .repeat(0, 0.1f)
		             .start(manager);
		Tween.to(particle, TweenParticle.POSITION_Y, 0.5f).target(0).ease(Linear.INOUT)
        .repeat(0, 1f)
        .start(manager);
		// The tween engine reads a tween's start values on its first manager update, not at
		// start(manager), so setting (200, 600) after starting still makes both tweens run from
		// these values to zero over 0.5 seconds.
		particle.setX(200);
		particle.setY(600);
	}

	@Override
	protected void paused() {
	}

	@Override
	protected void resumed() {
	}

	@Override
	protected void setNewScreen() {
		// While the exit dialog is open, only its cross and tick respond.
		if (isExitScreen) {
			// Clearing the flag lets the menu buttons respond again, then game.menu is passed to
			// setNew.
			if (has(crossRect)) {
				SoundAssets.playClick();
				isExitScreen = false;
				setNew(game.menu);
			}
			if (has(tickRect)) {
				SoundAssets.playClick();
				// The tick ends the whole process at once through System.exit(0).
				System.exit(0);
			}
			// Returning here keeps a touch on the dialog from also reaching the menu buttons
			// underneath.
			return;
		}
		if (has(settingRect)) {
			SoundAssets.playClick();
			// Each tap on the settings button flips the panel between shown and hidden.
			if (isSetting) {
				isSetting = false;
			} else {
				isSetting = true;
			}
		}
		if (has(shareRect)) {
			SoundAssets.playClick();
			Fruit.shareApp();
		}

		if (has(rateRect)) {
			// Rate and more-apps both request an interstitial ad before calling Fruit.
			game.fruiAndro.showOrLoadInterstital();
			SoundAssets.playClick();
			Fruit.rate();
		}

		if (has(moreAppRect)) {
			game.fruiAndro.showOrLoadInterstital();
			SoundAssets.playClick();
			Fruit.moreapps();
		}

		if (has(startRect)) {
			SoundAssets.playClick();
			// A new StartOption is built on every press, as is the HighScoreScreen below, while
			// help reuses game.helpScreen1.
			game.startOption = new StartOption(game);
			setNew(game.startOption);
		}

		if (has(helpRect)) {
			SoundAssets.playClick();
			setNew(game.helpScreen1);
		}

		if (has(cupRect)) {
			SoundAssets.playClick();
			game.highScoreScreen = new HighScoreScreen(game);
			setNew(game.highScoreScreen);
		}

	}

	@Override
	protected void update() {
		// Bounds go first so touches are tested against rectangles shifted by this frame's offset;
		// checkSoundAndMusic runs before setNewScreen, so in that frame the touch that opens
		// settings finds isSetting still false and cannot also hit an icon.
		setBounds();
		touch();
		checkSoundAndMusic();
		setNewScreen();

		// The back key only raises the flag; setNewScreen has already run, so the dialog buttons
		// start responding on the next update.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			isExitScreen = true;
		}
	}

	private void setBounds() {
		// Left-side buttons subtract the X offset, right-side ones add it, and start adds the Y
		// offset. Example: with width 480 and X = 200, rateRect.x = 480 / 7.4 - 200 ≈ -135.1,
		// reaching about 64.9 once X is 0.
		startRect.set(width / 2.5f, height / 9f+particle.getY(), getWidth(start),
				getHeight(start));
		rateRect.set(width / 7.4f-particle.getX(), height / 9f, getWidth(rate), getHeight(rate));
		helpRect.set(width / 1.3f+particle.getX(), height / 9f, getWidth(help),
				getHeight(help));
		shareRect.set(width / 1.07f+particle.getX(), height / 1.80f, getWidth(share),
				getHeight(share));
		moreAppRect.set(width / 1.08f+particle.getX(), height / 3.5f, getWidth(moreApp),
				getHeight(moreApp));
		cupRect.set(width / 99.9f-particle.getX(), height / 3.5f, getWidth(cup),
				getHeight(cup));
		settingRect.set(width / 99.9f-particle.getX(), height / 1.80f, 
				getWidth(setting),getHeight(setting));
	}

	private void checkSoundAndMusic() {
		// The toggles respond only while the settings panel is open and the exit dialog is closed.
		if (!isSetting || isExitScreen) return;
		if (has(volumeRect)) {
			GamePrefs.setSound();
		}

		if (has(musicRect)) {
			GamePrefs.setMusic();
		}
	}

	@Override
	public void backKey() {
	}
	@Override
	public void slide(int x, int y, int dx, int dy) {
	}
	@Override
	protected void checkTouch() {
	}
	@Override
	protected void loadAssets() {
		load("menupack");
		load("exitpack");
	}
	@Override
	protected void tweenStart() {
	}

	public Menu(Game game) {
		super(game);
		// registerAccessor is static, so this one registration serves every Particle tween; init's
		// tweens need it in place before they start.
		Tween.registerAccessor(Particle.class,new TweenParticle());
		particle=new Particle();
		manager = new TweenManager();

	}

}
