// Stand-in for the video player service's player: keeps the loaded video, position, play and full-screen
// state, and tells its listeners; it plays no real stream.
package c.b.b.c.a.e;

import c.b.b.c.a.d;

public class n implements d {

    public String videoId;
    public int positionMillis;
    public boolean playing;
    public boolean fullScreen;
    public boolean released;
    public d.d_2 stateListener;
    public d.b_2 fullScreenListener;

    @Override
    public void a(String videoId) {
        this.videoId = videoId;
        positionMillis = 0;
        playing = false;
        if (stateListener != null) {
            stateListener.a();
            stateListener.a(videoId);
        }
    }

    @Override
    public void i() {
        playing = true;
        if (stateListener != null) {
            stateListener.d();
        }
    }

    @Override
    public void a(int millis) {
        positionMillis = millis;
    }

    @Override
    public void a(d.d_2 listener) {
        stateListener = listener;
    }

    @Override
    public void a(d.b_2 listener) {
        fullScreenListener = listener;
    }

    /** Enters or leaves full screen. */
    public void c(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (fullScreenListener != null) {
            fullScreenListener.a(fullScreen);
        }
    }

    /** Releases the player. */
    public void a(boolean finishing) {
        released = true;
        playing = false;
    }
}
