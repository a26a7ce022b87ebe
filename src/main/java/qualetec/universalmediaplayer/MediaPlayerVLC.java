/*
 * Wraps a LibVLC player behind the MediaPlayerBase interface so the caller can drive playback,
 * tracks, subtitles and seeking through one set of methods. The constructor creates LibVLC, keeps
 * the option strings and builds a player whose events come back to onEvent. There they are mapped
 * to PlayerStates and passed on to the registered listener. setVideoSurface attaches video output
 * and registers this object for layout callbacks. onNewLayout then records the video size and
 * marks the player ready, and stop or release undo all of that. If LibVLC fails to start, the
 * player stays null and most calls fall through to defaults.
 */
package qualetec.universalmediaplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import java.io.File;

public class MediaPlayerVLC implements MediaPlayerBase, MediaPlayer.EventListener, IVLCVout.Callback {
    
    /**
     * Used only to create the LibVLC instance.
     */
    private Context mContext;
    
    private LibVLC mLibVLC;
    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    
    /**
     * Width and height come from onNewLayout; they stay 0 until the first layout and are reset to
     * 0 by stop.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    
    /**
     * Set true in onNewLayout and cleared in stop, so it means a layout has been reported since
     * the last stop.
     */
    private boolean mIsReady;
    /**
     * Applied to each new Media in initMedia; stays null when LibVLC could not be created.
     */
    private String[] mLibVLCOptions;
    private MediaPlayerBase.OnEventListener mOnEventListener;
    
    /**
     * When initLibVLC returns false, the options, holder and player are never set. play then
     * returns false and the getters return their zero, empty or released defaults.
     */
    public MediaPlayerVLC(Context context, String[] options) {
        mContext = context;
        if(initLibVLC()){
            mLibVLCOptions = options;
            // No-op holder passed to the VLC video output alongside the target surface
            mSurfaceHolder = new SurfaceHolder() {
                @Override
                public void addCallback(Callback callback) {}

                @Override
                public void removeCallback(Callback callback) {}

                @Override
                public boolean isCreating() {return false;}

                @Override
                public void setType(int type) {}

                @Override
                public void setFixedSize(int width, int height) {}

                @Override
                public void setSizeFromLayout() {}

                @Override
                public void setFormat(int format) {}

                @Override
                public void setKeepScreenOn(boolean screenOn) {}

                @Override
                public Canvas lockCanvas() {return null;}

                @Override
                public Canvas lockCanvas(Rect rect) {return null;}

                @Override
                public void unlockCanvasAndPost(Canvas canvas) {}

                @Override
                public Rect getSurfaceFrame() {return null;}

                @Override
                public Surface getSurface() {return null;}
            };
            mSurfaceHolder.setKeepScreenOn(true);
            
            // The player is created only after LibVLC exists, and registering this object here
            // routes all playback events into onEvent.
            mMediaPlayer = new MediaPlayer(mLibVLC);
            mMediaPlayer.setEventListener(this);
        }
    }
    
    /**
     * Catches any exception from the LibVLC constructor and reports false instead, logging under
     * the tag "Unity".
     */
    private boolean initLibVLC(){
        boolean initialized = false;
        try{
            mLibVLC = new LibVLC(mContext);
            initialized = true;
        }catch (Exception e){
            Log.e("Unity", "Init LibVLC Error: " + e.toString());
        }
        return initialized;
    }
    
    /**
     * Only called after LibVLC exists, so the options array is set. Hardware decoding starts off,
     * and any option containing "avcodec-hw" turns it on instead of being added as a media option.
     * For example, "avcodec-hw=any" gives setHWDecoderEnabled(true, false), while an "avcodec-hw"
     * option without "any" gives (true, true). Every other string is passed to addOption
     * unchanged.
     */
    private Media initMedia(Uri uri){
        Media media = new Media(mLibVLC, uri);
        media.setHWDecoderEnabled(false, false);
        
        for (String option : mLibVLCOptions) {
            if (option.contains("avcodec-hw")) {
                if (option.contains("any")) {
                    media.setHWDecoderEnabled(true, false);
                } else {
                    media.setHWDecoderEnabled(true, true);
                }
            } else {
                media.addOption(option);
            }
        }
        return media;
    }
    
    /**
     * Order matters: the surface is set first, then this object is registered so onNewLayout can
     * report the video size, then the views are attached. Without a player this does nothing.
     */
    @Override
    public void setVideoSurface(Surface surface) {
        if(mMediaPlayer != null){
            IVLCVout vlcVout = mMediaPlayer.getVLCVout();
            vlcVout.setVideoSurface(surface, mSurfaceHolder);
            vlcVout.addCallback(this);
            vlcVout.attachViews();
        }
    }
    
