/*
 * Shows a high-score table for whichever mode `game.highScoreScreen` has flagged. Each time
 * `drawImages` runs, it reads up to five name and score pairs from `GamePrefs` and draws them with
 * the game font over a background, a title image and a back button. A touch inside `backRect`
 * replaces `game.highScoreScreen` with a new `HighScoreScreen` and switches to it. Both texture
 * packs are loaded in `loadAssets`, looked up in `declareAssets` and unloaded in `disposed`.
 */
package screens;

import base.Game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;

import legacy.GamePrefs;

public class ScoreDisplayScreen extends AbstractScreen {

	private AtlasRegion bg;
	private Rectangle backRect = new Rectangle();
	private AtlasRegion backButton;
	private AtlasRegion highScore;

	/**
	 * Filled in `declareAssets` with the regions "score0" to "score9", in index order.
	 */
	private AtlasRegion scoreCount[] = new AtlasRegion[10];

	String name;

	public ScoreDisplayScreen(Game game) {
		super(game);
		game.fruiAndro.showOrLoadInterstital();
	}

	@Override
	protected void loadAssets() {		
		load("scorepack");
		load("gameoverpack");
	}

	@Override
	protected void declareAssets() {
		get("scorepack");
		bg = image("ui");
		backButton = image("back");
		highScore = image("highscore");
		get("gameoverpack");

		for (int i = 0; i < scoreCount.length; i++) {
			scoreCount[i] = image("score" + i);
		}
	}

	@Override
	protected void init() {
		// The hit area uses the same position and size as the back button drawn in `drawImages`,
		// so the touch target covers the sprite; change both together.
		backRect.set(width / 2.1f, height / 18.5f, getWidth(backButton),
				getHeight(backButton));
	}

	@Override
	protected void checkTouch() {

	}

	private int score;
	private String score_String;

	@Override
	protected void update() {
		touch();
		setNewScreen();
	}

	@Override
	protected void drawImages(SpriteBatch batch) {
		batch.draw(bg, 0, 0, width, height);
		batch.draw(highScore, width / 2.9f, height / 1.3f, getWidth(highScore),
				getHeight(highScore));

		batch.draw(backButton, width / 2.1f, height / 18.5f,
				getWidth(backButton), getHeight(backButton));

		// Both mode flags are checked on their own, so if both are true the two lists are drawn on
		// the same rows, and if neither is true no rows appear.
		if (game.highScoreScreen.isClassicMode == true) {

			for (int i = 0; i < 5; i++) {
				score = GamePrefs.getScoreClassic(i);
				name = GamePrefs.getNameClassic(i);
				// A zero score ends the list, so later slots are skipped: if slot 2 holds 0, only
				// rows 0 and 1 are drawn.
				if (score == 0) {
					break;
				}
				score_String = String.valueOf(score);
				drawScoreClassic(batch, i);
			}
		}

		if (game.highScoreScreen.isTimeMode == true) {
			for (int i = 0; i < 5; i++) {
				score = GamePrefs.getScoreTime(i);
				name = GamePrefs.getNameTime(i);
				if (score == 0) {
					break;
				}
				score_String = String.valueOf(score);
				drawScoreTime(batch, i);
			}
		}

	}

	private void drawScoreTime(SpriteBatch batch, int i) {

		// Rows step 30 pixels down from height/1.44, so row 0 sits at height/1.44 and row 4 at
		// height/1.44 - 120. Scores go in the column at width/1.55 and names at width/4.
		game.font.draw(batch, "" + score, width / 1.55f, height / 1.44f
				- (i * 30));

		game.font.draw(batch, name, width / 4f, height / 1.44f - (i * 30));
	}

	private void drawScoreClassic(SpriteBatch batch, int i) {

		game.font.draw(batch, "" + score, width / 1.55f, height / 1.44f
				- (i * 30));

		game.font.draw(batch, name, width / 4f, height / 1.44f - (i * 30));

	}

	@Override
	protected void setNewScreen() {
		if (has(backRect)) {
			// A fresh `HighScoreScreen` is built and stored in `game` before the switch, so the
			// screen shown next is a new instance rather than the one that opened this screen.
			game.highScoreScreen = new HighScoreScreen(game);
			SoundAssets.playClick();
			setNew(game.highScoreScreen);

		}
	}

	@Override
	protected void drawBounds() {

	}

	@Override
	protected void disposed() {
		unload("scorepack");
		unload("gameoverpack");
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
