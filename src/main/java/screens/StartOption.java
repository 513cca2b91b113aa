/*
 * A mode-selection screen with a classic button, a time button and a back button over a
 * background. A `TweenManager` moves a `Particle`'s x and y toward 0 with an elastic ease.
 * `setBounds` offsets each button by those values, so the buttons slide into place: back from
 * below, time from the right and classic from the left. Drawing uses the same rectangles that
 * touches are tested against. A touch starts a new `GamePlay` with the chosen mode flag set, or
 * returns to a new `Menu`.
 */
package screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;

public class StartOption extends AbstractScreen {
	private AtlasRegion bg;
	private AtlasRegion classicMode;
	private AtlasRegion timeMode;
	private Rectangle backRect = new Rectangle();
	private Rectangle timeModeRect = new Rectangle();
	private Rectangle classicModeRect = new Rectangle();
	private AtlasRegion backButton;
	protected boolean isClassicMode;
	protected boolean isTimeMode;
	public StartOption(Game game) {
		super(game);
		// Registering `TweenParticle` is what lets `Tween.to` read and write a `Particle`'s
		// position by tween type.
		Tween.registerAccessor(Particle.class, new TweenParticle());

		particle = new Particle();

		manager = new TweenManager();
	}

	@Override
	protected void loadAssets() {
		load("startoptionpack");
	}

	@Override
	protected void declareAssets() {
		get("startoptionpack");
		bg = image("ui");
		classicMode = image("classicmode");
		timeMode = image("timemode");
		backButton = image("back");
	}

	Particle particle;
	TweenManager manager;

	@Override
	protected void init() {
		game.fruiAndro.showAds(true);
		// A one-second tween to 0 with `repeat(0, 1)`, meaning no repeats. The x and y set below
		// become the start values, because the tween engine reads them when the tween first
		// updates.
		Tween.to(particle, TweenParticle.POSITION_X, 1).target(0).ease(Elastic.INOUT).repeat(0, 1).start(manager);
		Tween.to(particle, TweenParticle.POSITION_Y, 1).target(0).ease(Elastic.INOUT).repeat(0, 1).start(manager);

		particle.setX(400);
		particle.setY(600);
	}

	@Override
	protected void update() {
		touch();
		setNewScreen();
		setBounds();
	}

	private void setBounds() {
		// With y at 600 the back button starts at height/13 - 600, below the screen, and ends at
		// height/13. Time starts at width/1.6 + 400 and classic at width/6 - 400, each coming to
		// rest when x reaches 0.
		backRect.set(width / 2.1f, height / 13.0f - particle.getY(), getWidth(backButton), getHeight(backButton));
		timeModeRect.set(width / 1.6f + particle.getX(), height / 2.6f, getWidth(timeMode), getHeight(timeMode));
		classicModeRect.set(width / 6.0f - particle.getX(), height / 2.6f, getWidth(classicMode),
				getHeight(classicMode));
	}

	@Override
	protected void drawImages(SpriteBatch batch) {
		// The tween advances in the draw step, while `update` rebuilds the rectangles, so bounds
		// use the values from the latest tween step.
		manager.update(Gdx.graphics.getDeltaTime());

		batch.draw(bg, 0, 0, width, height);
		batch.draw(classicMode, classicModeRect.x, classicModeRect.y, classicModeRect.width, classicModeRect.height);
		batch.draw(timeMode, timeModeRect.x, timeModeRect.y, timeModeRect.width, timeModeRect.height);
		batch.draw(backButton, backRect.x, backRect.y, backRect.width, backRect.height);

	}

	@Override
	protected void checkTouch() {

	}

	@Override
	protected void setNewScreen() {
		if (has(backRect)) {
			SoundAssets.playClick();

			game.startDelta = 0.0f;
			game.menu = new Menu(game);
			setNew(game.menu);
			game.fruiAndro.showOrLoadInterstital();
		}
		// Sets the game's timing fields, builds a fresh `GamePlay`, and sets the two mode flags to
		// opposite values before switching. The time branch below mirrors this with the flags
		// reversed.
		if (has(classicModeRect)) {
			game.delta = 0.8f;
			game.loadingDelta = 0.0f;
			game.gamePlay = new GamePlay(game);
			isClassicMode=true;
			game.startDelta = 0.0f;
			isTimeMode=false;
			SoundAssets.playClick();
			setNew(game.gamePlay);
		}
		if (has(timeModeRect)) {
			game.delta = 0.8f;
			game.startDelta = 0.0f;
			game.loadingDelta = 0.0f;
			game.gamePlay = new GamePlay(game);
			isTimeMode=true;
			isClassicMode=false;
			SoundAssets.playClick();
			setNew(game.gamePlay);
		}
	}

	@Override
	protected void drawBounds() {

	}

	@Override
	protected void disposed() {
		unload("startoptionpack");
	}

	@Override
	protected void paused() {

	}

	@Override
	protected void resumed() {

	}

	@Override
	protected void tweenStart() {

	}

	@Override
	public void backKey() {

	}

	@Override
	public void slide(int startX, int startY, int endX, int endY) {

	}
}
