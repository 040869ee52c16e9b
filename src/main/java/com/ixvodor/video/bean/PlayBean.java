/*
 * Parsed from the game's play param, e.g. {"type":1,"url":"video/clip.mp4"}, which the tests find
 * under files/egret/local/game.
 */
package com.ixvodor.video.bean;

/**
 * What the game asks to play: type 0 an asset, 1 a file under the game folder, 2 a url.
 */
public class PlayBean {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
