/*
 * Lets PublishedRecyclerViewAdapter hand a tapped entry, with its action code set, to
 * PublishedActivity.
 */
package com.Prirevia.Prirevia3DControl;

import com.Prirevia.Prirevia3DControl.Entity.LiveNavigationEntity;

interface PublishedActivity_OnListFragmentInteractionListener {
    //返回true时刷新该项
     boolean onListFragmentInteraction(LiveNavigationEntity item);
}
