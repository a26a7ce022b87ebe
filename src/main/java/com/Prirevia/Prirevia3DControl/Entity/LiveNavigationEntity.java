/*
 * Plain data holder for one entry in a live-stream list. It holds a user's ID, nickname and avatar
 * URL, plus a nested UserLiveEntity with the stream's title, air time, viewer and like counts,
 * address, description and two image URLs. Values come in only through the setters or by
 * reflection, and no getter computes or checks anything. LiveNavigationMessage keeps a list of
 * these entries.
 */
package com.Prirevia.Prirevia3DControl.Entity;

public class LiveNavigationEntity {

    /**
     * Marked transient, so Java serialization and Gson's default settings skip it; it exists only
     * in memory.
     */
    private transient String code ;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private int ID;
    public int getID() {
        return ID;
    }
    public void setID(int value) {
        this.ID = value;
    }

    private String NickName;
    public String getNickName() {
        return NickName;
    }
    public void setNickName(String value) {
        this.NickName = value;
    }

    private String HeadPortraitUrl;
    public String getHeadPortraitUrl() {
        return HeadPortraitUrl;
    }
    public void setHeadPortraitUrl(String value) {
        this.HeadPortraitUrl = value;
    }

    /**
     * Null until it is set, so callers that read the nested stream details must check for null
     * first.
     */
    private UserLiveEntity UserLive;
    public UserLiveEntity getUserLive() {
        return UserLive;
    }
    public void setUserLive(UserLiveEntity value) {
        this.UserLive = value;
    }

    /**
     * A non-static inner class, so building one in code needs an enclosing instance, as in
     * entity.new UserLiveEntity().
     */
    public class UserLiveEntity {

        private String Title;
        public String getTitle() {
            return Title;
        }
        public void setTitle(String value) {
            this.Title = value;
        }

        private String AirTime;
        public String getAirTime() {
            return AirTime;
        }
        public void setAirTime(String value) {
            this.AirTime = value;
        }

        private int OnLineNumber;
        public int getOnLineNumber() {
            return OnLineNumber;
        }
        public void setOnLineNumber(int value) {
            this.OnLineNumber = value;
        }

        /**
         * Kept as a String while OnLineNumber is an int, so any arithmetic on likes must parse the
         * text first.
         */
        private String LikeNumber;
        public String getLikeNumber() {
            return LikeNumber;
        }
        public void setLikeNumber(String value) {
            this.LikeNumber = value;
        }

        private String LiveAddress;
        public String getLiveAddress() {
            return LiveAddress;
        }
        public void setLiveAddress(String value) {
            this.LiveAddress = value;
        }

        private String Description;
        public String getDescription() {
            return Description;
        }
        public void setDescription(String value) {
            this.Description = value;
        }

        //视频预览图
        private String PreViewUrl;
        public String getPreViewUrl() {
            return PreViewUrl;
        }
        public void setPreViewUrl(String value) {
            this.PreViewUrl = value;
        }

        //直播封面
        private String LiveBgUrl;
        public String getLiveBgUrl() {
            return LiveBgUrl;
        }
        public void setLiveBgUrl(String value) {
            this.LiveBgUrl = value;
        }
    }


}
