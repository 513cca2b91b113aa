/*
 * Pause overlay. init places each button's hit rectangle where drawImages draws it, and update
 * reads touches, then runs checkTouch, which calls setNewScreen, then toggles sound and music.
 * drawImages opens and closes the batch itself. Quit, resume and replay each clear isPause and set
 * game.loadingDelta to 8.5, and quit and replay also pass a new screen to setNew.
 */
package screens;

import base.Game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

import legacy.GamePrefs;

public class Pause extends AbstractScreen {

	private TextureAtlas.AtlasRegion resume, music, bg, volume,quit,replay;

	protected TextureAtlas.AtlasRegion volumeOff, musicOff;

	private Rectangle resumeRect = new Rectangle(), volumeRect = new Rectangle(),replayRect = new Rectangle(),
			musicRect = new Rectangle(),quitRect = new Rectangle();

	protected boolean musicOnBool = true, volumeOnBool = true;

	public boolean isPause;

	@Override
	protected void declareAssets() {
		get("pausepack");
		// The icon at width / 1.1 shows and toggles music, the one at width / 1.25 sound.
		music = image("music");
		volume = image("volume");
		bg = image("ui");
		resume = image("resume");
		replay=image("replay");
		quit=image("quit");
		musicOff = image("musicmute");
		volumeOff = image("volumemute");
	}

	@Override
	protected void disposed() {
		unload("pausepack");
	}

	@Override
	protected void drawBounds() {

	}

	@Override
	protected void drawImages(SpriteBatch batch) {
		batch.begin();
		batch.draw(bg, 0, 0, width, height);
		batch.draw(resume, width / 2.5f, height / 1.5f, getWidth(resume), getHeight(resume));
		batch.draw(replay,width/2.5f,height/2.5f,getWidth(replay),getHeight(replay));
		batch.draw(quit,width/2.3f,height/6.5f,getWidth(quit),getHeight(quit));
	    if (Game.isMusicOn) {
		   batch.draw(music,width/1.1f, height/1.2f, getWidth(music), getHeight(music));
		} else {
		   batch.draw(musicOff,width/1.1f,height/1.2f,getWidth(musicOff),getHeight(musicOff));
	    }
		if (Game.isSoundOn) {
			batch.draw(volume,width / 1.25f,height/ 1.2f,getWidth(volume),getHeight(volume));
		} else {
			batch.draw(volumeOff,width / 1.25f, height/ 1.2f,getWidth(volumeOff),getHeight(volumeOff));
		}
		batch.end();
	}

	@Override
	protected void init() {
		// These use the same expressions as drawImages, so moving a button means changing both
		// places.
		resumeRect.set(width / 2.5f, height / 1.5f, getWidth(resume),getHeight(resume));
		replayRect.set(width / 2.5f, height / 2.5f, getWidth(replay),getHeight(replay));
		quitRect.set(width / 2.3f, height / 6.5f, getWidth(quit),getHeight(quit));
		volumeRect.set(width / 1.25f, height / 1.2f, getWidth(volume),getHeight(volume));
		musicRect.set(width / 1.1f, height / 1.2f, getWidth(music),getHeight(music));
	}

	@Override
	protected void loadAssets() {
		load("pausepack");
	}

	@Override
	protected void paused() {

	}

	@Override
	protected void resumed() {

	}

	@Override
	protected void setNewScreen() {
		
		// Quit goes to a freshly built StartOption rather than to the menu.
		if(has(quitRect)){
			game.loadingDelta=8.5f;
		    SoundAssets.playClick();
		    isPause=false;
		    game.startOption=new StartOption(game);
	        setNew(game.startOption);
		}

		// Resume only clears isPause and sets loadingDelta; no screen is passed to setNew.
		if (has(resumeRect)) {
			game.loadingDelta=8.5f;
			SoundAssets.playClick();
			isPause=false;
		}
		
		if(has(replayRect)){
			// Replay reads game.startOption, so a StartOption must already exist, as the menu's
			// start button and quit both create one; classic mode gets a new GamePlay with
			// startDelta 2.5.
			if(game.startOption.isClassicMode){
				game.loadingDelta=8.5f;
				SoundAssets.playClick();
				game.startDelta=2.5f;
				game.gamePlay=new GamePlay(game);
				isPause=false;
				setNew(game.gamePlay);
			}
		}
		
		if(has(replayRect)){
			// The time-mode branch does the same in its own check; if neither mode flag is set,
			// replay does nothing.
			if(game.startOption.isTimeMode){
				game.loadingDelta=8.5f;
				SoundAssets.playClick();
				isPause=false;
				game.startDelta=2.5f;
				game.gamePlay=new GamePlay(game);
			    setNew(game.gamePlay);
			}
		}

	}

	@Override
	protected void update() {
		// touch runs before any check that calls has, the same order Menu uses.
		touch();
		checkTouch();
		checkSoundAndMusic();
	}

	private void checkSoundAndMusic() {
		// No flag gates these toggles, because their icons are always drawn on this screen.
		if(has(volumeRect)){
			GamePrefs.setSound();
		}
		if(has(musicRect)){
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
		setNewScreen();
	}

	@Override
	protected void tweenStart() {
	}
	
	public Pause(Game game) {
		super(game);
	}
}
