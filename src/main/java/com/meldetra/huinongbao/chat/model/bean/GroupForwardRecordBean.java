/*
 * A serializable group-forward record that also serves as a multi-type list row; getItemType
 * returns groupType, which defaults to TYPE_INFO. Its two formatting methods render msgSendTime,
 * one as a full date and the other relative to systemTime.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GroupForwardRecordBean implements Serializable, MultiItemEntity {
    public static final int TYPE_TIME = 1;
    public static final int TYPE_INFO = 2;

    @Override
    public int getItemType() {
        return groupType;
    }

    public int groupType = TYPE_INFO;
    public int msgCategory;
    public long id;
    public long msgSendTime;
    public String msgTitle;
    public String msgContent;
    public long systemTime;
    public String groupTime;
    public String recNames;
    public int totalNum;
    public int msgType;
    public int sucessNum;
    //聚合链接
    public String unionParam;
    public GroupForwardRecordBean.MsgDetails msgDetails[];
    public String sendTime;

    /**
     * Formats msgSendTime in the default time zone and does not read the groupTime field.
     */
    public String getGroupTime() {
        SimpleDateFormat symdHmFormat= new SimpleDateFormat("yyyy年MM月dd日");
        return symdHmFormat.format(new Date(msgSendTime));
    }

    /**
     * Both times are cut to local midnight before they are compared, so any two moments on the
     * same calendar day match. For example, a message sent at 09:15 and viewed at 18:00 the same
     * day shows 09:15, while one sent the day before shows its date as yyyy/MM/dd.
     */
    public String getDateText(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat hrformat = new SimpleDateFormat("HH:mm");

        Calendar startCalendar =
                Calendar.getInstance();
        startCalendar.setTimeInMillis(msgSendTime);
        startCalendar.set(Calendar.MILLISECOND, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        long startTime = startCalendar.getTimeInMillis();

        Calendar endCalendar =
                Calendar.getInstance();
        endCalendar.setTimeInMillis(systemTime);
        endCalendar.set(Calendar.MILLISECOND, 0);
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        long endTime = endCalendar.getTimeInMillis();

        // same day: show only the time
        if(startTime == endTime){
            return hrformat.format(new Date(msgSendTime));
        }
        return sdf.format(new Date(msgSendTime));
    }

    public static class MsgDetails implements Serializable {
        public int msgCategory;
        public long id;
        public String contentJson;
    }
}
