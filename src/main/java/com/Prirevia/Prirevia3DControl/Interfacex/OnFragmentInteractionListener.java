/*
 * Declares callbacks through which a fragment passes a Uri or a chosen VideoFile to its host, and
 * asks it to resize or show the edit bar and to show the toolbar.
 */
package com.Prirevia.Prirevia3DControl.Interfacex;

import android.net.Uri;

import com.Prirevia.Prirevia3DControl.Entity.VideoFile;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
    void onListFragmentInteraction(VideoFile videoFile);
    void editEditbarHeight(int height,String text);
    void showEditbar(boolean show,int tab);
    void showToolbar(boolean show);
}