    @Override
    public void setDataSource(Uri uri) {
        // Does nothing after a failed init or after release, since both leave mLibVLC null.
        if(mLibVLC == null)return;
        Media media = initMedia(uri);
        mMediaPlayer.setMedia(media);
        // The local Media is released right after being handed to the player, so this method keeps
        // no reference to it.
        media.release();
    }
    
    @Override
    public void setDataSource(AssetFileDescriptor descriptor) {}
    
    @Override
    public boolean play() {
        // The check is on mLibVLC, not mMediaPlayer; the two are set and cleared together in the
        // constructor and release.
        if(mLibVLC != null){
            mMediaPlayer.play();
            return true;
        }
        return false;
    }
    
    @Override
    public void pause() {
        if(mLibVLC == null)return;
        mMediaPlayer.pause();
    }
    
    /**
     * Stopping also detaches the views and removes the layout callback, so setVideoSurface is
     * needed again before video is shown. Width, height and readiness return to their initial
     * values.
     */
    @Override
    public void stop() {
        if(mLibVLC == null)return;
        
        if(mMediaPlayer != null){
            mMediaPlayer.stop();
            mMediaPlayer.getVLCVout().removeCallback(this);
            mMediaPlayer.getVLCVout().detachViews();
        }
        mVideoHeight = 0;
        mVideoWidth = 0;
        mIsReady = false;
    }
    
