/*
 * Stand-in for VLC's Media: what to play and its decoder options. The stand-in player decodes
 * nothing, so the options are accepted and not used.
 */
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    public Media(LibVLC libVLC, Uri uri) {
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }

    public void addOption(String option) {
    }

    public void release() {
    }
}
