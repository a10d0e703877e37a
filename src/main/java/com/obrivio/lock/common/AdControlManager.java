/*
 * Decides whether four kinds of ad display (lock screen, screen saver, notification, interstitial)
 * may happen now, and whether two of them should be preloaded, using the ControlInfo that
 * ControlInfo.load returns for type 1 (lock), 2 (screen lock), 3 (notification) or 4
 * (interstitial). Each show check runs the same chain in order: switch, hour windows, minimum gap
 * since the last show, then a per-day count, with last-show times and counts kept in PrefsUtil
 * under per-type keys. recordLockShown writes those keys for types 1 and 2, so the gap and daily
 * rules for those only take effect if it is called after each show. updateControlInfo refreshes
 * the stored control string at most every eight hours. Missing info or any exception lets lock,
 * screen lock and interstitial show, but blocks notifications and preloading.
 */
package com.obrivio.lock.common;

import android.content.Context;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.obrivio.lock.ChargeLockSDK;
import com.obrivio.lock.ChargeLockService;
import com.obrivio.lock.util.Logger;
import com.obrivio.lock.util.PrefsUtil;
import com.obrivio.lock.util.StringUtil;
import com.obrivio.lock.util.TimeUtil;
import com.obrivio.request.AdEventLogger;

import java.util.ArrayList;

/**
 * 广告控制管理类
 */
public class AdControlManager {

    /**
     * Must be true before canShowNotificationAd can return true; the lock, screen lock,
     * interstitial and preload checks do not read it.
     */
    public static boolean sdkInitialized = false;
    public static boolean adEnabled = false;

    /**
     * Each of these holds whatever the latest check of its type loaded; every check reloads its
     * field before reading it, so no value carries over between calls.
     */
    private static ControlInfo lockInfo;
    private static ControlInfo notificationInfo;
    private static ControlInfo screenLockInfo;
    private static ControlInfo interstitialInfo;

    /**
     * Starts at 1 and is replaced by ControlInfo.getCount only when canShowLock passes every rule,
     * so a refused or failed check leaves the previous value in place.
     */
    private static int lockCount = 1;
    /**
     * Same rule as lockCount, but set only when canShowScreenLock passes.
     */
    private static int screenLockCount = 1;

    public static int getLockCount() {
        return lockCount;
    }

    public static int getScreenLockCount() {
        return screenLockCount;
    }

    /**
     * 判断对应类型是否可以弹出
     * 
     * @param style 1 锁屏 其他 屏保
     * @return true 可以弹出 false 不能弹出
     */
    public static boolean shouldLaunchLock(Context context, int style) {
        // Only style 1 selects the lock check; 2 and every other value go to the screen-lock
        // check.
        if (style == 1) {
            return canShowLock(context);
        } else {
            return canShowScreenLock(context);
        }
    }

