/*
 * Runs the level-select screen, placing one button per level image nine to a page in a
 * three-by-three grid beside home, back and forward buttons. update scales each new touch into
 * camera units, then starts a PlayState for a touched level on the current page, returns to the
 * menu, or moves curPage while swapping the arrow textures between active and inactive. render
 * draws the current page, each level with its frame and best time.
 */
package com.fenrotia.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;
import com.fenrotia.Main;
import com.fenrotia.utils.Button;

class StageSelectState extends State {

    private Button mainMenuButton;
    private Button backButton;
    private Button forwardButton;
    private Array<Button> levelButtons;
    private int curPage;
    private BitmapFont font;

    StageSelectState(GameStateManager gsm) {
        super(gsm);

        cam.setToOrtho(false, Main.WIDTH, Main.HEIGHT);

        FreeTypeFontGenerator freeTypeFontGenerator = new FreeTypeFontGenerator(Main.asset.fontFile);
        FreeTypeFontGenerator.FreeTypeFontParameter freeTypeFontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Point size scales with screen density, so a density of 2 gives a 28-pixel font.
        freeTypeFontParameter.size = (int)(14 * Gdx.graphics.getDensity());
        font = freeTypeFontGenerator.generateFont(freeTypeFontParameter);
        freeTypeFontGenerator.dispose();
        font.setColor(Color.BLACK);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        mainMenuButton = new Button(30, 630, Main.asset.homeButtonTexture);

        levelButtons = new Array<Button>();

        // x and y are the column and row within a page; both wrap after 2, so every ninth level
        // starts again at the top-left slot.
        int x = 0;
        int y = 0;
        for (int i = 0; i < Main.asset.textures.size; i++) {
            // Columns land at 50, 190 and 330 and rows at 500, 320 and 140 in camera units.
            levelButtons.add(new Button(50 + x * 140, 500 - y * 180, Main.asset.textures.get(i), 100, 100));
            x++;
            if (x > 2) {
                x = 0;
                y++;
            }
            if (y > 2) {
                y = 0;
            }
        }

        backButton = new Button(100, 20, Main.asset.inactiveBackButtonTexture);
        // The forward arrow starts active only when a second page exists, that is with ten or more
        // levels.
        if (levelButtons.size > 9)
            forwardButton = new Button(330, 20, Main.asset.activeForwardButtonTexture);
        else
            forwardButton = new Button(330, 20, Main.asset.inactiveForwardButtonTexture);

        curPage = 0;
    }

    @Override
    public void update(float dt) {
        if (Gdx.input.justTouched()) {
            // Input has y pointing down in screen pixels; dividing by pixels per camera unit
            // scales it and subtracting from Main.HEIGHT flips it, so on a screen twice the
            // viewport height a touch at y 200 becomes Main.HEIGHT - 100.
            int x = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / cam.viewportWidth));
            int y = (int) (Main.HEIGHT - Gdx.input.getY() / (Gdx.graphics.getHeight() / cam.viewportHeight));

            // Only the current page is tested, since every page reuses the same nine positions.
            for (int i = curPage * 9; i < (curPage + 1) * 9 && i < levelButtons.size; i++) {
                if (levelButtons.get(i).isClicked(x, y))
                    gsm.push(new PlayState(gsm, i));
            }

            if (mainMenuButton.isClicked(x, y)) {
                gsm.push(new MenuState(gsm));
            } else if (backButton.isClicked(x, y)) {
                // Leaving a page re-enables the opposite arrow, and landing on the first or last
                // page greys out the arrow just used, keeping both textures in step with curPage.
                if (curPage > 0) {
                    curPage--;
                    forwardButton.setTexture(Main.asset.activeForwardButtonTexture);
                }

                if (curPage == 0)
                    backButton.setTexture(Main.asset.inactiveBackButtonTexture);
            } else if (forwardButton.isClicked(x, y)) {
                // The last page index is (size - 1) / 9; 20 levels give pages 0 to 2, 18 give 0 and 1.
                if (curPage < (levelButtons.size - 1) / 9) {
                    curPage++;
                    backButton.setTexture(Main.asset.activeBackButtonTexture);
                }

                if (curPage == (levelButtons.size - 1) / 9) {
                    forwardButton.setTexture(Main.asset.inactiveForwardButtonTexture);
                }
            }
        }
        cam.update();
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        sb.draw(Main.asset.stageSelectBackgroundTexture, 0, 0);
        for (int i = curPage * 9; i < (curPage + 1) * 9 && i < levelButtons.size; i++) {
            sb.draw(levelButtons.get(i).getTexture(), levelButtons.get(i).getPosition().x, levelButtons.get(i).getPosition().y, 100, 100);
            sb.draw(Main.asset.buttonFrameTexture, levelButtons.get(i).getPosition().x - 10, levelButtons.get(i).getPosition().y - 40);
            // Best times live under keys "level0", "level1" and so on; libGDX Preferences returns
            // 0 for a missing key, which shows as "00:00".
            font.draw(sb, convertToTime(Main.prefs.getFloat("level" + Integer.toString(i))), 12 + levelButtons.get(i).getPosition().x, levelButtons.get(i).getPosition().y - 10);
        }
        sb.draw(mainMenuButton.getTexture(), mainMenuButton.getPosition().x, mainMenuButton.getPosition().y);

        sb.draw(backButton.getTexture(), backButton.getPosition().x, backButton.getPosition().y);
        sb.draw(forwardButton.getTexture(), forwardButton.getPosition().x, forwardButton.getPosition().y);
        // Both numbers are zero-based, so with 20 levels the first page reads "0/2".
        font.draw(sb, curPage + "/" + (levelButtons.size - 1) / 9, 215, 60);
        sb.end();
    }

    @Override
    public void dispose() {
        Main.asset.stageSelectBackgroundTexture.dispose();
        for (int i = curPage * 9; i < (curPage + 1) * 9 && i < levelButtons.size; i++) {
            levelButtons.get(i).dispose();
        }
        Main.asset.buttonFrameTexture.dispose();
        mainMenuButton.dispose();
        backButton.dispose();
        forwardButton.dispose();
        font.dispose();
    }

    /**
     * Truncates to whole minutes and seconds and zero-pads each to two digits: 125.7 gives
     * "02:05", and minutes above 99 print in full.
     */
    private String convertToTime(float floatTime) {
        int minutes = (int) (floatTime / 60.0);
        int seconds = (int) (floatTime - minutes * 60);
        String stringTime;
        if (minutes < 10)
            stringTime = "0";
        else
            stringTime = "";
        stringTime += minutes;

        if (seconds < 10)
            stringTime += ":0";
        else
            stringTime += ":";
        stringTime += seconds;
        return stringTime;
    }
}
