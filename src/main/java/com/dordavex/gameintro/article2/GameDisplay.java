/*
 * Wraps the single gamedisplay string from a JSON object; an absent key yields optString's default
 * rather than an exception.
 */
package com.dordavex.gameintro.article2;

import org.json.JSONObject;

public class GameDisplay {

    public String gameDisplay;

    public static GameDisplay fromJson(JSONObject json) {
        GameDisplay gameDisplay = new GameDisplay();

        gameDisplay.gameDisplay = json.optString("gamedisplay");

        return gameDisplay;
    }
}