    /**
     * 根据服务器控制信息判断是否可以展示锁屏
     * 
     * @return true 可以显示 false 不能显示
     */
    private static boolean canShowLock(Context context) {
        boolean currentIsSpareTime = false;
        try {

            // When ChargeLockSDK.isUserSwitch reports true the lock is refused before any control
            // info is read, so this wins even when no info exists.
            if (ChargeLockSDK.isUserSwitch(context)) {
                Logger.log("开发者锁屏开关状态:关闭锁屏");
                return false;
            }

            lockInfo = ControlInfo.load(1, context);
            if (lockInfo == null) {
                Logger.log("没有控制信息:默认开启");
                // Without control info the lock is allowed with no hour, gap or daily limits at
                // all.
                return true;
            }

            Logger.log("--------------:" + lockInfo);

            if (!lockInfo.isSwitchOn()) {
                Logger.log("锁屏开关状态:关闭锁屏");
                return false;
            }

            ArrayList<String> spareTimes = lockInfo.getSpareTimes();

            // Each entry is "start-end" in whole hours, inclusive at both ends: with "9-17", hour
            // 17 matches and hour 18 does not. A null or empty list leaves currentIsSpareTime
            // false, so the lock is refused, and a window whose start exceeds its end, such as
            // "22-2", never matches.
            if (spareTimes != null && spareTimes.size() > 0) {

                int hour = TimeUtil.currentHour();

                for (int i = 0; i < spareTimes.size(); i++) {
                    String timeStr = spareTimes.get(i);

                    if (TextUtils.isEmpty(timeStr)) {
                        continue;
                    }

                    // An entry without '-' or with non-numeric parts throws here, and the catch at
                    // the end then allows the lock.
                    String[] splits = timeStr.split("-");

                    int startHour = Integer.valueOf(splits[0]);
                    int endHour = Integer.valueOf(splits[1]);

                    if (startHour <= hour && hour <= endHour) {
                        currentIsSpareTime = true;
                        break;
                    }
                }
            }

            if (!currentIsSpareTime) {
                Logger.log("不在空闲时间段内");
                return false;
            }

            // With interval 60000 and the last lock 30 seconds ago, 30000 > 60000 is false and the
            // lock is refused; an interval of 0 turns this rule off. Because lock_time defaults to
            // 0, the first show ever passes.
            int interval = lockInfo.getIntervalMillis();
            // The cast needs the stored value to be a Long; any other type throws and the catch
            // allows the lock.
            long lastLockTime = (Long) PrefsUtil.get(context, "lock_time", 0l);

            boolean exceedInterval = (System.currentTimeMillis() - lastLockTime) > interval;

            if (interval != 0 && !exceedInterval) {
                Logger.log("时间间隔限制");
                return false;
            }

            // A daily limit of 0 is passed on and means unlimited for the lock.
            int dailyLimite = lockInfo.getDailyLimit();

            if (isLockTimesExceeded(context, dailyLimite)) {
                Logger.log("超过单日次数限制");
                return false;
            }

            Logger.log("可以弹出锁屏");

            // Only a full pass reaches this, which is the value getLockCount returns afterwards.
            lockCount = lockInfo.getCount();

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("异常情况,默认开启");
            return true;
        }
    }

    /**
     * 根据服务器控制信息判断是否可以展示锁屏屏保
     * 
     * @return true 可以显示 false 不能显示
     */
    private static boolean canShowScreenLock(Context context) {

        // Same chain as canShowLock, with ChargeLockSDK.isScreenLockSwitch as the blocking switch,
        // type 2 info, and the screen_lock_show_time and screen_lock_times keys; null info or an
        // exception again allows the screen lock.
        boolean currentIsSpareTime = false;
        try {
            if (ChargeLockSDK.isScreenLockSwitch(context)) {

                Logger.log("developer switch state is off,can not launcher ScreenLock");

                return false;

            }

            screenLockInfo = ControlInfo.load(2, context);
            if (screenLockInfo == null) {
                Logger.log("no screen control info :default:open");
                return true;
            }

            Logger.log(screenLockInfo.toString());

            if (!screenLockInfo.isSwitchOn()) {
                Logger.log("screen lock switch state:  false");
                return false;
            }

            ArrayList<String> spareTimes = screenLockInfo.getSpareTimes();
            // A null or empty window list refuses the screen lock here too, and an unparsable
            // entry throws into the allowing catch.
            if (spareTimes != null && spareTimes.size() > 0) {
                int now = TimeUtil.currentHour();
                for (int i = 0; i < spareTimes.size(); i++) {
                    String timeStr = spareTimes.get(i);

                    if (TextUtils.isEmpty(timeStr)) {
                        continue;
                    }

                    String[] strs = timeStr.split("-");

                    int startTime = Integer.valueOf(strs[0]);
                    int endTime = Integer.valueOf(strs[1]);

                    if (startTime <= now && now <= endTime) {
                        currentIsSpareTime = true;
                        break;
                    }
                }
            }

            if (!currentIsSpareTime) {
                Logger.log("not in spareTime");
                return false;
            }

            int interval = screenLockInfo.getIntervalMillis();
            // This timestamp is the one recordLockShown stores for style 2; its default 0 makes
            // the gap rule pass before the first show.
            long lastShowTime = (Long) PrefsUtil.get(context, "screen_lock_show_time", 0l);

            boolean exceedInterval = (System.currentTimeMillis() - lastShowTime) > interval;

            if (interval != 0 && !exceedInterval) {
                Logger.log("time interval control");
                return false;
            }

            int dailyLimite = screenLockInfo.getDailyLimit();

            if (isScreenLockTimesExceeded(context, dailyLimite)) {
                Logger.log("dailyDisplayLimit");
                return false;
            }

            Logger.log("can launcher screen lock");

            screenLockCount = screenLockInfo.getCount();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("The wrong case,default:open");
            return true;
        }
    }

