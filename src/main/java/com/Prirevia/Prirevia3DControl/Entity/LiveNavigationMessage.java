/*
 * Response wrapper for the live-stream list: a state string plus a LiveNavigationTMP holding a
 * total count and a list of LiveNavigationEntity items.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import java.util.ArrayList;
import java.util.List;

public class LiveNavigationMessage {
    private String state ;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private LiveNavigationTMP message;

    public LiveNavigationTMP getMessage() {
        return message;
    }

    public void setMessage(LiveNavigationTMP message) {
        this.message = message;
    }

    /**
     * Non-static inner class; TotalCount is stored as given and is not derived from Data.size(),
     * so the two can differ.
     */
    public class LiveNavigationTMP {
        private int TotalCount;
        public int getTotalCount() {
            return TotalCount;
        }
        public void setTotalCount(int value) {
            this.TotalCount = value;
        }

        /**
         * Starts as an empty list, so a new object returns an empty list here rather than null;
         * setData swaps in the caller's list without copying it.
         */
        private List<LiveNavigationEntity> Data=new ArrayList<LiveNavigationEntity>();
        public List<LiveNavigationEntity> getData() {
            return Data;
        }
        public void setData(List<LiveNavigationEntity> list) {
            this.Data = list;
        }

    }
}
