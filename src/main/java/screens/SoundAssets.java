/*
 * Holds the game's sound effects and background music in static fields that the constructor loads
 * from internal files. The constructor must run before any static method, since the fields are
 * null until then. Effects play only when `Game.isSoundOn` is set, and music follows
 * `Game.isMusicOn`.
 */
package screens;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundAssets {
	public static Music bgMusic;
	public static Sound click, ouch, burst;

	public SoundAssets() {
		click = Gdx.audio.newSound(Gdx.files.internal("assets/data/click.mp3"));
		ouch = Gdx.audio.newSound(Gdx.files.internal("assets/data/ouch.mp3"));
		burst = Gdx.audio.newSound(Gdx.files.internal("assets/data/burst.mp3"));
		bgMusic = Gdx.audio.newMusic(Gdx.files.internal("assets/data/music.mp3"));

	}

	public static void playClick() {
		if (Game.isSoundOn) {

			click.play();
		}
	}

	public static void playOuch() {
		if (Game.isSoundOn) {

			ouch.play();
		}
	}

	public static void playBurst() {
		if (Game.isSoundOn) {

			burst.play();
		}
	}

	/**
	 * Releases all four audio objects loaded by the constructor.
	 */
	public static void dispose() {
		bgMusic.dispose();
		ouch.dispose();
		burst.dispose();
		click.dispose();
	}

	/**
	 * Brings the music in line with the flag: it starts the music when the flag is on and nothing
	 * is playing, and stops it when it is playing and the flag is off. Repeated calls with an
	 * unchanged flag do nothing more.
	 */
	public static void playSound() {
		if (Game.isMusicOn==true&&!bgMusic.isPlaying()) {
			bgMusic.play();
		}
		
		if (bgMusic.isPlaying() && !Game.isMusicOn) {

			bgMusic.stop();
		}
	}

	/**
	 * Stops the music only while the music flag is on.
	 */
	public static void stopSound() {
		if (Game.isMusicOn) {
			if (bgMusic.isPlaying()) {
				bgMusic.stop();
			}
		}
	}
}
