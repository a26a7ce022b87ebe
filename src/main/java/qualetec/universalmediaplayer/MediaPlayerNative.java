/*
 * Wraps an Android MediaPlayer behind MediaPlayerBase and turns its callbacks into PlayerStates
 * events for a single listener. setDataSource starts an asynchronous prepare; until onPrepared
 * sets mIsReady, most queries return 0 or -1, seeks and track changes are skipped, and play() only
 * records the request for onPrepared to carry out. stop() resets the player to idle, so a new data
 * source is needed before playing again, and release() drops the MediaPlayer for good.
 */
package qualetec.universalmediaplayer;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/*
 * The player on Android's own MediaPlayer, selected by useNativePlayer; it sends the same events as MediaPlayerVLC
 */
public class MediaPlayerNative implements MediaPlayerBase, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

	private final Activity mActivity;
	private final int mNativeIndex;
	private MediaPlayer mMediaPlayer;
	/**
	 * Set only by onPrepared and cleared by stop, release and onError; it guards every call that
	 * needs a prepared player.
	 */
	private boolean mIsReady;
	/**
	 * A play() that arrived before preparation finished; pause and stop cancel it.
	 */
	private boolean mPlayWhenReady;
	private int mVolume = 100;
	private float mRate = 1;
	private MediaPlayerBase.OnEventListener mOnEventListener;

	/**
	 * Registers this object for preparation, completion, error and buffering callbacks, so those
	 * events arrive at the methods below.
	 */
	public MediaPlayerNative(Activity activity, int nativeIndex) {
		mActivity = activity;
		mNativeIndex = nativeIndex;
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setOnPreparedListener(this);
		mMediaPlayer.setOnCompletionListener(this);
		mMediaPlayer.setOnErrorListener(this);
		mMediaPlayer.setOnBufferingUpdateListener(this);
	}

	private void send(PlayerStates state, Object value) {
		if (mOnEventListener != null)
			mOnEventListener.onEventListener(state, value);
	}

	@Override
	public void setVideoSurface(Surface surface) {
		mMediaPlayer.setSurface(surface);
	}

	@Override
	public void setDataSource(Uri uri) {
		try {
			mMediaPlayer.setDataSource(mActivity, uri);
			prepare();
		} catch (Exception e) {
			// Any failure in setting the source or starting preparation is logged with this
			// player's index and reported as EncounteredError instead of thrown.
			Log.e("Unity", "Player " + mNativeIndex + " data source error: " + e.toString());
			send(PlayerStates.EncounteredError, null);
		}
	}

	@Override
	public void setDataSource(AssetFileDescriptor descriptor) {
		try {
			// Passing the offset and length plays only the slice the descriptor covers, not the
			// whole underlying file.
			mMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			prepare();
		} catch (Exception e) {
			Log.e("Unity", "Player " + mNativeIndex + " data source error: " + e.toString());
			send(PlayerStates.EncounteredError, null);
		}
	}

	private void prepare() {
		// Opening goes out before prepareAsync, and the outcome comes back later through
		// onPrepared or onError.
		send(PlayerStates.Opening, null);
		mMediaPlayer.prepareAsync();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mIsReady = true;
		// Example: play() right after setDataSource only sets mPlayWhenReady and returns true;
		// once preparation ends, this call starts playback and sends Playing.
		if (mPlayWhenReady)
			play();
	}

	@Override
	public boolean play() {
		if (mMediaPlayer == null)
			return false;
		if (!mIsReady) {
			mPlayWhenReady = true;
			return true;
		}
		mPlayWhenReady = false;
		mMediaPlayer.start();
		send(PlayerStates.Playing, null);
		return true;
	}

	@Override
	public void pause() {
		mPlayWhenReady = false;
		if (mIsReady && mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
			send(PlayerStates.Paused, null);
		}
	}

	@Override
	public void stop() {
		if (mMediaPlayer == null)
			return;
		// reset returns the player to idle, so the next play can set the data source again
		mMediaPlayer.reset();
		mIsReady = false;
		mPlayWhenReady = false;
		send(PlayerStates.Stopped, null);
	}

	@Override
	public void release() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		mIsReady = false;
	}

	@Override
	public long duration() {
		return mIsReady ? mMediaPlayer.getDuration() : 0;
	}

	@Override
	public void setVolume(int vol) {
		mVolume = vol;
		if (mMediaPlayer != null)
			mMediaPlayer.setVolume(vol / 100f, vol / 100f);
	}

	@Override
	public int getVolume() {
		return mVolume;
	}

	/**
	 * Returns indices into the full track list whose type matches, empty before preparation.
	 * Example: tracks video, audio, timed text, audio give audio ids 1 and 3, so
	 * getAudioTrackId(1) is 3.
	 */
	private List<Integer> tracks(int type) {
		List<Integer> ids = new ArrayList<Integer>();
		if (mIsReady) {
			MediaPlayer.TrackInfo[] info = mMediaPlayer.getTrackInfo();
			for (int i = 0; info != null && i < info.length; i++)
				if (info[i].getTrackType() == type)
					ids.add(i);
		}
		return ids;
	}

	private String trackName(int id) {
		// id is an index into the full track list, as getAudioTrackId and getSpuTrackId return,
		// not a position among one type.
		return mMediaPlayer.getTrackInfo()[id].getLanguage();
	}

	@Override
	public int getAudioTracksLength() {
		return tracks(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO).size();
	}

	@Override
	public int getAudioTrackId(int trackID) {
		return tracks(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO).get(trackID);
	}

	@Override
	public String getAudioTrackName(int trackID) {
		return trackName(getAudioTrackId(trackID));
	}

	@Override
	public int getAudioTrack() {
		return mIsReady ? mMediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) : -1;
	}

	@Override
	public void setAudioTrack(int id) {
		// selectTrack expects the full-list index that getAudioTrackId returns, not the position
		// among audio tracks.
		if (mIsReady)
			mMediaPlayer.selectTrack(id);
	}

	@Override
	public int getSpuTracksLength() {
		return tracks(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT).size();
	}

	@Override
	public int getSpuTrackId(int trackID) {
		return tracks(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT).get(trackID);
	}

	@Override
	public String getSpuTrackName(int trackID) {
		return trackName(getSpuTrackId(trackID));
	}

	@Override
	public int getSpuTrack() {
		return mIsReady ? mMediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) : -1;
	}

	@Override
	public void setSpuTrack(int id) {
		if (mIsReady)
			mMediaPlayer.selectTrack(id);
	}

	@Override
	public boolean setSubtitleFile(String filePath) {
		try {
			mMediaPlayer.addTimedTextSource(filePath, MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void setTime(long time) {
		if (mIsReady) {
			// seekTo takes milliseconds as an int, so the long is narrowed; TimeChanged reports
			// the requested time, not the one reached.
			mMediaPlayer.seekTo((int) time);
			send(PlayerStates.TimeChanged, time);
		}
	}

	@Override
	public long getTime() {
		return mIsReady ? mMediaPlayer.getCurrentPosition() : 0;
	}

	@Override
	public void setPosition(float pos) {
		if (mIsReady) {
			// Example: pos 0.25 with a 200000 ms duration seeks to 50000 ms.
			mMediaPlayer.seekTo((int) (pos * duration()));
			send(PlayerStates.PositionChanged, pos);
		}
	}

	@Override
	public float getPosition() {
		// The float cast avoids integer division: 30000 ms of 120000 gives 0.25; a duration of 0
		// gives 0.
		return duration() > 0 ? (float) getTime() / duration() : 0;
	}

	@Override
	public boolean isPlaying() {
		return mIsReady && mMediaPlayer.isPlaying();
	}

	@Override
	public boolean isReady() {
		return mIsReady;
	}

	@Override
	public boolean isSeekable() {
		return duration() > 0;
	}

	@Override
	public boolean isReleased() {
		return mMediaPlayer == null;
	}

	@Override
	public void setPlaybackRate(float rate) {
		mRate = rate;
		if (mIsReady)
			mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(rate));
	}

	@Override
	public float getPlaybackRate() {
		return mRate;
	}

	@Override
	public int getVideoWidth() {
		return mIsReady ? mMediaPlayer.getVideoWidth() : 0;
	}

	@Override
	public int getVideoHeight() {
		return mIsReady ? mMediaPlayer.getVideoHeight() : 0;
	}

	@Override
	public void setOnEventListener(OnEventListener eventListener) {
		mOnEventListener = eventListener;
	}

	/*
	 * Called on each frame update: reports the play time as the VLC engine does by its events
	 */
	@Override
	public void onUpdate() {
		if (isPlaying())
			send(PlayerStates.TimeChanged, getTime());
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		send(PlayerStates.EndReached, null);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true marks the error as handled, so MediaPlayer does not follow it with
		// onCompletion and no EndReached is sent.
		mIsReady = false;
		send(PlayerStates.EncounteredError, null);
		return true;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// The int percent is boxed as a Float, the type the listener contract names for Buffering;
		// 40 percent arrives as 40.0, not 0.4.
		send(PlayerStates.Buffering, (float) percent);
	}
}
