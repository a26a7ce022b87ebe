/*
 * Stand-in for VLC's LibVLC (the VLC player engine is not served by any registry here and could
 * not run here): the engine instance that media and players are made from.
 */
package org.videolan.libvlc;

import android.content.Context;

public class LibVLC {
    /**
     * This starts no engine, and the context is ignored.
     */
    public LibVLC(Context context) {
    }

    public void release() {
    }
}