    /**
     * Calls stop first, then releases the player before LibVLC and clears both. After that,
     * isReleased returns true and play returns false.
     */
    @Override
    public void release() {
        stop();
        if(mMediaPlayer != null){
            mMediaPlayer.getVLCVout().removeCallback(this);
            mMediaPlayer.getVLCVout().detachViews();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mSurfaceHolder = null;
        if(mLibVLC != null){
            mLibVLC.release();
            mLibVLC = null;
        }
    }
    
    @Override
    public long duration() {
        // Length comes straight from VLC in milliseconds; it is 0 when there is no player.
        if(mMediaPlayer != null)return mMediaPlayer.getLength();
        return 0;
    }
    
    @Override
    public void setVolume(int vol) {
        if(mMediaPlayer != null)mMediaPlayer.setVolume(vol);
    }
    
    @Override
    public int getVolume() {
        if(mMediaPlayer != null)return mMediaPlayer.getVolume();
        return 0;
    }
    
    @Override
    public int getAudioTracksLength() {
        if(mMediaPlayer != null && mMediaPlayer.getAudioTracks() != null){
            return mMediaPlayer.getAudioTracks().length;
        }
        return 0;
    }
    
    /**
     * trackID is an index into VLC's track array, below getAudioTracksLength(), not a VLC id. The
     * id returned here is the value setAudioTrack and getAudioTrack work with.
     */
    @Override
    public int getAudioTrackId(int trackID) {
        if(mMediaPlayer != null)return mMediaPlayer.getAudioTracks()[trackID].id;
        return 0;
    }
    
    @Override
    public String getAudioTrackName(int trackID) {
        if(mMediaPlayer != null)return mMediaPlayer.getAudioTracks()[trackID].name;
        return "";
    }
    
    @Override
    public int getAudioTrack() {
        if(mMediaPlayer != null)return mMediaPlayer.getAudioTrack();
        return 0;
    }
    
    @Override
    public void setAudioTrack(int id) {
        if(mMediaPlayer != null)mMediaPlayer.setAudioTrack(id);
    }
    
    @Override
    public int getSpuTracksLength() {
        if(mMediaPlayer != null && mMediaPlayer.getSpuTracks() != null){
            return mMediaPlayer.getSpuTracks().length;
        }
        return 0;
    }
    
    /**
     * Same index-to-id lookup as for audio, but over the subtitle (SPU) tracks, whose ids go to
     * setSpuTrack.
     */
    @Override
    public int getSpuTrackId(int trackID) {
        if(mMediaPlayer != null)return mMediaPlayer.getSpuTracks()[trackID].id;
        return 0;
    }
    
    @Override
    public String getSpuTrackName(int trackID) {
        if(mMediaPlayer != null)return mMediaPlayer.getSpuTracks()[trackID].name;
        return "";
    }
    
    @Override
    public int getSpuTrack() {
        if(mMediaPlayer != null)return mMediaPlayer.getSpuTrack();
        return 0;
    }
    
    @Override
    public void setSpuTrack(int id) {
        if(mMediaPlayer != null)mMediaPlayer.setSpuTrack(id);
    }
    
    @Override
    public boolean setSubtitleFile(String filePath) {
        // Slave type 0 is passed with the file's location; a plain path becomes a file:// URI,
        // which VLC needs. The final true asks for the slave to be selected once added.
        Uri location = Uri.parse(filePath).getScheme() == null ? Uri.fromFile(new File(filePath)) : Uri.parse(filePath);
        // For example, "/data/subs.srt" has no scheme and becomes a file URI, while a string that
        // already has a scheme is kept as parsed. Returns false when there is no player, otherwise
        // the result of addSlave.
        if(mMediaPlayer != null)return mMediaPlayer.addSlave(0, location, true);
        return false;
    }
    
    @Override
    public void setTime(long time) {
        // Time is in milliseconds, the same unit getTime and the TimeChanged event use.
        if(mMediaPlayer != null)mMediaPlayer.setTime(time);
    }
    
    @Override
    public long getTime() {
        if(mMediaPlayer != null)return mMediaPlayer.getTime();
        return 0;
    }
    
    @Override
    public void setPosition(float pos) {
        // Position is VLC's fraction of the whole length, so 0.5 seeks to the middle.
        if(mMediaPlayer != null)mMediaPlayer.setPosition(pos);
    }
    
    @Override
    public float getPosition() {
        if(mMediaPlayer != null)return mMediaPlayer.getPosition();
        return 0;
    }
    
    @Override
    public boolean isPlaying() {
        if(mMediaPlayer != null)return mMediaPlayer.isPlaying();
        return false;
    }
    
    @Override
    public boolean isReady() {
        // True only after a surface was attached and VLC reported a layout, and only until the
        // next stop.
        if(mMediaPlayer != null)return mIsReady;
        return false;
    }
    
    @Override
    public boolean isSeekable() {
        if(mMediaPlayer != null)return mMediaPlayer.isSeekable();
        return false;
    }
    
    @Override
    public boolean isReleased() {
        // With no player, whether from a failed init or after release, this reports released.
        if(mMediaPlayer != null)return mMediaPlayer.isReleased();
        return true;
    }
    
    @Override
    public void setPlaybackRate(float rate) {
        // Passed unchanged to VLC, where 1.0 is normal speed; getPlaybackRate returns 0 when there
        // is no player.
        if(mMediaPlayer != null)mMediaPlayer.setRate(rate);
    }
    
    @Override
    public float getPlaybackRate() {
        if(mMediaPlayer != null)return mMediaPlayer.getRate();
        return 0;
    }
    
    @Override
    public int getVideoWidth() {
        if(mMediaPlayer != null)return mVideoWidth;
        return 0;
    }
    
    @Override
    public int getVideoHeight() {
        if(mMediaPlayer != null)return mVideoHeight;
        return 0;
    }
    
    @Override
    public void setOnEventListener(OnEventListener eventListener) {
        mOnEventListener = eventListener;
    }
    
    /**
     * Runs for every player event and calls the listener without a null check, so
     * setOnEventListener must be called before playback starts. Buffering, TimeChanged and
     * PositionChanged pass the event's value as the payload; the other mapped states pass null.
     * Any event type not listed here is dropped.
     */
    @Override
    public void onEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.Opening:
                mOnEventListener.onEventListener(PlayerStates.Opening, null);
                break;
            case MediaPlayer.Event.Buffering:
                mOnEventListener.onEventListener(PlayerStates.Buffering, event.getBuffering());
                break;
            case MediaPlayer.Event.Playing:
                mOnEventListener.onEventListener(PlayerStates.Playing, null);
                break;
            case MediaPlayer.Event.Paused:
                mOnEventListener.onEventListener(PlayerStates.Paused, null);
                break;
            case MediaPlayer.Event.Stopped:
                mOnEventListener.onEventListener(PlayerStates.Stopped, null);
                break;
            case MediaPlayer.Event.EndReached:
                mOnEventListener.onEventListener(PlayerStates.EndReached, null);
                break;
            case MediaPlayer.Event.EncounteredError:
                mOnEventListener.onEventListener(PlayerStates.EncounteredError, null);
                break;
            case MediaPlayer.Event.TimeChanged:
                mOnEventListener.onEventListener(PlayerStates.TimeChanged, event.getTimeChanged());
                break;
            case MediaPlayer.Event.PositionChanged:
                mOnEventListener.onEventListener(PlayerStates.PositionChanged, event.getPositionChanged());
                break;
        }
    }
    
    @Override
    public void onSurfacesCreated(IVLCVout vlcVout) {}
    
    @Override
    public void onSurfacesDestroyed(IVLCVout vlcVout) {}
    
    /**
     * Only the full width and height are kept; the visible size and sample aspect ratio are
     * ignored. Receiving a layout is what makes isReady return true.
     */
    @Override
    public void onNewLayout(IVLCVout vlcVout, int width, int height, int visibleW, int visibleH, int sarN, int sarD) {
        mVideoWidth = width;
        mVideoHeight = height;
        
        mIsReady = true;
    }
    
    @Override
    public void onUpdate() {}
}
