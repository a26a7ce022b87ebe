/*
 * Declares one callback that hands a chosen VideoFile item to its implementer.
 */
package com.Prirevia.Prirevia3DControl.Interfacex;

import com.Prirevia.Prirevia3DControl.Entity.VideoFile;

public interface OnListFragmentInteractionListener {
    public void onListFragmentInteraction(VideoFile item);
}
