/*
 * Holds a response-rate summary as plain data: four integer scores and a display string at the top
 * level, and a nested ImResponseRateDTOBean with the detailed counts, times and rates. Both
 * classes only store and return values through getters and setters; nothing is computed, checked
 * or converted here. Every numeric field is a primitive int, so a value that was never set reads
 * as 0 and cannot be told apart from a real zero. The nested object is held by reference, so
 * getImResponseRateDTO returns null until setImResponseRateDTO has been called.
 */
package com.meldetra.huinongbao.chat.model.bean;

public class ReplyRateBean {

    /**
     * The four day7 score fields are independent ints; the class keeps no relation between them,
     * so each must be set on its own and no total or average is derived from them.
     */
    private int day7FirstAvgTimeScore;
    private int day7RateScore;
    private int day7SessionAvgScore;
    private int day7SingleAvgTimeScore;
    /**
     * The nested detail object is not created by this class, so it stays null until a setter
     * assigns it, and code reading it must check for null first.
     */
    private ImResponseRateDTOBean imResponseRateDTO;
    /**
     * Kept exactly as given; no numeric field is used to build it, so it can disagree with the
     * scores if they are updated separately.
     */
    private String replyTimeStr;

    public int getDay7FirstAvgTimeScore() {
        return day7FirstAvgTimeScore;
    }

    public int getDay7RateScore() {
        return day7RateScore;
    }

    public int getDay7SessionAvgScore() {
        return day7SessionAvgScore;
    }

    public int getDay7SingleAvgTimeScore() {
        return day7SingleAvgTimeScore;
    }

    /**
     * Returns the stored nested object itself, so changes made through its setters are seen by
     * every holder of this ReplyRateBean.
     */
    public ImResponseRateDTOBean getImResponseRateDTO() {
        return imResponseRateDTO;
    }

    public String getReplyTimeStr() {
        return replyTimeStr;
    }

    public void setDay7FirstAvgTimeScore(int day7FirstAvgTimeScore) {
        this.day7FirstAvgTimeScore = day7FirstAvgTimeScore;
    }

    public void setDay7RateScore(int day7RateScore) {
        this.day7RateScore = day7RateScore;
    }

    public void setDay7SessionAvgScore(int day7SessionAvgScore) {
        this.day7SessionAvgScore = day7SessionAvgScore;
    }

    public void setDay7SingleAvgTimeScore(int day7SingleAvgTimeScore) {
        this.day7SingleAvgTimeScore = day7SingleAvgTimeScore;
    }

    public void setImResponseRateDTO(ImResponseRateDTOBean imResponseRateDTO) {
        this.imResponseRateDTO = imResponseRateDTO;
    }

    public void setReplyTimeStr(String replyTimeStr) {
        this.replyTimeStr = replyTimeStr;
    }

    /**
     * Declared static, so it can be created with new ReplyRateBean.ImResponseRateDTOBean() without
     * an enclosing ReplyRateBean instance.
     */
    public static class ImResponseRateDTOBean {

        /**
         * Fields come in plain and 7Day pairs, with Increase and OverRank variants and before7Day
         * counterparts; each is stored separately and none is computed from another here, so
         * keeping them consistent is left to whoever fills the object.
         */
        private int avgResponseTime;
        private int avgResponseTime7Day;
        private int avgResponseTimeIncrease;
        private int avgResponseTimeIncrease7Day;
        private int avgResponseTimeOverRank7Day;
        private int before7DayAvgResponseTime;
        private int before7DayFirstResponseTime;
        private int before7DayResponseRate;
        /**
         * The only non-numeric field; it is kept as a raw String and never parsed, so its format
         * is whatever the supplier provides, and it is null when unset.
         */
        private String dayDate;
        private int firstResponseTime;
        private int firstResponseTime7Day;
        private int firstResponseTimeIncrease;
        private int firstResponseTimeIncrease7Day;
        /**
         * Stored as int, so it holds values only up to Integer.MAX_VALUE (2147483647);
         * SearchUserBean keeps its hnUserId as a long.
         */
        private int hnUserId;
        /**
         * receiveUc, responseUc and sendUc and their 7Day forms are separate counters; no rate is
         * derived from them in this class, so changing a counter leaves every rate field as it
         * was.
         */
        private int receiveUc;
        private int receiveUc7Day;
        private int responseRate;
        private int responseRate7Day;
        private int responseRateIncrease;
        private int responseRateIncrease7Day;
        private int responseRateOverRank7Day;
        private int responseUc;
        private int responseUc7Day;
        private int sendUc;
        private int sendUc7Day;

        public int getAvgResponseTime() {
            return avgResponseTime;
        }

        public int getAvgResponseTime7Day() {
            return avgResponseTime7Day;
        }

        public int getAvgResponseTimeIncrease() {
            return avgResponseTimeIncrease;
        }

        public int getAvgResponseTimeIncrease7Day() {
            return avgResponseTimeIncrease7Day;
        }

        public int getAvgResponseTimeOverRank7Day() {
            return avgResponseTimeOverRank7Day;
        }

