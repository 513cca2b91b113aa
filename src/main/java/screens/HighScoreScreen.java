/*
 * Lets the player choose which mode's high scores to view, while the title and buttons spring into
 * place through a tween. A Particle holds x and y offsets that the tween engine moves from 400 and
 * 600 down to zero with an elastic ease. Each frame, the button rectangles are rebuilt from those
 * offsets, and the same rectangles are used both for drawing and for hit-testing. Tapping back
 * builds a new menu; either mode button sets a mode flag and opens a new score display screen.
 */
package screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

public class HighScoreScreen extends AbstractScreen {

	private TextureAtlas.AtlasRegion bg, classicMode, timeMode, backButton,
			highScore;
	private Rectangle backRect = new Rectangle(),
			timeModeRect = new Rectangle(),
			classicModeRect = new Rectangle();

	protected boolean isTimeMode, isClassicMode;

	Particle particle = new Particle();
	TweenManager manager = new TweenManager();

	public HighScoreScreen(Game game) {
		super(game);
		// Registers the accessor so that Tween.to can read and write the Particle's position
		// through the TweenParticle constants.
		Tween.registerAccessor(Particle.class, new TweenParticle());
	}

	@Override
	protected void loadAssets() {
		load("scorepack");
	}

	@Override
	protected void declareAssets() {
		get("scorepack");
		bg = image("ui");
		classicMode = image("classicmode");
		timeMode = image("timemode");
		backButton = image("back");
		highScore = image("highscore");
	}

	@Override
	protected void tweenStart() {
	}

	@Override
	protected void init() {
		// Slide the buttons and title in from their off-screen offsets
		Tween.to(particle, TweenParticle.POSITION_X, 1.0f).target(0).ease(Elastic.INOUT).repeat(0, 1).start(manager);
		Tween.to(particle, TweenParticle.POSITION_Y, 1.0f).target(0).ease(Elastic.INOUT).repeat(0, 1).start(manager);
		// The classic button is shifted left by x and the time button right by x; the back button
		// is moved down by y and the title up by y.
		particle.setX(200 * 2);
		particle.setY(300 * 2);
	}

	@Override
	protected void update() {
		touch();
		setNewScreen();
		// setBounds runs after setNewScreen, so a tap is tested against the rectangles built from
		// the previous frame's offsets.
		setBounds();
	}

	private void setBounds() {
		backRect.set(width / 2.1f, (height / 13) - particle.getY(),
				getWidth(backButton), getHeight(backButton));
		timeModeRect.set(width / 1.6f + particle.getX(), height / 3.2f,
				getWidth(timeMode), getHeight(timeMode));
		classicModeRect.set(width / 6 - particle.getX(), height / 3.2f,
				getWidth(classicMode), getHeight(classicMode));
	}

	@Override
	protected void drawImages(SpriteBatch batcher) {
		// Tweens advance by real frame time before drawing; render draws before update, so on the
		// very first frame the buttons use empty rectangles.
		manager.update(Gdx.graphics.getDeltaTime());
		batcher.draw(bg, 0, 0, width, height);
		batcher.draw(highScore, width / 2.9f, height / 1.3f + particle.getY(),
				getWidth(highScore), getHeight(highScore));
		batcher.draw(classicMode, classicModeRect.x, classicModeRect.y,
				classicModeRect.width, classicModeRect.height);
		batcher.draw(timeMode, timeModeRect.x, timeModeRect.y,
				timeModeRect.width, timeModeRect.height);
		batcher.draw(backButton, backRect.x, backRect.y, backRect.width,
				backRect.height);

	}

	@Override
	public void backKey() {

	}

	@Override
	protected void checkTouch() {

	}

	@Override
	protected void setNewScreen() {
		if (has(backRect)) {
			SoundAssets.playClick();
			game.menu = new Menu(game);
			setNew(game.menu);
		}
		if (has(classicModeRect)) {
			// Both mode branches set game.delta to 0.8 and build a new score display screen; they
			// differ only in which mode flag they set.
			game.delta = 0.8f;
			isClassicMode = true;
			SoundAssets.playClick();
			game.scoreDisplayScreen = new ScoreDisplayScreen(game);
			setNew(game.scoreDisplayScreen);
		}

		if (has(timeModeRect)) {
			game.delta = 0.8f;
			isTimeMode = true;
			SoundAssets.playClick();
			game.scoreDisplayScreen = new ScoreDisplayScreen(game);
			setNew(game.scoreDisplayScreen);
		}
	}

	@Override
	protected void disposed() {
		unload("scorepack");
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

}
