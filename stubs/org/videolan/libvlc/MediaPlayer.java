/*
 * Stand-in for VLC's MediaPlayer. It decodes nothing: it keeps the player's state (media, playing,
 * time, position, volume, rate, tracks) and sends the events a VLC player sends as that state
 * changes, on the calling thread. Its video output reports a 1920x1080 layout once views are
 * attached and playback starts.
 */
package org.videolan.libvlc;

import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayer {
    public static class Event {
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;
        public static final int PositionChanged = 0x10c;

        public final int type;
        private final float floatValue;
        private final long longValue;

        public Event(int type, float floatValue, long longValue) {
            this.type = type;
            this.floatValue = floatValue;
            this.longValue = longValue;
        }

        public float getBuffering() {
            return floatValue;
        }

        public long getTimeChanged() {
            return longValue;
        }

        public float getPositionChanged() {
            return floatValue;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private EventListener listener;
    private Media media;
    private boolean playing;
    private boolean released;
    private long time;
    private long length;
    private float position;
    private int volume = 100;
    private float rate = 1;
    private int audioTrack = -1;
    private int spuTrack = -1;
    private final List<TrackDescription> spuTracks = new ArrayList<TrackDescription>();
    private final Vout vout = new Vout();

    public MediaPlayer(LibVLC libVLC) {
    }

    private void send(int type, float f, long l) {
        if (listener != null) {
            listener.onEvent(new Event(type, f, l));
        }
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setMedia(Media media) {
        this.media = media;
        time = 0;
        position = 0;
    }

    public void play() {
        if (media == null || playing) {
            return;
        }
        if (time == 0) {
            send(Event.Opening, 0, 0);

            send(Event.Buffering, 100f, 0);
        }
        playing = true;
        send(Event.Playing, 0, 0);
        vout.layout();
    }

    public void pause() {
        if (playing) {
            playing = false;
            send(Event.Paused, 0, 0);
        }
    }

    public void stop() {
        playing = false;
        time = 0;
        position = 0;
        send(Event.Stopped, 0, 0);
    }

    public void release() {
        released = true;
        playing = false;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Seekable whenever a media is set, whatever it is, unlike VLC, which asks the opened stream.
     */
    public boolean isSeekable() {
        return media != null;
    }

    /**
     * Length is never set in this stub, so this always returns 0, whereas VLC reports the media's
     * duration in milliseconds once it is known.
     */
    public long getLength() {
        return length;
    }

    public void setTime(long time) {
        // Time and position change only through these setters, stop and setMedia; nothing advances
        // them during playback as VLC does, and each setter sends its event at once.
        this.time = time;
        send(Event.TimeChanged, 0, time);
    }

    public long getTime() {
        return time;
    }

    public void setPosition(float position) {
        this.position = position;
        send(Event.PositionChanged, position, 0);
    }

    public float getPosition() {
        return position;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }

    public TrackDescription[] getAudioTracks() {
        // Always null here, so no audio track is ever listed, unlike VLC, which lists the media's
        // audio tracks.
        return null;
    }

    public int getAudioTrack() {
        return audioTrack;
    }

    public void setAudioTrack(int id) {
        audioTrack = id;
    }

    public TrackDescription[] getSpuTracks() {
        return spuTracks.isEmpty() ? null : spuTracks.toArray(new TrackDescription[0]);
    }

    public int getSpuTrack() {
        return spuTrack;
    }

    public void setSpuTrack(int id) {
        spuTrack = id;
    }

    /** Adds a subtitle (type 0) file as a new subtitle track. */
    public boolean addSlave(int type, Uri uri, boolean select) {
        // Audio slaves (type 1), which VLC also accepts, are refused here with false; the subtitle
        // file is never read, and its track is named by the URI's last path segment.
        if (type != 0 || uri == null) {
            return false;
        }
        spuTracks.add(new TrackDescription(spuTracks.size() + 1, uri.getLastPathSegment()));
        if (select) {
            spuTrack = spuTracks.size();
        }
        return true;
    }

    private class Vout implements IVLCVout {
        private final List<Callback> callbacks = new ArrayList<Callback>();
        private Surface surface;
        private boolean attached;

        @Override
        public void setVideoSurface(Surface surface, SurfaceHolder surfaceHolder) {
            this.surface = surface;
        }

        @Override
        public void addCallback(Callback callback) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public void attachViews() {
            if (surface != null && !attached) {
                attached = true;
                for (Callback callback : new ArrayList<Callback>(callbacks)) {
                    callback.onSurfacesCreated(this);
                }
            }
        }

        @Override
        public void detachViews() {
            if (attached) {
                attached = false;
                for (Callback callback : new ArrayList<Callback>(callbacks)) {
                    callback.onSurfacesDestroyed(this);
                }
            }
        }

        void layout() {
            if (attached) {
                for (Callback callback : new ArrayList<Callback>(callbacks)) {
                    callback.onNewLayout(this, 1920, 1080, 1920, 1080, 1, 1);
                }
            }
        }
    }
}
