/*
 * Application listener that sets up static state shared across the game and drives a stack of game
 * states. The constructor keeps the ActionResolver and sets adCount to 1. create sets up input,
 * music according to a saved preference, renderers and assets, then shows the banner and pushes
 * the menu state. render clears the screen and gives each frame's delta time to the
 * GameStateManager before drawing.
 */
package com.fenrotia;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.fenrotia.states.GameStateManager;
import com.fenrotia.states.MenuState;
import com.fenrotia.utils.ActionResolver;
import com.fenrotia.utils.Asset;
import com.fenrotia.utils.MyGestureListener;

public class Main extends ApplicationAdapter {

	/** Screen dimensions for scaling */

	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;

	private SpriteBatch batch;
	public static ShapeRenderer sr;
	private GameStateManager gsm;

	public static MyGestureListener myGestureListener;

	public static Music music;

	public static ActionResolver actionResolver;
	public static int adCount;

	public static Asset asset;
	public static Preferences prefs;

	Main(ActionResolver actionResolver) {
		Main.actionResolver = actionResolver;
		adCount = 1;
	}

	@Override
	public void create() {
		myGestureListener = new MyGestureListener();
		Gdx.input.setInputProcessor(myGestureListener);

		music = Gdx.audio.newMusic(Gdx.files.internal("music.ogg"));
		prefs = Gdx.app.getPreferences("Game");
		// On first run the music preference defaults to on, and flush writes it to storage.
		if(!prefs.contains("music")){
			prefs.putBoolean("music",true);
			prefs.flush();
		}
		if(prefs.getBoolean("music")){
			music.play();
			music.setLooping(true);
		}

		batch = new SpriteBatch();
		sr = new ShapeRenderer();

		gsm = new GameStateManager();
		asset = new Asset();
		// Goes to the platform ActionResolver, which on Android is AndroidLauncher.showBannerAds.
		actionResolver.showBannerAds(true);
		gsm.push(new MenuState(gsm));

	}

	@Override
	public void render() {

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		gsm.update(Gdx.graphics.getDeltaTime());
		gsm.render(batch);

	}

	@Override
	public void dispose() {
		super.dispose();
		music.dispose();
		batch.dispose();
		sr.dispose();
	}

}
