/*
 * Forwards the hosting activity's start, resume, pause, stop and destroy callbacks to every
 * registered CustomLifecycleCallbacks in the order they were added, each after the framework's own
 * handling in super. A listener added twice is called twice.
 */
package qualetec.universalmediaplayer;

import android.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/*
 * A view-less fragment added to the Unity activity that passes the activity's lifecycle to its listeners
 */
public class LifecycleFragment extends Fragment {
	private final List<CustomLifecycleCallbacks> mListeners = new ArrayList<CustomLifecycleCallbacks>();

	public void AddLifecycleListener(CustomLifecycleCallbacks listener) {
		mListeners.add(listener);
	}

	@Override
	public void onStart() {
		super.onStart();
		for (CustomLifecycleCallbacks listener : mListeners)
			listener.onStarted();
	}

	@Override
	public void onResume() {
		super.onResume();
		for (CustomLifecycleCallbacks listener : mListeners)
			listener.onResumed();
	}

	@Override
	public void onPause() {
		super.onPause();
		for (CustomLifecycleCallbacks listener : mListeners)
			listener.onPaused();
	}

	@Override
	public void onStop() {
		super.onStop();
		for (CustomLifecycleCallbacks listener : mListeners)
			listener.onStopped();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Iterates a copy, so a listener that changes the list while being destroyed does not
		// disturb this loop.
		for (CustomLifecycleCallbacks listener : new ArrayList<CustomLifecycleCallbacks>(mListeners))
			listener.onDestroyed();
	}
}
