// Stand-in for the video player service's player interface and its listener types.
package c.b.b.c.a;

public interface d {

    /** Seeks to the given time. */
    void a(int millis);

    /** Plays. */
    void i();

    /** Loads a video by its id. */
    void a(String videoId);

    void a(d_2 listener);

    void a(b_2 listener);

    /** Told how starting a player went. */
    interface c_2 {
        void a(e provider, c.b.b.c.a.c_2 result);

        void a(e provider, d player, boolean restored);
    }

    /** Told when full screen is entered or left. */
    interface b_2 {
        void a(boolean fullScreen);
    }

    /** Told of the player's state. */
    interface d_2 {
        /** Loading. */
        void a();

        /** Loaded the video with this id. */
        void a(String videoId);

        /** Ad started. */
        void b();

        /** Video started. */
        void d();

        /** Video ended. */
        void c();

        void a(a_2 reason);
    }

    /** Error reasons; this stand-in never reports one. */
    enum a_2 {
    }

    /** What starts players. */
    interface e {
    }
}
