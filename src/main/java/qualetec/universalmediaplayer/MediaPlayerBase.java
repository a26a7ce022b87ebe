package qualetec.universalmediaplayer;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.view.Surface;

/*
 * The player wrapper that UniversalMediaPlayer drives (MediaPlayerVLC or MediaPlayerNative)
 */
public interface MediaPlayerBase {

	/*
	 * Player states sent back to client code; client code reads them by ordinal
	 */
	enum PlayerStates {
		/**
		 * The order is part of the contract, because client code reads ordinals. New states go
		 * only at the end.
		 */
		Empty,
		Opening,
		Buffering,
		Playing,
		Paused,
		Stopped,
		EndReached,
		EncounteredError,
		TimeChanged,
		PositionChanged,
	}

	/*
	 * Receives the player's state changes with their value (Float for Buffering and PositionChanged, Long for TimeChanged)
	 */
	interface OnEventListener {
		/**
		 * The value is null for states that carry none.
		 */
		void onEventListener(PlayerStates playerState, Object playerObject);
	}

	/*
	 * A player state with its optional value
	 */
	class PlayerState {
		private final PlayerStates mState;
		private final Object mValue;

		public PlayerState(PlayerStates state) {
			this(state, null);
		}

		public PlayerState(PlayerStates state, Object value) {
			mState = state;
			mValue = value;
		}

		public PlayerStates GetState() {
			return mState;
		}

		/**
		 * Only a Float yields its value. A Long or null gives 0, with no conversion.
		 */
		public float GetFloatValue() {
			return mValue instanceof Float ? (Float) mValue : 0;
		}

		public long GetLongValue() {
			return mValue instanceof Long ? (Long) mValue : 0;
		}

		/**
		 * A null value, as for states without one, gives an empty string.
		 */
		public String GetStringValue() {
			return mValue != null ? mValue.toString() : "";
		}
	}

	void setVideoSurface(Surface surface);
	void setDataSource(Uri uri);
	void setDataSource(AssetFileDescriptor descriptor);
	boolean play();
	void pause();
	void stop();
	void release();
	long duration();
	void setVolume(int vol);
	int getVolume();
	int getAudioTracksLength();
	int getAudioTrackId(int trackID);
	String getAudioTrackName(int trackID);
	int getAudioTrack();
	void setAudioTrack(int id);
	int getSpuTracksLength();
	int getSpuTrackId(int trackID);
	String getSpuTrackName(int trackID);
	int getSpuTrack();
	void setSpuTrack(int id);
	boolean setSubtitleFile(String filePath);
	void setTime(long time);
	long getTime();
	void setPosition(float pos);
	float getPosition();
	boolean isPlaying();
	boolean isReady();
	boolean isSeekable();
	boolean isReleased();
	void setPlaybackRate(float rate);
	float getPlaybackRate();
	int getVideoWidth();
	int getVideoHeight();
	void setOnEventListener(OnEventListener eventListener);
	void onUpdate();
}
