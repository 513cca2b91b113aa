/*
 * Shows the final score and combo count after a round, counting both up from zero frame by frame,
 * and offers menu and replay buttons. init copies the score, the combo total and the current game
 * time from the shared game and its gamePlay screen. drawImages then advances the displayed
 * counters. Once the score count finishes, it compares the score a single time with the fifth
 * stored high score for the current mode and may ask the platform for a player name. Each update
 * reads the touch and passes it to setNewScreen, which resets the round's score state and switches
 * to a new start or play screen.
 */
package screens;

import base.Game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

import legacy.GamePrefs;

public class GameOver extends AbstractScreen {

    /**
     * gameScore and gameComboCounter hold the final values; displayedScore and displayedCombo hold
     * what is drawn now and climb toward them.
     */
    private int gameScore, gameComboCounter, displayedScore, displayedCombo;
    /**
     * The game time at or after which the combo counter may take its next step.
     */
    private float deltaTime;
    private TextureAtlas.AtlasRegion menu, replay, combos, yourScore, bg;
    private TextureAtlas.AtlasRegion[] scoreCount = new TextureAtlas.AtlasRegion[10];
    private TextureAtlas.AtlasRegion[] comboCount = new TextureAtlas.AtlasRegion[10];
    private Rectangle menuRect = new Rectangle(), replayRect = new Rectangle();


    public GameOver(Game game) {
        super(game);
    }

    @Override
    protected void loadAssets() {
        load("gameoverpack");
    }

    @Override
    protected void declareAssets() {
        get("gameoverpack");
        menu = image("menu");
        replay = image("replay");
        combos = image("combos");
        yourScore = image("yourscore");
        bg = image("ui");
        for(int i = 0; i < 10; i++) {
            scoreCount[i] = image("score"+i);
            comboCount[i] = image("combo"+i);
        }

    }

    @Override
    protected void init() {
    	
        // Starting from the current game time lets the first combo step appear on the first frame
        // after game time moves on.
        deltaTime = game.deltaTime;
        gameScore = game.gamePlay.score;
        gameComboCounter = game.gamePlay.gameCombo;

        // The rectangles use the same positions and scaled sizes as drawImages, so the touch areas
        // match the drawn buttons.
        menuRect.set(width/14, height/20, getWidth(menu), getHeight(menu));
        replayRect.set(width/1.3f, height/16, getWidth(replay), getHeight(replay));
    }

    @Override
    protected void update() {
        touch();
        checkTouch();
    }

    @Override
    protected void checkTouch() {
        setNewScreen();
    }

    @Override
    protected void drawImages(SpriteBatch batcher) {

        batcher.draw(bg, 0, 0, width, height);
        batcher.draw(yourScore, width/5f, height/2, getWidth(yourScore), getHeight(yourScore));
        batcher.draw(combos, width/3f, height/3.5f, getWidth(combos), getHeight(combos));
        batcher.draw(menu, width/14, height/20, getWidth(menu), getHeight(menu));
        batcher.draw(replay, width/1.3f, height/16, getWidth(replay), getHeight(replay));

        scoreCount(batcher);
        comboCount(batcher);
        
        // Once the score count-up is finished, ask for a name if it beats the fifth high score
    	if(!isHighScoreChecked && displayedScore == gameScore){
    	
    	// Index 4 is the fifth stored score for the mode; the score must be strictly greater than
    	// it to prompt for a name.
    	if(game.startOption.isClassicMode){
    		if(GamePrefs.getScoreClassic(4) < gameScore)
    			 game.fruiAndro.enterName(game.startOption.isClassicMode, gameScore);
    	}else if(GamePrefs.getScoreTime(4) < gameScore)
    		game.fruiAndro.enterName(game.startOption.isClassicMode, gameScore);
    	// Set whether or not a name was asked for, so the check runs only once for this screen
    	// object.
    	isHighScoreChecked = true;
    	}	    	
	}

	boolean isHighScoreChecked = false;

    private void comboCount(SpriteBatch batcher) {
        // The combo counter rises by one at most every 0.3 seconds of game time, while the score
        // moves every frame.
        if(displayedCombo < gameComboCounter && deltaTime < game.deltaTime) {
            displayedCombo++;
            deltaTime = game.deltaTime+.3f;
        }
        String current = String.valueOf(displayedCombo);
        int counts = current.length();
        for(int i = 0; i < counts; i ++) {
            // Each character's code minus 48 (the code of '0') picks the digit region; digits are
            // placed 19 units apart, without scaling.
            batcher.draw(comboCount[current.charAt(i)-48], width/1.55f+(i*19), height/3.4f, getWidth(comboCount[0]), getHeight(comboCount[0]));
        }
    }

    private void scoreCount(SpriteBatch batcher) {
        if(displayedScore < gameScore) {
            // Steps by a hundredth of the score, at least 1, and never past the final value: for a
            // score of 1250 it adds 12 per frame and reaches 1250 on the 105th frame.
            displayedScore = Math.min(displayedScore + Math.max(1, gameScore/100), gameScore);
        }
        String current = String.valueOf(displayedScore);
        int counts = current.length();
        for(int i = 0; i < counts; i ++) {
            batcher.draw(scoreCount[current.charAt(i)-48], width/1.55f+(i*19), height/2, getWidth(scoreCount[0]), getHeight(scoreCount[0]));
        }
    }

    @Override
    protected void setNewScreen() {


        // Tapping menu clears the round's score and combo and builds a new start screen before
        // switching to it.
        if(has(menuRect)) {
            game.loadingDelta = 0;
            game.startDelta = 0;
            game.gamePlay.score = 0;
            game.gamePlay.gameCombo = 0;
            displayedScore = 0;
            displayedCombo = 0;
            game.startOption = new StartOption(game);
            SoundAssets.playClick();
            setNew(game.startOption);
        }
        // Replay builds a new play screen with zeroed score and combo; the classic and time
        // branches do the same work and differ only in the mode flag they test.
        if(has(replayRect) && game.startOption.isClassicMode) {
            game.loadingDelta = 0;
            game.gamePlay = new GamePlay(game);
            game.gamePlay.score = 0;
            game.startDelta = 0;
            game.gamePlay.gameCombo = 0;
            displayedScore = 0;
            displayedCombo = 0;
            SoundAssets.playClick();
            setNew(game.gamePlay);
        }
        
        if(has(replayRect) && game.startOption.isTimeMode) {
            game.loadingDelta = 0;
            game.gamePlay = new GamePlay(game);
            game.gamePlay.score = 0;
            game.startDelta = 0;
            game.gamePlay.gameCombo = 0;
            displayedScore = 0;
            displayedCombo = 0;
            SoundAssets.playClick();
            setNew(game.gamePlay);
        }
    }

    @Override protected void disposed() {
        unload("gameoverpack");
    }
    @Override public void backKey() {}
    @Override protected void drawBounds() {}
    @Override protected void paused() {}
    @Override protected void resumed() {}
    @Override public void slide(int deltaForwardX, int deltaForwardY, int deltaBackwardX, int deltaBackwardY) { }
    @Override protected void tweenStart() {}
}