    /**
     * 根据预加载控制信息判断是否预加载锁屏广告 true 表示预加载 false 表示不预加载
     */
    public static boolean a(Context context) {
        // Delegates unchanged to shouldPreloadAd.
        return shouldPreloadAd(context);
    }

    private static boolean shouldPreloadAd(Context context) {
        // Preloading of lock ads is gated by isEnabled rather than isSwitchOn, and by the separate
        // preload hour list rather than the show windows.
        boolean preloadEnable = true;
        try {

            lockInfo = ControlInfo.load(1, context);

            if (lockInfo == null) {
                Logger.log("ad_manager", "没有控制信息,默认不缓存、预加载");
                return false;
            }

            if (lockInfo.isEnabled()) {

                ArrayList<String> spareTimes = lockInfo.getPreloadSpareTimes();

                // Unlike the show checks, a null or empty preload list allows preloading at any
                // hour; a non-empty list must contain the current hour, inclusive at both ends.
                if (spareTimes == null || spareTimes.size() <= 0) {
                    preloadEnable = true;
                } else {

                    preloadEnable = false;

                    int hour = TimeUtil.currentHour();

                    for (int i = 0; i < spareTimes.size(); i++) {
                        String timeStr = spareTimes.get(i);

                        if (StringUtil.isEmpty(timeStr)) {
                            continue;
                        }

                        String[] splits = timeStr.split("-");

                        int startHour = Integer.valueOf(splits[0]);
                        int endHour = Integer.valueOf(splits[1]);

                        if (startHour <= hour && hour <= endHour) {
                            preloadEnable = true;
                            break;
                        }
                    }
                }

                Logger.log("ad_manager", "在预加载时间段：" + preloadEnable + " 需要充电状态：" + lockInfo.needsCharging());

                // When the info needs charging, preloading also requires
                // ChargeLockService.getBatteryStatus to equal BATTERY_STATUS_CHARGING; for
                // example, an hour inside the window while the status is discharging gives false.
                preloadEnable = preloadEnable && !(lockInfo.needsCharging() && ChargeLockService.getBatteryStatus() != BatteryManager.BATTERY_STATUS_CHARGING);

                return preloadEnable;
            } else {
                Logger.log("ad_manager", "预加载开关关闭,不需要预加载");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("ad_manager", "异常情况,不需要预加载");
            return false;
        }
    }

    /**
     * 锁屏次数超过单日限制
     * 
     * @return true 超过限制 false 未超过限制
     */
    private static boolean isLockTimesExceeded(Context c, int dailyLimit) {
        boolean exceed = false;
        // A limit of 0 means unlimited, so the stored count is not even read.
        if (dailyLimit == 0) {
            return false;
        }
        try {

            // 计算上次弹框时间与当前时间为是否同一天
            boolean isSameDay = TimeUtil.isSameDay(System.currentTimeMillis(), (Long) PrefsUtil.get(c, "lock_time", 0l));

            // The day rollover is detected lazily here: lock_time is the last show, so on the
            // first check of a new day the old count is deleted and reads back as 0. With limit 3,
            // three shows today give 3 >= 3 and the lock is refused; the next day the key is
            // removed and counting restarts.
            if (!isSameDay) {
                PrefsUtil.remove(c, "lock_times");
                Logger.log("ChargeLockConfig", "间隔一天，清空锁屏次数");
            }

            int lockTimes = (Integer) PrefsUtil.get(c, "lock_times", 0);

            if (lockTimes >= dailyLimit) {
                exceed = true;
            } else {
                exceed = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exceed;
    }

    /**
     * 超过 8 小时后重新获取控制信息
     */
    public static void updateControlInfo(final Context context) {
        // The default 0 makes the first call always fetch.
        long lastRequestControlTime = (Long) PrefsUtil.get(context, "sdk_control_info_time", 0l);

        // 28800000 ms is 8 × 60 × 60 × 1000, eight hours.
        long interval = 28800000L;

        if (System.currentTimeMillis() - lastRequestControlTime > interval) {
            Logger.log("greater than 8 hour，update SDK  control info");
            // 大于8小时,重新获取广告控制数据
            new AdEventLogger().request(context.getApplicationContext(), new AdEventLogger.FetchCallback() {
                @Override
                public void onSuccess(String info) {
                    Logger.log("SDK control info:" + info);
                    // The request timestamp is written only on success, so after onError the next
                    // call fetches again instead of waiting eight hours.
                    PrefsUtil.put(context, "sdk_control_info", info);
                    PrefsUtil.put(context, "sdk_control_info_time", Long.valueOf(System.currentTimeMillis()));
                }

                @Override
                public void onError() {
                    Logger.log("update SDK control info : onError");
                }
            }).execute();
        } else {
            Logger.log("less than 8 hour,not need update SDK control info");
        }
    }

    /**
     * Same per-day rule as isLockTimesExceeded over screen_lock_show_time and screen_lock_times: 0
     * means unlimited, the count is cleared on a new day, and an exception reports not exceeded.
     */
    private static boolean isScreenLockTimesExceeded(Context c, int dailyLimit) {
        boolean exceed = false;
        if (dailyLimit == 0) {
            return false;
        }
        try {

            // 计算上次弹框时间与当前时间为是否同一天
            boolean isSameDay = TimeUtil.isSameDay(System.currentTimeMillis(), (Long) PrefsUtil.get(c, "screen_lock_show_time", 0l));

            if (!isSameDay) {
                PrefsUtil.remove(c, "screen_lock_times");
                Logger.log("ChargeLockConfig", "interval one day，remove screen lock times");
            }

            int lockTimes = (Integer) PrefsUtil.get(c, "screen_lock_times", 0);

            if (lockTimes >= dailyLimit) {
                exceed = true;
            } else {
                exceed = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return exceed;
    }

    /**
     * 记录锁屏、屏保弹出次数
     * 
     * @param style 1 锁屏 2 屏保
     */
    public static void recordLockShown(Context context, int style) {
        try {
            // Only styles 1 and 2 are recorded; any other style writes nothing, and the
            // notification and interstitial counts are not written by this method.
            if (style == 1) {

                // The count is only incremented here, never reset; the new-day reset happens only
                // inside the matching TimesExceeded check. The timestamp written next is what both
                // the gap rule and the same-day test compare against.
                int oldTimes = (Integer) PrefsUtil.get(context, "lock_times", 0);
                Integer newTimes = oldTimes + 1;
                PrefsUtil.put(context, "lock_times", newTimes);
                PrefsUtil.put(context, "lock_time", Long.valueOf(System.currentTimeMillis()));

            } else if (style == 2) {

                int oldTimes = (Integer) PrefsUtil.get(context, "screen_lock_times", 0);
                Integer newTimes = oldTimes + 1;
                PrefsUtil.put(context, "screen_lock_times", newTimes);
                PrefsUtil.put(context, "screen_lock_show_time", Long.valueOf(System.currentTimeMillis()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否预加载屏保广告
     */
    public static boolean shouldPreloadScreenLockAd(Context context) {
        // Works like shouldPreloadAd on type 2 info but without the charging requirement: no info,
        // the isEnabled switch off or an exception gives false, and an empty preload list allows
        // every hour.
        boolean preLoadScreenLock = true;
        try {

            screenLockInfo = ControlInfo.load(2, context);

            if (screenLockInfo == null) {
                Logger.log("ad_manager", "no screen lock control info ,default:not need preload ad");
                return false;
            }

            if (screenLockInfo.isEnabled()) {

                ArrayList<String> spareTimes = screenLockInfo.getPreloadSpareTimes();

                if (spareTimes == null || spareTimes.size() <= 0) {
                    preLoadScreenLock = true;
                } else {

                    preLoadScreenLock = false;

                    int hour = TimeUtil.currentHour();

                    for (int i = 0; i < spareTimes.size(); i++) {
                        String timeStr = spareTimes.get(i);

                        if (StringUtil.isEmpty(timeStr)) {
                            continue;
                        }

                        String[] splits = timeStr.split("-");

                        int startHour = Integer.valueOf(splits[0]);
                        int endHour = Integer.valueOf(splits[1]);

                        if (startHour <= hour && hour <= endHour) {
                            preLoadScreenLock = true;
                            break;
                        }
                    }
                }

                Logger.log("ad_manager", "screen lock preload in SpareTime");

                return preLoadScreenLock;
            } else {
                Logger.log("ad_manager", "screen lock preload ad switch is off");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("ad_manager", "the wrong case,default:not preload");
            return false;
        }
    }

    public static boolean canShowNotificationAd(Context context) {
        Logger.log("NotificationAdManager", "canShowNotificationAd??????");
        // This is the only check that also needs sdkInitialized, and missing info defaults to off
        // here, the reverse of the lock checks.
        if (!sdkInitialized) {
            Logger.log("NotificationAdManager", "has not init sdk");
            return false;
        }

        try {

            notificationInfo = ControlInfo.load(3, context);

            if (notificationInfo == null) {
                Logger.log("NotificationAdManager", "no notification ad control info :default:off");
                return false;
            }

            Logger.log("NotificationAdManager", "notification control info ：" + notificationInfo.toString());

            if (!notificationInfo.isSwitchOn()) {
                Logger.log("NotificationAdManager", "notification ad switch:off");
                return false;
            }

            ArrayList<String> spareTimes = notificationInfo.getSpareTimes();

            boolean inSpareTime = false;
            // Same inclusive "start-end" hour windows; a null or empty list leaves inSpareTime
            // false and refuses the ad.
            if (spareTimes != null && spareTimes.size() > 0) {
                int now = TimeUtil.currentHour();
                for (int i = 0; i < spareTimes.size(); i++) {
                    String timeStr = spareTimes.get(i);

                    if (TextUtils.isEmpty(timeStr)) {
                        continue;
                    }

                    String[] strs = timeStr.split("-");

                    int startTime = Integer.valueOf(strs[0]);
                    int endTime = Integer.valueOf(strs[1]);

                    if (startTime <= now && now <= endTime) {
                        inSpareTime = true;
                        break;
                    }
                }
            }

            if (!inSpareTime) {
                Logger.log("NotificationAdManager", "notification ad not in spareTime");
                return false;
            }

            int interval = notificationInfo.getIntervalMillis();

            long lastShowTime = (Long) PrefsUtil.get(context, "last_notification_time", 0l);

            // Here the gap must also be non-zero: with a 600000 interval, a notification shown
            // five minutes ago (300000 ms) is refused.
            boolean exceedInterval = (System.currentTimeMillis() - lastShowTime) > interval;

            // 间隔为 0 时不展示通知广告
            if (interval == 0 || !exceedInterval) {
                Logger.log("NotificationAdManager", "notification ad time interval control");
                return false;
            }

            int dailyLimite = notificationInfo.getDailyLimit();

            if (isNotificationTimesExceeded(context, dailyLimite)) {
                Logger.log("NotificationAdManager", "notification ad more than number in a single day");
                return false;
            }

            Logger.log("NotificationAdManager", "can show notification ad");

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("NotificationAdManager", "the wrong case,default:not show notification ad");
            return false;
        }
    }

    private static boolean isNotificationTimesExceeded(Context c, int dailyLimit) {
        boolean exceed = false;
        // A limit of 0 counts as exceeded here, the opposite of the other three counters, so
        // notifications need a positive daily limit.
        if (dailyLimit == 0) {
            return true;
        }
        try {

            // 计算上次弹框时间与当前时间为是否同一天
            boolean isSameDay = TimeUtil.isSameDay(System.currentTimeMillis(),
                    (Long) PrefsUtil.get(c, "last_notification_time", 0l));

            // The rollover uses last_notification_time and notification_times, neither of which
            // recordLockShown writes.
            if (!isSameDay) {
                PrefsUtil.remove(c, "notification_times");
                Logger.log("ChargeLockConfig", "interval one day，remove notification ad times");
            }

            int lockTimes = (Integer) PrefsUtil.get(c, "notification_times", 0);

            if (lockTimes >= dailyLimit) {
                exceed = true;
            } else {
                exceed = false;
            }

        } catch (Exception e) {
            // An exception yields false, so the caller goes on to allow the ad.
            e.printStackTrace();
            exceed = false;
        }

        return exceed;
    }

    /**
     * Returns 0 when no type 3 info exists or loading throws; otherwise the info's notification
     * count, with no switch, hour or limit check.
     */
    public static int getNotificationAdCount(Context context) {
        try {

            notificationInfo = ControlInfo.load(3, context);

            if (notificationInfo == null) {
                return 0;
            }

            return notificationInfo.getNotificationCount();
        } catch (Exception e) {
            e.printStackTrace();

            return 0;
        }
    }

    /**
     * 获取插屏广告展示控制
     * 
     * @return true 能够展示插屏广告 false 不能展示
     */
    public static boolean canShowInterstitial(Context context) {
        try {

            boolean currentIsSpareTime = false;

            // Same chain as canShowLock on type 4 info and the interstitial_show_time and
            // interstitial_times keys, but with no developer switch first and no count stored on
            // success; null info or an exception allows the ad.
            interstitialInfo = ControlInfo.load(4, context);

            if (interstitialInfo == null) {
                Logger.log("no interstitial control info :default:open");
                return true;
            }

            Logger.log(interstitialInfo.toString());

            if (!interstitialInfo.isSwitchOn()) {
                Logger.log("interstitial switch state:  false");
                return false;
            }

            ArrayList<String> spareTimes = interstitialInfo.getSpareTimes();

            if (spareTimes != null && spareTimes.size() > 0) {

                int hour = TimeUtil.currentHour();

                for (int i = 0; i < spareTimes.size(); i++) {
                    String timeStr = spareTimes.get(i);

                    if (TextUtils.isEmpty(timeStr)) {
                        continue;
                    }

                    String[] splits = timeStr.split("-");

                    int startHour = Integer.valueOf(splits[0]);
                    int endHour = Integer.valueOf(splits[1]);

                    if (startHour <= hour && hour <= endHour) {
                        currentIsSpareTime = true;
                        break;
                    }
                }
            }

            if (!currentIsSpareTime) {
                Logger.log("interstitial not in spareTime");
                return false;
            }

            int interval = interstitialInfo.getIntervalMillis();
            long lastShowTime = (Long) PrefsUtil.get(context, "interstitial_show_time", 0l);

            boolean exceedInterval = (System.currentTimeMillis() - lastShowTime) > interval;

            if (interval != 0 && !exceedInterval) {
                Logger.log("interstitial time interval control");
                return false;
            }

            int dailyLimite = interstitialInfo.getDailyLimit();

            if (isInterstitialTimesExceeded(context, dailyLimite)) {
                Logger.log("interstitial dailyDisplayLimit");
                return false;
            }

            Logger.log("can launcher interstitial");

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("The wrong case,default:open");
            return true;
        }
    }

    /**
     * Same per-day rule as isLockTimesExceeded over the interstitial keys: 0 means unlimited, a
     * new day clears the count, and an exception reports not exceeded.
     */
    private static boolean isInterstitialTimesExceeded(Context c, int dailyLimit) {
        boolean exceed = false;
        if (dailyLimit == 0) {
            return false;
        }
        try {

            // 计算上次弹框时间与当前时间为是否同一天
            boolean isSameDay = TimeUtil.isSameDay(System.currentTimeMillis(),
                    (Long) PrefsUtil.get(c, "interstitial_show_time", 0l));

            if (!isSameDay) {
                PrefsUtil.remove(c, "interstitial_times");
            }

            int lockTimes = (Integer) PrefsUtil.get(c, "interstitial_times", 0);

            if (lockTimes >= dailyLimit) {
                exceed = true;
            } else {
                exceed = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return exceed;
    }
}
