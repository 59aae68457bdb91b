/*
 * Plain key/value setting record whose id and update time are held as strings. A static nested
 * voice-reminder type can turn one "start-end" string into separate start and end times; apart
 * from that step, every member just stores or returns a field.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.dalvetro.common.utils.StringUtils;

public class IMSettingConfigBean {
    private String id;
    private String key;
    private String value;
    private String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * Static so it can be built on its own from parsed setting data, without a settings record.
     */
    public static class IMVoiceReminder {
        private boolean close;
        private String time;
        private String startTime;
        private String endtTime;

        public String getEndtTime() {
            return endtTime;
        }

        public void setEndtTime(String endtTime) {
            this.endtTime = endtTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public boolean isClose() {
            return close;
        }

        public void setClose(boolean close) {
            this.close = close;
        }

        public String getTime() {
            return time;
        }

        /**
         * The raw text is stored before any check, so getTime returns exactly what was passed even
         * when no split happens.
         */
        public void setTime(String time) {
            this.time = time;
            // An empty value leaves the earlier start and end times in place.
            if (StringUtils.isEmpty(time)) {
                return;
            }
            // "start-end" is split into the start and end times
            if (time.contains("-")) {
                String[] strings = time.split("-");
                // For "08:00-22:00" the split gives ["08:00", "22:00"] and both times are set. For
                // "08:00-" the trailing empty part is dropped, so the length is 1 and nothing
                // changes. "a-b-c" gives 3 parts and is also ignored.
                if (strings.length == 2) {
                    setStartTime(strings[0]);
                    setEndtTime(strings[1]);
                }
            }
        }
    }
}
