/*
 * Thin wrappers that report custom events to StatService under a caller-supplied eventId. The
 * click and success methods each attach one fixed key-value property. trackTiming opens or closes
 * a timed event with the fixed "sucesstime" key, so one measurement needs a type 0 call followed
 * by a non-zero call with the same eventId.
 */
package cn.alvirex.card.mvp.common.utils;

import android.content.Context;

import com.tencent.stat.StatService;

import java.util.Properties;

public class StatEventUtils {

    /**
     * 统计点击次数
     * @param mContext
     * @param eventId
     */
    public static void trackClick(Context mContext,String eventId){
        Properties prop = new Properties();
        prop.setProperty("clicknum", "点击次数");
        StatService.trackCustomKVEvent(mContext,eventId, prop);
    }

    /**
     * 统计成功次数
     * @param mContext
     * @param eventId
     */
    public static void trackSuccess(Context mContext,String eventId){
        Properties prop = new Properties();
        prop.setProperty("sucessnum", "成功次数");
        StatService.trackCustomKVEvent(mContext,eventId, prop);
    }

    /**
     * 统计成功时长
     * @param type 0 开始计时，其他值结束计时
     * @param mContext
     * @param eventId
     */
    public static void trackTiming(int type,Context mContext,String eventId){
        if (type==0){
            StatService.trackCustomBeginEvent(mContext,eventId, "sucesstime");
        }else {
            StatService.trackCustomEndEvent(mContext,eventId, "sucesstime");
        }
    }
}
