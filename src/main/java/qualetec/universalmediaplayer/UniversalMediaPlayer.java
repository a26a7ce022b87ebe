package qualetec.universalmediaplayer;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.ViewGroup;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

import qualetec.universalmediaplayer.MediaPlayerBase.OnEventListener;
import qualetec.universalmediaplayer.MediaPlayerBase.PlayerState;
import qualetec.universalmediaplayer.MediaPlayerBase.PlayerStates;

public class UniversalMediaPlayer implements CustomLifecycleCallbacks,
		SurfaceTexture.OnFrameAvailableListener,
		OnEventListener {

	private static boolean mApplicationStarted 		= false;					// Whether application started or not
	private final String PLAY_IN_BACKGROUND_KEY		= ":play-in-background";	// Option key for checking play in background

	private static LifecycleFragment		mLifecycleFragment;		// Reference to the lifecycle fragment used for listening for application lifecycle events
	private Activity						mActivity				= UnityPlayer.currentActivity;	// Reference to the main Unity Activity
	private int 							mNativeIndex;			// Index from where this instance was created to obtain the correct Texture
	private Uri 							mVideoPath;				// Reference to videos path
	private boolean 						mIsStopped 				= true;	// Whether the video is stopped or not
	private int								mVolumeCache			= -1;	// Volume cache value before the first play
	private float							mRateCache				= -1;	// Playback rate cache value before the first play
	private int								mFrameCount;					// Number of frame updated (mainly used for checking the first time the app plays something)
	private String							mPlayerOptions[]; 				// An array of video lib options passed from client code

	private Surface							mSurface;						// Passed to the MediaPlayer to render frames into the current SurfaceTexture
	private SurfaceTexture					mSurfaceTexture;				// Used by Java MediaPlayer to update the current Texture on the OpenGL thread
	private int								mSurfaceTexturePointer;			// This textures pointer index used by the Java Player
	private float[] 						mSurfaceTransformMatrix;		// Used to take into account the geometry transformations when drawing the texture on the OpenGL thread
	private AssetFileDescriptor 			mVideoAssetFileDescriptor;		// Used to check if the video is in the Assets folder or not

	private Queue<PlayerState>				mPlayerStates;					// Used to send events and data back to client code
	private PlayerState						mPlayerState;					// Used to store the last updated player state

	private boolean 						mUseNativePlayer;				// Whether to use the Android native MediaPlayer instead of VLC
	private boolean							mPlayInBackground;				// Whether to keep playing the video when the application is paused
	private boolean							mPlayingStateCache;				// The play state cache used for pause the video and restore the play state onResume

	private MediaPlayerBase					mMediaPlayer;					// The wrapper (base class) to the video player (MediaPlayerVLC.java || MediaPlayerNative.java)

	// Load the export library
	static {
		System.loadLibrary("UniversalMediaPlayer");
	}

	/*
	 * Constructor
	 */
	public UniversalMediaPlayer(int nativeIndex, boolean useNativePlayer, String playerOptions) {
		// Initialize the native side
		nativeInit();
		// Set global variables
		mNativeIndex		= nativeIndex;
		mUseNativePlayer	= useNativePlayer;
		// Options arrive as one newline-separated string; null or empty gives no options.
		mPlayerOptions		= playerOptions != null && !playerOptions.isEmpty() ? playerOptions.split("\n") : new String[]{};
		mSurfaceTransformMatrix = new float[16];
		mPlayerStates		= new LinkedList<PlayerState>();
		// Add lifecycle listeners to the application
		if(mLifecycleFragment == null) {
			ViewGroup viewGroup = mActivity.findViewById(android.R.id.content);
			mLifecycleFragment	= new LifecycleFragment();
			FragmentTransaction ft = mActivity.getFragmentManager().beginTransaction();
			ft.add(viewGroup.getId(), mLifecycleFragment);
			ft.commit();
		}
		// Add this to listener
		mLifecycleFragment.AddLifecycleListener(this);
		// Create the player taking into account the flag to use VLC or the Android Native one
		if(mUseNativePlayer == false) {
			mMediaPlayer		= new MediaPlayerVLC(mActivity, mPlayerOptions);
		} else {
			mMediaPlayer		= new MediaPlayerNative(mActivity, mNativeIndex);
		}
		// Check for playing in background
		for (String option : mPlayerOptions)
		{
			// Background play is enabled only by an exact match of a whole option line.
			if (option.equals(PLAY_IN_BACKGROUND_KEY))
			{
				mPlayInBackground = true;
				break;
			}
		}
		// Set listener
		mMediaPlayer.setOnEventListener(this);
	}

	@Override
	public void onStarted() {
		// Deletes cached files
		if(mApplicationStarted == false) {
			// Delete cached data at application startup
			File[] files = mActivity.getCacheDir().listFiles();
			if(files != null) {
				for (File file : files) {
					file.delete();
				}
			}
			mApplicationStarted = true;
		}
	}

	@Override
	public void onResumed() {
		// Resumes only if playback was running when onPaused cached the state; with background
		// play enabled the cache stays false and nothing happens here.
		if (mMediaPlayer != null && mPlayingStateCache == true)
			mMediaPlayer.play();
	}

	@Override
	public void onPaused() {
		if (mMediaPlayer != null && mPlayInBackground == false)
		{
			mPlayingStateCache = mMediaPlayer.isPlaying();
			mMediaPlayer.pause();
		}
	}

	@Override
	public void onStopped() {

	}

	@Override
	public void onDestroyed() {
		// Releases only once; a player already released is left alone.
		if(mMediaPlayer != null && mMediaPlayer.isReleased() == false) {
			exportRelease();
		}
	}

	/*
	 * This creates a new OpenGL texture passed from Native and returns it to display the current video frame
	 */
	private SurfaceTexture getSurfaceTexture(int surfaceTexturePointer) {
		SurfaceTexture surfaceTexture = new SurfaceTexture(surfaceTexturePointer);
		surfaceTexture.setOnFrameAvailableListener(this);
		return surfaceTexture;
	}

	/*
	 * Check if the video file passed is in the assets folder and return AssetFileDescriptor for later use
	 */
	private AssetFileDescriptor getAssetsFileDescriptor(Uri videoPath) {
		Activity unityActivity = UnityPlayer.currentActivity;
		AssetFileDescriptor fileDescriptor = null;
		try {
			fileDescriptor = unityActivity.getAssets().openFd(videoPath.getLastPathSegment());
		} catch (IOException e) {
			Log.d("Unity", "GetAssetsFileDescriptor error: " + e.toString());
		}
		if(fileDescriptor == null) {
			try {
				// First get main expansion file
				PackageManager pm = unityActivity.getPackageManager();
				String packageName = unityActivity.getPackageName();
				PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
				int mainVersion = packageInfo.versionCode;
				// Looks in the main expansion file whose version equals the app's versionCode; the
				// patch version 0 means no patch file is checked.
				ZipResourceFile expansionFile = APKExpansionSupport.getAPKExpansionZipFile(unityActivity, mainVersion, 0);
				for(ZipResourceFile.ZipEntryRO zipEntryRO : expansionFile.getAllEntries()) {
					Uri uri = Uri.parse(zipEntryRO.mFileName);
					// The first entry with the same file name wins, whatever folder it is in
					// inside the zip.
					if(uri.getLastPathSegment().equals(videoPath.getLastPathSegment())) {
						fileDescriptor = zipEntryRO.getAssetFileDescriptor();
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return fileDescriptor;
	}

	/*
	 * Create a temporary local file for the video located in Assets
	 */
	private File getAssetFile(AssetFileDescriptor assetFileDescriptor, Uri videoPath) {

		File videoFile = null;

		if(assetFileDescriptor != null) {

			// Strips the final extension, e.g. "clip.mp4" becomes "clip".
			String videoName = videoPath.getLastPathSegment().replaceFirst("[.][^.]+$", ""); // Get the file's name without extension
			// File.createTempFile rejects prefixes shorter than 3 characters, e.g. "ab" becomes
			// "abtmp".
			if(videoName.length() < 3) { // Adding extra word as prefix is required if prefix.length < 3
				videoName += "tmp";
			}
			// Takes the text after the last dot, e.g. "clip.mp4" gives ".mp4"; a name with no dot
			// yields the whole name as the suffix.
			String videoExt  = "." + videoPath.getLastPathSegment().substring(videoPath.getLastPathSegment().lastIndexOf(".") + 1 , videoPath.getLastPathSegment().length()); // Get the file's extension

			try {

				videoFile = File.createTempFile(videoName, videoExt);
				videoFile.deleteOnExit();

				FileOutputStream out = new FileOutputStream(videoFile);
				FileInputStream inputStream = assetFileDescriptor.createInputStream();

				byte[] buf = new byte[1024];
				int len;
				while ((len = inputStream.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
				inputStream.close();
				out.close();
				assetFileDescriptor.close();

			} catch (IOException e) {
				Log.e("Unity", "Can't create temporary file for current assets video: " + e.toString());
			}

		}

		return videoFile;

	}

	/**
	 * Native callback for all calls executed from the native thread
	 * @param nativeCallEvent
	 */
	public void nativeCallHandler(int nativeCallEvent) {
		synchronized (this) {
			// The int is an ordinal into NativeCallEvents, so Play must stay 0 and Update 1;
			// reordering or inserting constants changes what native calls mean, and an
			// out-of-range value throws ArrayIndexOutOfBoundsException.
			NativeCallEvents callEvent = NativeCallEvents.values()[nativeCallEvent];
			switch (callEvent) {
				case Update:
					exportUpdateSurfaceTexture();
					break;
				case Play:
					exportPlay();
					break;
			}
		}
	}

	/*
	 * Events passed by the native thread to nativeCallHandler (by ordinal)
	 */
	private enum NativeCallEvents {
		/**
		 * Order is significant: native code passes these by ordinal, so Play is 0 and Update is 1.
		 */
		Play,
		Update,
	}

	/*
	 * Callback from the drawing thread to update the SurfaceTexture when a new frame is ready
	 */
	public void exportUpdateSurfaceTexture() {

		synchronized (this) {
			// Skipped while stopped because exportStop releases and nulls mSurfaceTexture; calling
			// updateTexImage then would dereference null.
			if(mIsStopped == false) {
				// updateTexImage must run on the thread owning the GL context of the texture,
				// which is why this is driven by the native Update call and not by
				// onFrameAvailable.
				mSurfaceTexture.updateTexImage();
				mSurfaceTexture.getTransformMatrix(mSurfaceTransformMatrix);
				setSurfaceTextureMatrix(mNativeIndex, mSurfaceTransformMatrix);
				if(mMediaPlayer != null)
					mMediaPlayer.onUpdate();
			}
		}

	}

	/*
	 * Set the video path local or url
	 */
	public void exportSetDataSource(String videoPath) {
		mVideoPath = Uri.parse(videoPath);
	}

	/*
	 * Play the current video specified by exportSetDataSource
	 */
	public boolean exportPlay() {

		if(mVideoPath != null && mVideoPath.equals(Uri.EMPTY) == false) {

			// The surface, texture and data source are built only on the first play after
			// construction or exportStop; later calls merely resume playback.
			if(mSurfaceTexture == null) {

				// Gets a reference to a new SurfaceTexture on the OpenGL thread
				mSurfaceTexturePointer = genSurfaceTexturePointer(mNativeIndex);
				mSurfaceTexture = getSurfaceTexture(mSurfaceTexturePointer);

				// Create a surface from the surface texture to pass the video to this surface and displayed on the mSurfaceTexturePointer
				mSurface = new Surface(mSurfaceTexture);

				// Set the surface created to let the selected video lbrary pass the frames to it
				mMediaPlayer.setVideoSurface(mSurface);

				// Check if the file is in a local path or in assets
				if(mVideoPath.toString().startsWith("file") && new File(mVideoPath.toString().replace("file:///", "")).exists() == false) {

					// Get the media player file descriptor
					mVideoAssetFileDescriptor = getAssetsFileDescriptor(mVideoPath);
					if (mVideoAssetFileDescriptor == null){
						// Nothing to play: the surface and texture go, so the next play sets
						// them up again with its own source.
						mSurface.release();
						mSurface = null;
						mSurfaceTexture.release();
						mSurfaceTexture = null;
						return false;
					}

				}

				// Set the video
				if (mVideoAssetFileDescriptor == null){

					mMediaPlayer.setDataSource(mVideoPath);

				} else {

					mMediaPlayer.setDataSource(mVideoAssetFileDescriptor);

					// Close
					try {

						// The descriptor is closed right after setDataSource and nulled, so the
						// next exportPlay cannot reuse a closed descriptor.
						mVideoAssetFileDescriptor.close();
						mVideoAssetFileDescriptor = null;

					} catch (IOException e) {

						Log.d("Unity", "Error: " + e.toString());

					}

				}
			}

			// Resume
			mIsStopped = false;

			// Play the video
			mMediaPlayer.play();

			return true;

		}

		return false;

	}

	/*
	 * Pause the current video
	 */
	public void exportPause() {
		mMediaPlayer.pause();
	}

	/*
	 * Stop the current video
	 */
	public synchronized void exportStop() {
		// Holds the lock of exportUpdateSurfaceTexture, so a frame update in progress on the
		// drawing thread finishes before the texture is released below. Set first so that later
		// frame updates skip the texture.
		mIsStopped = true;
		mMediaPlayer.stop();
		// Resetting the frame count makes volume and rate calls cache again until the next ready
		// frame.
		mFrameCount = 0;
		mVolumeCache = -1;
		mRateCache = -1;
		if(mSurfaceTexture != null) {
			mSurfaceTexture.release();
			mSurfaceTexture = null;
		}
		if(mSurface != null) {
			mSurface.release();
			mSurface = null;
		}
	}

	/*
	 * Release the current video
	 */
	public void exportRelease() {
		// exportStop already releases and nulls the surface and texture, so the checks below find
		// them null after it.
		exportStop();
		mMediaPlayer.release();
		if(mSurfaceTexture != null) {
			mSurfaceTexture.release();
			mSurfaceTexture = null;
		}
		if(mSurface != null) {
			mSurface.release();
			mSurface = null;
		}
	}

	/*
	 * Return the play status
	 */
	public boolean exportIsPlaying() {
		if(mMediaPlayer != null)
			return mMediaPlayer.isPlaying();
		return false;
	}

	/*
	 * Returns whether the current object is ready to start playing data
	 */
	public boolean exportIsReady() {
		if (mMediaPlayer != null)
			return mMediaPlayer.isReady();
		return false;
	}

	/*
	 * Returns whether the current object is able to seek into the stream
	 */
	public boolean exportIsSeekable() {
		if (mMediaPlayer != null)
			return mMediaPlayer.isSeekable();
		return false;
	}

	/*
	 * Returns whether the current object is released (context, resources, etc)
	 */
	public boolean exportIsReleased() {
		if (mMediaPlayer != null)
			return mMediaPlayer.isReleased();
		// With no player the object counts as released.
		return true;
	}

	/*
	 * Get the video duration
	 */
	public long exportDuration() {
		if(mMediaPlayer != null)
			return mMediaPlayer.duration();
		return 0L;
	}

	/*
	 * Get the video time
	 */
	public long exportGetTime() {
		if(mMediaPlayer != null)
			return mMediaPlayer.getTime();
		return 0L;
	}

	/*
	 * Set the video time
	 */
	public void exportSetTime(long time) {
		if(mMediaPlayer != null)
			mMediaPlayer.setTime(time);
	}

	/*
	 * Get the video position
	 */
	public float exportGetPosition() {
		if(mMediaPlayer != null)
			return mMediaPlayer.getPosition();
		return 0.0f;
	}

	/*
	 * Set the video position
	 */
	public void exportSetPosition(float position) {
		if(mMediaPlayer != null)
			mMediaPlayer.setPosition(position);
	}

	/*
	 * Get the video playback rate
	 */
	public float exportGetPlaybackRate() {
		if(mMediaPlayer != null)
			return mMediaPlayer.getPlaybackRate();
		return 0.0f;
	}

	/*
	 * Set the video playback rate
	 * N.B: If you set this before the first frame, it is cached and applied once frames arrive
	 */
	public void exportSetPlaybackRate(float playbackRate) {
		if(mMediaPlayer != null) {
			// Until a ready frame has been counted the rate is only cached; onFrameAvailable
			// applies it later. A negative rate is stored but never applied, because
			// onFrameAvailable only applies values >= 0.
			if(mFrameCount <= 0) {
				mRateCache = playbackRate;
			} else {
				mMediaPlayer.setPlaybackRate(playbackRate);
			}
		}
	}

	/*
	 * Get the video volume
	 */
	public int exportGetVolume() {
		if(mMediaPlayer != null)
			return mMediaPlayer.getVolume();
		return 0;
	}

	/*
	 * Set the video volume
	 * N.B: If you set this before the first frame, it is cached and applied once frames arrive
	 */
	public void exportSetVolume(int volume) {
		if(mMediaPlayer != null) {
			// Same caching rule as the playback rate: before the first ready frame the volume is
			// stored and applied by onFrameAvailable; a negative volume is never applied.
			if(mFrameCount <= 0) {
				mVolumeCache = volume;
			} else {
				mMediaPlayer.setVolume(volume);
			}
		}
	}

	/*
	 * Get the videoWidth
	 */
	public int exportVideoWidth() {
		if(mMediaPlayer != null)
			return mMediaPlayer.getVideoWidth();
		return 0;
	}

	/*
	 * Get the videoHeight
	 */
	public int exportVideoHeight() {
		if(mMediaPlayer != null)
			return mMediaPlayer.getVideoHeight();
		return 0;
	}

	/*
	 * Get the number of frames received since the player became ready
	 */
	public int exportVideoFrameCount() {
		return mFrameCount;
	}

	/*
	 * Get the first PlayerState object in the queue and return the PlayerStates enum state (Opening, Buffering, EndReached etc)
	 */
	public int exportGetState() {
		synchronized (mPlayerStates) {
			if(mPlayerStates.size() > 0) {
				mPlayerState = mPlayerStates.poll();
				// Polling also stores the state in mPlayerState, so the GetState*Value calls that
				// follow read the values of the event just returned; call this first, then the
				// value getters.
				return mPlayerState.GetState().ordinal();
			}
		}
		// An empty queue returns Empty but keeps the previous mPlayerState, so the value getters
		// still report the last polled event.
		return PlayerStates.Empty.ordinal();
	}

	/*
	 * Returns the PlayerState cached value if this object contains a Float value
	 */
	public float exportGetStateFloatValue() {
		synchronized (mPlayerStates) {
			if(mPlayerState != null)
				return mPlayerState.GetFloatValue();
		}
		// -1 is returned only before any state has ever been polled; afterwards the value comes
		// from the last polled state even if it carried no float.
		return -1f;
	}

	/*
	 * Returns the PlayerState cached value if this object contains a Long value
	 */
	public long exportGetStateLongValue() {
		synchronized (mPlayerStates) {
			if(mPlayerState != null)
				return mPlayerState.GetLongValue();
		}
		return -1;
	}

	/*
	 * Returns the PlayerState cached value if this object contains a String value
	 */
	public String exportGetStateStringValue() {
		synchronized (mPlayerStates) {
			if(mPlayerState != null)
				return mPlayerState.GetStringValue();
		}
		return null;
	}

	/*
	 * Returns the number of available audio tracks
	 */
	public int exportGetAudioTracksLength() {
		if(mMediaPlayer != null)
			return mMediaPlayer.getAudioTracksLength();
		return 0;
	}

	/*
	 * Returns the audio track id
	 */
	public int exportGetAudioTrackId(int index) {
		if(mMediaPlayer != null)
			return mMediaPlayer.getAudioTrackId(index);
		return 0;
	}

	/*
	 * Returns the audio track name
	 */
	public String exportGetAudioTrackName(int index) {
		if(mMediaPlayer != null)
			return mMediaPlayer.getAudioTrackName(index);
		return "";
	}

	/*
	 * Returns the current audio track index
	 */
	public int exportGetAudioTrack() {
		if(mMediaPlayer != null)
			return mMediaPlayer.getAudioTrack();
		return 0;
	}

	/*
	 * Set the current audio track index
	 */
	public void exportSetAudioTrack(int index) {
		if(mMediaPlayer != null)
			mMediaPlayer.setAudioTrack(index);
	}

	/*
	 * Returns the number of available spu tracks
	 */
	public int exportGetSpuTracksLength() {
		if(mMediaPlayer != null)
			return mMediaPlayer.getSpuTracksLength();
		return 0;
	}

	/*
	 * Returns the spu track id
	 */
	public int exportGetSpuTrackId(int index) {
		if(mMediaPlayer != null)
			return mMediaPlayer.getSpuTrackId(index);
		return 0;
	}

	/*
	 * Returns the spu track name
	 */
	public String exportGetSpuTrackName(int index) {
		if(mMediaPlayer != null)
			return mMediaPlayer.getSpuTrackName(index);
		return "";
	}

	/*
	 * Returns the current spu track index
	 */
	public int exportGetSpuTrack() {
		if(mMediaPlayer != null)
			return mMediaPlayer.getSpuTrack();
		return 0;
	}

	/*
	 * Set the current spu track index
	 */
	public void exportSetSpuTrack(int index) {
		if(mMediaPlayer != null)
			mMediaPlayer.setSpuTrack(index);
	}

	/*
	 * Set the subtitle file
	 */
	public boolean exportSetSubtitleFile(String subtitleFile) {
		if(mMediaPlayer != null)
			return mMediaPlayer.setSubtitleFile(subtitleFile);
		return false;
	}

	/*
	 * Called when a new frame is available; counts frames and applies cached volume and playback rate
	 */
	@Override
	public void onFrameAvailable(SurfaceTexture surfaceTexture) {
		// Shares the instance lock with nativeCallHandler and exportUpdateSurfaceTexture, so frame
		// counting and applying cached values never interleave with a texture update.
		synchronized (this) {
			// Count frames once the player is ready
			if(mMediaPlayer.isReady())
				mFrameCount++;
			// Check the first update and set cache values if avaliable
			if(mFrameCount > 0) {
				// Update volume if a cache value is set (different than -1 anyway)
				if(mVolumeCache >= 0) {
					mMediaPlayer.setVolume(mVolumeCache);
					mVolumeCache = -1;
				}
				// Update playback rate if a cache value is set (different than -1 anyway)
				if(mRateCache >= 0) {
					mMediaPlayer.setPlaybackRate(mRateCache);
					mRateCache = -1;
				}
			}
		}
	}

	/*
	 * This callback is called from the MediaPlayer to update player states or send cache values
	 */
	@Override
	public void onEventListener(PlayerStates playerState, Object playerObject) {
		synchronized (mPlayerStates) {
			switch (playerState) {
				case Opening:
					mPlayerStates.add(new PlayerState(PlayerStates.Opening));
					break;
				case Buffering:
					if(playerObject != null)
						mPlayerStates.add(new PlayerState(PlayerStates.Buffering, (Float)playerObject));
					else
						mPlayerStates.add(new PlayerState(PlayerStates.Buffering));
					break;
				case Playing:
					mPlayerStates.add(new PlayerState(PlayerStates.Playing));
					break;
				case Paused:
					mPlayerStates.add(new PlayerState(PlayerStates.Paused));
					break;
				case Stopped:
					// Stopped is queued only when this class has itself set mIsStopped through
					// exportStop, so Stopped events the player raises while mIsStopped is false
					// are dropped.
					if(mIsStopped)
						mPlayerStates.add(new PlayerState(PlayerStates.Stopped));
					break;
				case EndReached:
					mPlayerStates.add(new PlayerState(PlayerStates.EndReached));
					break;
				case EncounteredError:
					mPlayerStates.add(new PlayerState(PlayerStates.EncounteredError));
					break;
				case TimeChanged:
					if(playerObject != null)
						mPlayerStates.add(new PlayerState(PlayerStates.TimeChanged, (Long)playerObject));
					else
						mPlayerStates.add(new PlayerState(PlayerStates.TimeChanged));
					break;
				case PositionChanged:
					// Unlike Buffering and TimeChanged, there is no null check here, so a null
					// playerObject is wrapped as a null Float and not unboxed at this point.
					mPlayerStates.add(new PlayerState(PlayerStates.PositionChanged, (Float)playerObject));
					break;
			}
		}
	}

	private native void nativeInit();
	private native int genSurfaceTexturePointer(int nativeIndex);
	private native void setSurfaceTextureMatrix(int nativeIndex, float[] matrix);
	private native void clearMediaPlayerTexture(int nativeIndex);
}
