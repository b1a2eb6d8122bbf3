/*
 * Runs the main menu screen: the constructor matches music playback to the stored "music"
 * preference and builds five buttons stacked at x 128. update turns each new touch into a button
 * action, and render draws the background and the buttons. The music button's texture and the
 * "music" preference are kept in step with Main.music, both at construction and on each toggle.
 * The preference is flushed whenever it changes, so the choice persists.
 */
package com.fenrotia.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fenrotia.Main;
import com.fenrotia.utils.Button;

public class MenuState extends State {

    private Button musicButton;
    private Button selectLevelButton;
    private Button rateButton;
    private Button shareButton;
    private Button exitButton;

    public MenuState(GameStateManager gsm) {
        super(gsm);

        // init camera to manipulate the viewing port
        cam.setToOrtho(false, Main.WIDTH, Main.HEIGHT);

        // Music starts here only if it is not already playing, so coming back to the menu does not
        // restart the track. The button texture follows the preference either way.
        if (Main.prefs.getBoolean("music")) {
            if (!Main.music.isPlaying()) {
                Main.music.play();
                Main.music.setLooping(true);
            }

            musicButton = new Button(128, 380, Main.asset.musicButtonTexture);
        }
        else {
            if (Main.music.isPlaying())
                Main.music.pause();

            musicButton = new Button(128, 380, Main.asset.noMusicButtonTexture);
        }

        // All buttons share x 128 and are spaced 120 units apart, from exit at y 20 up to select
        // level at y 500.
        selectLevelButton = new Button(128, 500, Main.asset.selectLevelButtonTexture);
        rateButton = new Button(128, 260, Main.asset.rateButtonTexture);
        shareButton = new Button(128, 140, Main.asset.shareButtonTexture);
        exitButton = new Button(128, 20, Main.asset.exitButtonTexture);
    }

    /**
     * Scale our touches so that they will place accordingly to our viewport
     * regardless of the actual screen dimensions
     */
    @Override
    public void update(float dt) {
        if (Gdx.input.justTouched()) {
            // Screen pixels are divided by the screen-to-viewport ratio; e.g. on a screen twice
            // the viewport width, a touch at x 600 maps to 300. Y is flipped against Main.HEIGHT
            // because touch y grows downward while the camera's y grows upward.
            int x = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / cam.viewportWidth));
            int y = (int) (Main.HEIGHT - (Gdx.input.getY() / (Gdx.graphics.getHeight() / cam.viewportHeight)));

            // Because of the else-if chain, only the first button whose isClicked accepts the
            // point acts on a given touch.
            if (selectLevelButton.isClicked(x, y))
                gsm.push(new StageSelectState(gsm));
            else if (musicButton.isClicked(x, y)) {
                // The preference is flipped and flushed only when playback matches it, while the
                // button texture is switched in every case.
                if (Main.prefs.getBoolean("music")) {
                    if (Main.music.isPlaying()) {
                        Main.music.pause();
                        Main.prefs.putBoolean("music", false);
                        Main.prefs.flush();
                    }

                    musicButton.setTexture(Main.asset.noMusicButtonTexture);
                }
                else {
                    if (!Main.music.isPlaying()) {
                        Main.music.play();
                        Main.music.setLooping(true);
                        Main.prefs.putBoolean("music", true);
                        Main.prefs.flush();
                    }

                    musicButton.setTexture(Main.asset.musicButtonTexture);
                }
            }
            else if (rateButton.isClicked(x, y))
                Main.actionResolver.rate();
            else if (shareButton.isClicked(x, y))
                Main.actionResolver.share();
            else if (exitButton.isClicked(x, y))
                Gdx.app.exit();
        }

        // must call camera's update method to tie spriteBatch to manipulate viewport
        cam.update();
    }

    @Override
    public void render(SpriteBatch sb) {
        // tie our spriteBatch to our camera to manipulate its coordinates to fit with our viewport
        sb.setProjectionMatrix(cam.combined);

        sb.begin();

        // The background is drawn first so the buttons paint over it.
        sb.draw(Main.asset.mainMenuBackgroundTexture, 0, 0);

        sb.draw(selectLevelButton.getTexture(), selectLevelButton.getPosition().x, selectLevelButton.getPosition().y);
        sb.draw(musicButton.getTexture(), musicButton.getPosition().x, musicButton.getPosition().y);
        sb.draw(rateButton.getTexture(), rateButton.getPosition().x, rateButton.getPosition().y);
        sb.draw(shareButton.getTexture(), shareButton.getPosition().x, shareButton.getPosition().y);
        sb.draw(exitButton.getTexture(), exitButton.getPosition().x, exitButton.getPosition().y);

        sb.end();
    }

    @Override
    public void dispose() {
        // Releases the background texture held in Main.asset as well as each of the five buttons.
        Main.asset.mainMenuBackgroundTexture.dispose();

        selectLevelButton.dispose();
        musicButton.dispose();
        rateButton.dispose();
        shareButton.dispose();
        exitButton.dispose();
    }
}
