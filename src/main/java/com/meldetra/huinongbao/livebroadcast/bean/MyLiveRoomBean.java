/*
 * Holds one page of live-room records as plain mutable data. The outer object carries paging and
 * ordering values plus the datas list. Each DatasBean in that list bundles an AnchorBean, a
 * LiveInfoBean, a LiveReplayBean, a list of LinkInfosBean and a remark string. No method computes
 * anything: every getter returns its field as stored and every setter overwrites it, so whatever
 * fills the object decides its contents. All nested types are static, so each can be built and
 * used on its own without an outer instance.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

import java.util.List;

/**
 *  我的直播间
 */
public class MyLiveRoomBean {



        /**
         * Stays null until setDatas is called, so callers must handle both a null list and an
         * empty list. The getter returns this same list rather than a copy, so adding or removing
         * entries through it changes the bean.
         */
        private List<DatasBean> datas;
        /**
         * order and sort are free-form strings with no allowed set checked here, and null means
         * neither was ever set. This sort is a String, unlike the int sort in LinkInfosBean, so
         * the two cannot be compared without conversion.
         */
        private String order;
        /**
         * pageNo, pageSize, rowCount, startIndex and totalPage are ints that start at 0 and are
         * stored exactly as given. Nothing here checks that pageNo lies within totalPage, that
         * startIndex agrees with pageNo and pageSize, or that datas.size() equals pageSize. Values
         * beyond the int range cannot be passed in at all.
         */
        private int pageNo;
        private int pageSize;
        /**
         * rowCount is held apart from datas and is never recomputed from it, so it can differ from
         * datas.size(). Loops over the page should use the list size, not this number.
         */
        private int rowCount;
        private String sort;
        private int startIndex;
        private int totalPage;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public String getOrder() {
            return order;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getRowCount() {
            return rowCount;
        }

        public String getSort() {
            return sort;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * up here. Passing null returns the field to its initial unset state.
         */
        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * One entry of datas. Each of its four object fields may be null on its own, so chained
         * calls such as getAnchor().getName() need a null check on the middle step. Nothing here
         * ensures that the anchor, live info, replay and links of one entry refer to the same room
         * or user.
         */
        public static class DatasBean {

            private AnchorBean anchor;
            /**
             * Null until set, and kept in the order given. Nothing here sorts it by
             * LinkInfosBean.sort or filters out entries whose remove flag is true.
             */
            private List<LinkInfosBean> linkInfos;
            private LiveInfoBean liveInfo;
            /**
             * Set independently of liveInfo, so an entry can carry a replay, live info, both or
             * neither.
             */
            private LiveReplayBean liveReplay;
            /**
             * Free text stored as given. It plays no part in any other field.
             */
            private String remark;

            public AnchorBean getAnchor() {
                return anchor;
            }

            public List<LinkInfosBean> getLinkInfos() {
                return linkInfos;
            }

            public LiveInfoBean getLiveInfo() {
                return liveInfo;
            }

            public LiveReplayBean getLiveReplay() {
                return liveReplay;
            }

            public String getRemark() {
                return remark;
            }

            public void setAnchor(AnchorBean anchor) {
                this.anchor = anchor;
            }


            public void setLinkInfos(List<LinkInfosBean> linkInfos) {
                this.linkInfos = linkInfos;
            }

            public void setLiveInfo(LiveInfoBean liveInfo) {
                this.liveInfo = liveInfo;
            }

            public void setLiveReplay(LiveReplayBean liveReplay) {
                this.liveReplay = liveReplay;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * One link attached to a live entry. Its identifiers are longs, while linkType, sort
             * and wish are int codes whose values are not checked here.
             */
            public static class LinkInfosBean {

                /**
                 * id, linkId and liveId are three separate long values. Nothing here ties liveId
                 * to LiveInfoBean.id or to LiveReplayBean.liveId; any match depends on whoever
                 * fills them.
                 */
                private long id;
                private long linkId;
                /**
                 * An opaque string stored as given; this class never parses or splits it.
                 */
                private String linkParam;
                private int linkType;
                private long liveId;
                /**
                 * Defaults to false and is read through isRemove, following the boolean getter
                 * naming. Nothing in this class acts on it, so flagged entries stay in linkInfos
                 * until a caller removes them.
                 */
                private boolean remove;
                /**
                 * An int position, unlike the String sort on the outer page object. The list
                 * holding these links is not reordered by it here.
                 */
                private int sort;
                private int wish;

                public long getId() {
                    return id;
                }

                public long getLinkId() {
                    return linkId;
                }

                public String getLinkParam() {
                    return linkParam;
                }

                public int getLinkType() {
                    return linkType;
                }

                public long getLiveId() {
                    return liveId;
                }

                public int getSort() {
                    return sort;
                }

                public int getWish() {
                    return wish;
                }

                public boolean isRemove() {
                    return remove;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setLinkId(long linkId) {
                    this.linkId = linkId;
                }

                public void setLinkParam(String linkParam) {
                    this.linkParam = linkParam;
                }

                public void setLinkType(int linkType) {
                    this.linkType = linkType;
                }

                public void setLiveId(long liveId) {
                    this.liveId = liveId;
                }

                public void setRemove(boolean remove) {
                    this.remove = remove;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setWish(int wish) {
                    this.wish = wish;
                }
            }

            /**
             * A recording tied to a live entry. Its timing fields mix types: createTime and
             * updateTime are strings, while startTime and endTime are longs, so the two groups
             * cannot be compared without converting one side.
             */
            public static class LiveReplayBean {

                private String createTime;
                /**
                 * Stored on its own and never derived here. Nothing checks that it equals endTime
                 * minus startTime, and its unit is not fixed by this class.
                 */
                private int duration;
                private long endTime;
                private String fileFormat;
                private String fileId;
                /**
                 * An int, so it cannot hold a value above 2147483647, while the neighbouring
                 * identifiers use long.
                 */
                private int fileSize;
                /**
                 * hnUserId, id and liveId are longs. liveId is not checked against LiveInfoBean.id
                 * in the same DatasBean.
                 */
                private long hnUserId;
                private long id;
                private long liveId;
                private long startTime;
                /**
                 * An int code with no allowed set checked here; it starts at 0 when never set.
                 */
                private int status;
                private String updateTime;
                private String updateUser;
                private String url;
                /**
                 * countLike and follow have getters but no setters in this class, so code going
                 * through the setters can only read them. They stay 0 and false unless the fields
                 * are written some other way.
                 */
                private int countLike;
                private boolean follow;

                public int getCountLike() {
                    return countLike;
                }

                public boolean isFollow() {
                    return follow;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getDuration() {
                    return duration;
                }

                public long getEndTime() {
                    return endTime;
                }

                public String getFileFormat() {
                    return fileFormat;
                }

                public String getFileId() {
                    return fileId;
                }

                public int getFileSize() {
                    return fileSize;
                }

                public long getHnUserId() {
                    return hnUserId;
                }

                public long getId() {
                    return id;
                }

                public long getLiveId() {
                    return liveId;
                }

                public long getStartTime() {
                    return startTime;
                }

                public int getStatus() {
                    return status;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getUpdateUser() {
                    return updateUser;
                }

                public String getUrl() {
                    return url;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setEndTime(long endTime) {
                    this.endTime = endTime;
                }

                public void setFileFormat(String fileFormat) {
                    this.fileFormat = fileFormat;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

                public void setFileSize(int fileSize) {
                    this.fileSize = fileSize;
                }

                public void setHnUserId(long hnUserId) {
                    this.hnUserId = hnUserId;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setLiveId(long liveId) {
                    this.liveId = liveId;
                }

                public void setStartTime(long startTime) {
                    this.startTime = startTime;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public void setUpdateUser(String updateUser) {
                    this.updateUser = updateUser;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Describes the host behind a room. cancel, close, late, status and warn are int
             * values with no range checked here.
             */
            public static class AnchorBean {

                private int cancel;
                private int close;
                private String createTime;
                private String createUser;
                private long hnUserId;
                private long id;
                private int late;
                /**
                 * likes is an int while playCount is a long, so playCount can hold values past
                 * 2147483647 and likes cannot.
                 */
                private int likes;
                /**
                 * Stored as a plain string with no format check. null means it was never set.
                 */
                private String mobile;
                private String name;
                private long playCount;
                /**
                 * A long, the same type as LiveInfoBean.roomId, so the two can be compared
                 * directly. Nothing here forces them to match within one DatasBean.
                 */
                private long roomId;
                private int status;
                private String updateTime;
                private String updateUser;
                private int warn;

                public int getCancel() {
                    return cancel;
                }

                public int getClose() {
                    return close;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getCreateUser() {
                    return createUser;
                }

                public long getHnUserId() {
                    return hnUserId;
                }

                public long getId() {
                    return id;
                }

                public int getLate() {
                    return late;
                }

                public int getLikes() {
                    return likes;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getName() {
                    return name;
                }

                public long getPlayCount() {
                    return playCount;
                }

                public long getRoomId() {
                    return roomId;
                }

                public int getStatus() {
                    return status;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getUpdateUser() {
                    return updateUser;
                }

                public int getWarn() {
                    return warn;
                }

                public void setCancel(int cancel) {
                    this.cancel = cancel;
                }

                public void setClose(int close) {
                    this.close = close;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setCreateUser(String createUser) {
                    this.createUser = createUser;
                }

                public void setHnUserId(long hnUserId) {
                    this.hnUserId = hnUserId;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setLate(int late) {
                    this.late = late;
                }

                public void setLikes(int likes) {
                    this.likes = likes;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPlayCount(long playCount) {
                    this.playCount = playCount;
                }

                public void setRoomId(long roomId) {
                    this.roomId = roomId;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public void setUpdateUser(String updateUser) {
                    this.updateUser = updateUser;
                }

                public void setWarn(int warn) {
                    this.warn = warn;
                }
            }

            /**
             * The live session itself, with counters, addresses and timing values. It is flat
             * data: no method derives one field from another.
             */
            public static class LiveInfoBean {

                private String announcement;
                /**
                 * An int here but a long in ReservationBean. Copying a value from ReservationBean
                 * into this field needs a narrowing cast, which changes any value outside the int
                 * range.
                 */
                private int chatRoomId;
                /**
                 * countClick, countLike, countLikeUser, countUser and maxOnline are ints that
                 * start at 0. Nothing keeps countLikeUser within countLike or countUser within
                 * maxOnline; each is stored as given.
                 */
                private int countClick;
                private int countLike;
                private int countLikeUser;
                private int countUser;
                private String createTime;
                private String deviceId;
                /**
                 * endTime, realStartTime, reservation, startTime and systemTime are longs, while
                 * createTime is a string. The class compares none of them, so startTime is not
                 * required to come before endTime.
                 */
                private long endTime;
                private long hnUserId;
                private long id;
                private String image;
                private int linkNums;
                /**
                 * The four playback addresses and pushUrl are independent strings. Any of them may
                 * be null, and nothing here chooses one over another or checks its format.
                 */
                private String liveUrlFlv;
                private String liveUrlHls;
                private String liveUrlRtmp;
                private String liveUrlUdp;
                private int maxOnline;
                private String pushUrl;
                private long realStartTime;
                private int report;
                /**
                 * A long here but a String in ReservationBean, so values moved between the two
                 * classes need parsing or formatting.
                 */
                private long reservation;
                /**
                 * Defaults to false and is read through isRestart.
                 */
                private boolean restart;
                private long roomId;
                /**
                 * showType, status and top are int codes with no allowed set checked; each starts
                 * at 0 when never set.
                 */
                private int showType;
                private long startTime;
                private int status;
                /**
                 * Holds only what the setter received. It is never read from the device clock
                 * here, so it is 0 until set.
                 */
                private long systemTime;
                private String title;
                private int top;

                public String getAnnouncement() {
                    return announcement;
                }

                public int getChatRoomId() {
                    return chatRoomId;
                }

                public int getCountClick() {
                    return countClick;
                }

                public int getCountLike() {
                    return countLike;
                }

                public int getCountLikeUser() {
                    return countLikeUser;
                }

                public int getCountUser() {
                    return countUser;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getDeviceId() {
                    return deviceId;
                }

                public long getEndTime() {
                    return endTime;
                }

                public long getHnUserId() {
                    return hnUserId;
                }

                public long getId() {
                    return id;
                }

                public String getImage() {
                    return image;
                }

                public int getLinkNums() {
                    return linkNums;
                }

                public String getLiveUrlFlv() {
                    return liveUrlFlv;
                }

                public String getLiveUrlHls() {
                    return liveUrlHls;
                }

                public String getLiveUrlRtmp() {
                    return liveUrlRtmp;
                }

                public String getLiveUrlUdp() {
                    return liveUrlUdp;
                }

                public int getMaxOnline() {
                    return maxOnline;
                }

                public String getPushUrl() {
                    return pushUrl;
                }

                public long getRealStartTime() {
                    return realStartTime;
                }

                public int getReport() {
                    return report;
                }

                public long getReservation() {
                    return reservation;
                }

                public long getRoomId() {
                    return roomId;
                }

                public int getShowType() {
                    return showType;
                }

                public long getStartTime() {
                    return startTime;
                }

                public int getStatus() {
                    return status;
                }

                public long getSystemTime() {
                    return systemTime;
                }

                public String getTitle() {
                    return title;
                }

                public int getTop() {
                    return top;
                }

                public boolean isRestart() {
                    return restart;
                }

                public void setAnnouncement(String announcement) {
                    this.announcement = announcement;
                }

                public void setChatRoomId(int chatRoomId) {
                    this.chatRoomId = chatRoomId;
                }

                public void setCountClick(int countClick) {
                    this.countClick = countClick;
                }

                public void setCountLike(int countLike) {
                    this.countLike = countLike;
                }

                public void setCountLikeUser(int countLikeUser) {
                    this.countLikeUser = countLikeUser;
                }

                public void setCountUser(int countUser) {
                    this.countUser = countUser;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setDeviceId(String deviceId) {
                    this.deviceId = deviceId;
                }

                public void setEndTime(long endTime) {
                    this.endTime = endTime;
                }

                public void setHnUserId(long hnUserId) {
                    this.hnUserId = hnUserId;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setLinkNums(int linkNums) {
                    this.linkNums = linkNums;
                }

                public void setLiveUrlFlv(String liveUrlFlv) {
                    this.liveUrlFlv = liveUrlFlv;
                }

                public void setLiveUrlHls(String liveUrlHls) {
                    this.liveUrlHls = liveUrlHls;
                }

                public void setLiveUrlRtmp(String liveUrlRtmp) {
                    this.liveUrlRtmp = liveUrlRtmp;
                }

                public void setLiveUrlUdp(String liveUrlUdp) {
                    this.liveUrlUdp = liveUrlUdp;
                }

                public void setMaxOnline(int maxOnline) {
                    this.maxOnline = maxOnline;
                }

                public void setPushUrl(String pushUrl) {
                    this.pushUrl = pushUrl;
                }

                public void setRealStartTime(long realStartTime) {
                    this.realStartTime = realStartTime;
                }

                public void setReport(int report) {
                    this.report = report;
                }

                public void setReservation(long reservation) {
                    this.reservation = reservation;
                }

                public void setRestart(boolean restart) {
                    this.restart = restart;
                }

                public void setRoomId(long roomId) {
                    this.roomId = roomId;
                }

                public void setShowType(int showType) {
                    this.showType = showType;
                }

                public void setStartTime(long startTime) {
                    this.startTime = startTime;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setSystemTime(long systemTime) {
                    this.systemTime = systemTime;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTop(int top) {
                    this.top = top;
                }
            }
        }
}
