/*
 * Loads the game's textures when constructed and gives each linear filtering, then reads
 * levels.txt, one level per line, into five parallel arrays that share the level index.
 * Construction reads through Gdx.files, so libGDX must already be running. The fields are public
 * and read directly by the screens; StageSelectState, for one, builds a button for each entry of
 * textures and swaps between the active and inactive arrow textures.
 */
package com.fenrotia.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import java.util.Arrays;
import java.util.List;

public class Asset {

    public Texture mainMenuBackgroundTexture;

    public Texture playBackgroundTexture;

    public Texture stageSelectBackgroundTexture;

    public Texture buttonFrameTexture;

    public Texture musicButtonTexture;
    public Texture noMusicButtonTexture;

    public Texture activeBackButtonTexture;
    public Texture inactiveBackButtonTexture;

    public Texture activeForwardButtonTexture;
    public Texture inactiveForwardButtonTexture;

    public Texture selectLevelButtonTexture;
    public Texture rateButtonTexture;
    public Texture shareButtonTexture;
    public Texture exitButtonTexture;
    public Texture backButtonTexture;
    public Texture homeButtonTexture;
    public Texture restartButtonTexture;
    public Texture backSelectLevelButtonTexture;

    public Texture eyeButtonTexture;

    public Texture frameTexture;

    public Texture clockTexture;

    public Texture levelCompletePanelTexture;

    /**
     * Level images in file order; the index here is the level number that StageSelectState passes
     * to PlayState and uses in its "level" preference keys.
     */
    public Array<Texture> textures;

    /**
     * Piece counts across and down for each level, taken from the second and third comma-separated
     * fields of its line.
     */
    public Array<Integer> numPiecesHorizontal;
    public Array<Integer> numPiecesVertical;
    /**
     * Text between the first '(' and the first ')' of each level line, kept as an unparsed string.
     */
    public Array<String> slidingPiecesPosition;
    /**
     * Text after the last '-' of each level line; a line with no '-' is kept whole, because
     * lastIndexOf returns -1 and substring then starts at 0.
     */
    public Array<String> description;

    /**
     * Only a handle to the TrueType file; StageSelectState generates its own BitmapFont from it at
     * the size it needs.
     */
    public FileHandle fontFile;

    public Asset() {
        mainMenuBackgroundTexture = new Texture(Gdx.files.internal("mainMenuBackground.png"));
        playBackgroundTexture = new Texture(Gdx.files.internal("playBackground.png"));
        stageSelectBackgroundTexture = new Texture(Gdx.files.internal("levelSelectBackground.png"));
        buttonFrameTexture = new Texture(Gdx.files.internal("levelFrame.png"));
        musicButtonTexture = new Texture(Gdx.files.internal("buttons/musicActivatedButton.png"));
        noMusicButtonTexture = new Texture(Gdx.files.internal("buttons/musicDeactivatedButton.png"));
        activeBackButtonTexture = new Texture(Gdx.files.internal("buttons/activeBackButton.png"));
        inactiveBackButtonTexture = new Texture(Gdx.files.internal("buttons/inactiveBackButton.png"));
        activeForwardButtonTexture = new Texture(Gdx.files.internal("buttons/activeForwardButton.png"));
        inactiveForwardButtonTexture = new Texture(Gdx.files.internal("buttons/inactiveForwardButton.png"));
        selectLevelButtonTexture = new Texture(Gdx.files.internal("buttons/selectLevelButton.png"));
        rateButtonTexture = new Texture(Gdx.files.internal("buttons/rateButton.png"));
        shareButtonTexture = new Texture(Gdx.files.internal("buttons/shareButton.png"));
        exitButtonTexture = new Texture(Gdx.files.internal("buttons/exitButton.png"));
        backButtonTexture = new Texture(Gdx.files.internal("buttons/backButton.png"));
        homeButtonTexture = new Texture(Gdx.files.internal("buttons/homeButton.png"));
        restartButtonTexture = new Texture(Gdx.files.internal("buttons/restartButton.png"));
        backSelectLevelButtonTexture = new Texture(Gdx.files.internal("buttons/backSelectLevelButton.png"));
        eyeButtonTexture = new Texture(Gdx.files.internal("buttons/eyeButton.png"));
        frameTexture = new Texture(Gdx.files.internal("frame.png"));
        clockTexture = new Texture(Gdx.files.internal("clockIcon.png"));
        levelCompletePanelTexture = new Texture(Gdx.files.internal("levelCompletePanel.png"));

        // Linear filtering smooths the textures when they are drawn scaled, as the level images
        // are when StageSelectState draws them at 100 by 100.
        mainMenuBackgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        playBackgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        stageSelectBackgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        buttonFrameTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        musicButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        noMusicButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        activeBackButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        inactiveBackButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        activeForwardButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        inactiveForwardButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        selectLevelButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        rateButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        shareButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        exitButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        backButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        homeButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        restartButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        backSelectLevelButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        eyeButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        frameTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        clockTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        levelCompletePanelTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        fontFile = Gdx.files.internal("font.ttf");

        textures = new Array<Texture>();

        numPiecesHorizontal = new Array<Integer>();
        numPiecesVertical = new Array<Integer>();
        slidingPiecesPosition = new Array<String>();
        description = new Array<String>();

        // Internal files are read from the packaged assets and are read-only.
        FileHandle fileHandle = Gdx.files.internal("levels.txt");
        String text = fileHandle.readString();
        // Lines end in \n or \r\n, whatever the running platform. split drops trailing empty
        // lines, but a blank line in the middle still reaches the parsing below.
        String[] lines = text.split("\\r?\\n");
        // Each iteration appends to all five arrays together, which keeps them the same length and
        // aligned by level index.
        for (String curLine : lines) {
            // A line lacking '(' or ')' throws StringIndexOutOfBoundsException here, because
            // indexOf returns -1; a blank line fails the same way.
            slidingPiecesPosition.add(curLine.substring(curLine.indexOf("(") + 1, curLine.indexOf(")")));
            // For a line img.png,3,4,(0 1 2)-Easy the arrays receive the texture loaded from
            // img.png, 3, 4, "0 1 2" and "Easy"; fields after the third are read only through the
            // bracket and dash searches.
            List<String> list = Arrays.asList(curLine.split(","));
            Texture texture = new Texture(Gdx.files.internal(list.get(0)));
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            textures.add(texture);
            // Integer.parseInt throws NumberFormatException on any non-digit text, including
            // spaces around the number, so these fields must hold bare integers.
            numPiecesHorizontal.add(Integer.parseInt(list.get(1)));
            numPiecesVertical.add(Integer.parseInt(list.get(2)));
            description.add(curLine.substring(curLine.lastIndexOf("-") + 1));
        }
    }
}
