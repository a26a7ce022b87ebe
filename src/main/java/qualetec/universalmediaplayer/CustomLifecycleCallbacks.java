package qualetec.universalmediaplayer;

/*
 * The application's lifecycle events, as LifecycleFragment passes them on
 */
public interface CustomLifecycleCallbacks {
	/**
	 * Each is called after the fragment's own super call for the matching event.
	 */
	void onStarted();
	void onResumed();
	void onPaused();
	void onStopped();
	void onDestroyed();
}