        public int getBefore7DayAvgResponseTime() {
            return before7DayAvgResponseTime;
        }

        public int getBefore7DayFirstResponseTime() {
            return before7DayFirstResponseTime;
        }

        public int getBefore7DayResponseRate() {
            return before7DayResponseRate;
        }

        public String getDayDate() {
            return dayDate;
        }

        public int getFirstResponseTime() {
            return firstResponseTime;
        }

        public int getFirstResponseTime7Day() {
            return firstResponseTime7Day;
        }

        public int getFirstResponseTimeIncrease() {
            return firstResponseTimeIncrease;
        }

        public int getFirstResponseTimeIncrease7Day() {
            return firstResponseTimeIncrease7Day;
        }

        public int getHnUserId() {
            return hnUserId;
        }

        public int getReceiveUc() {
            return receiveUc;
        }

        public int getReceiveUc7Day() {
            return receiveUc7Day;
        }

        public int getResponseRate() {
            return responseRate;
        }

        public int getResponseRate7Day() {
            return responseRate7Day;
        }

        public int getResponseRateIncrease() {
            return responseRateIncrease;
        }

        public int getResponseRateIncrease7Day() {
            return responseRateIncrease7Day;
        }

        public int getResponseRateOverRank7Day() {
            return responseRateOverRank7Day;
        }

        public int getResponseUc() {
            return responseUc;
        }

        public int getResponseUc7Day() {
            return responseUc7Day;
        }

        public int getSendUc() {
            return sendUc;
        }

        public int getSendUc7Day() {
            return sendUc7Day;
        }

        /**
         * Setters assign directly with no range check, so negative or out-of-range values are kept
         * as given.
         */
        public void setAvgResponseTime(int avgResponseTime) {
            this.avgResponseTime = avgResponseTime;
        }

        public void setAvgResponseTime7Day(int avgResponseTime7Day) {
            this.avgResponseTime7Day = avgResponseTime7Day;
        }

        public void setAvgResponseTimeIncrease(int avgResponseTimeIncrease) {
            this.avgResponseTimeIncrease = avgResponseTimeIncrease;
        }

        public void setAvgResponseTimeIncrease7Day(int avgResponseTimeIncrease7Day) {
            this.avgResponseTimeIncrease7Day = avgResponseTimeIncrease7Day;
        }

        public void setAvgResponseTimeOverRank7Day(int avgResponseTimeOverRank7Day) {
            this.avgResponseTimeOverRank7Day = avgResponseTimeOverRank7Day;
        }

        public void setBefore7DayAvgResponseTime(int before7DayAvgResponseTime) {
            this.before7DayAvgResponseTime = before7DayAvgResponseTime;
        }

        public void setBefore7DayFirstResponseTime(int before7DayFirstResponseTime) {
            this.before7DayFirstResponseTime = before7DayFirstResponseTime;
        }

        public void setBefore7DayResponseRate(int before7DayResponseRate) {
            this.before7DayResponseRate = before7DayResponseRate;
        }

        public void setDayDate(String dayDate) {
            this.dayDate = dayDate;
        }

        public void setFirstResponseTime(int firstResponseTime) {
            this.firstResponseTime = firstResponseTime;
        }

        public void setFirstResponseTime7Day(int firstResponseTime7Day) {
            this.firstResponseTime7Day = firstResponseTime7Day;
        }

        public void setFirstResponseTimeIncrease(int firstResponseTimeIncrease) {
            this.firstResponseTimeIncrease = firstResponseTimeIncrease;
        }

        public void setFirstResponseTimeIncrease7Day(int firstResponseTimeIncrease7Day) {
            this.firstResponseTimeIncrease7Day = firstResponseTimeIncrease7Day;
        }

        public void setHnUserId(int hnUserId) {
            this.hnUserId = hnUserId;
        }

        public void setReceiveUc(int receiveUc) {
            this.receiveUc = receiveUc;
        }

        public void setReceiveUc7Day(int receiveUc7Day) {
            this.receiveUc7Day = receiveUc7Day;
        }

        public void setResponseRate(int responseRate) {
            this.responseRate = responseRate;
        }

        public void setResponseRate7Day(int responseRate7Day) {
            this.responseRate7Day = responseRate7Day;
        }

        public void setResponseRateIncrease(int responseRateIncrease) {
            this.responseRateIncrease = responseRateIncrease;
        }

        public void setResponseRateIncrease7Day(int responseRateIncrease7Day) {
            this.responseRateIncrease7Day = responseRateIncrease7Day;
        }

        public void setResponseRateOverRank7Day(int responseRateOverRank7Day) {
            this.responseRateOverRank7Day = responseRateOverRank7Day;
        }

        public void setResponseUc(int responseUc) {
            this.responseUc = responseUc;
        }

        public void setResponseUc7Day(int responseUc7Day) {
            this.responseUc7Day = responseUc7Day;
        }

        public void setSendUc(int sendUc) {
            this.sendUc = sendUc;
        }

        public void setSendUc7Day(int sendUc7Day) {
            this.sendUc7Day = sendUc7Day;
        }
    }
}
