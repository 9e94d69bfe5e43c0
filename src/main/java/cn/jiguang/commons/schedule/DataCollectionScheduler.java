/*
 * Runs data collection on a fixed 285000 ms period through one shared scheduler instance. start
 * and stop move an atomic state between STOPPED and RUNNING with compare-and-set, then start or
 * stop the timer. The timer's listener writes the state again when it reports started or stopped.
 * On each tick the log is flushed and ConfigManager is asked to call back once configuration is
 * ready. Only inside that callback is DataCollectionTopic.collect() invoked, and failures at
 * either stage are logged instead of thrown.
 */
package cn.jiguang.commons.schedule;

import cn.jiguang.commons.collect.DataCollectionTopic;
import cn.jiguang.commons.config.ConfigManager;
import cn.jiguang.commons.config.ResultCallback;
import cn.jiguang.commons.log.Logger;
import cn.jiguang.commons.model.SdkConfig;

import helpers.LogHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 此类负责"数据采集定时任务"的启动、停止与动作分发。
 * 说明：
 * - 仅维护调度状态与定时器，真正的采集动作通过 DataCollectionTopic.collect() 执行
 */
public class DataCollectionScheduler {

    /** 调度器状态 */
    public enum SchedulerState {
        STOPPED,    // 已停止
        RUNNING,    // 运行中
        ERROR       // 异常状态
    }

    /** 内部定时器实例 */
    private final PeriodicTimer timer;
    /** 当前状态 */
    private final AtomicReference<SchedulerState> state = new AtomicReference<>(SchedulerState.STOPPED);

    /** 获取单例 */
    public static DataCollectionScheduler getInstance() {
        // Delegates to the holder class, whose static field is built when the holder is first
        // loaded, so the private constructor runs once per class loader.
        return DataCollectionScheduler.SingletonHolder.getInstance();
    }
    private DataCollectionScheduler() {
        // The timer must exist before registerCallbacks runs, because that method attaches the
        // listener to it.
        this.timer = createTimer();
        registerCallbacks();
        Logger.d("DataCollectionScheduler", "datacollectionscheduler initialized:285000ms");
    }

    /**
     * 创建定时器实例
     */
    private PeriodicTimer createTimer() {
        // 间隔285000毫秒
        return new PeriodicTimer(285000L, false);
    }

    /**
     * 设置定时器回调，启动/停止/异常/执行任务时触发
     */
    private void registerCallbacks() {
        // Routes the timer's events back into this scheduler. The started and stopped events
        // overwrite the state through setState, so the state ends up matching what the timer last
        // reported, even after start or stop already set it.
        timer.setListener(new PeriodicTimer.Listener() {
            @Override
            public void onStarted() {
                notifyStarted(DataCollectionScheduler.this);
            }

            @Override
            public void onTick(long taskId) {
                // Buffered logs are flushed before each collection round begins.
                Logger.flush();
                runScheduledTask();
            }

            @Override
            public void onError(String error) {
                // Timer errors are only logged, and the state is left as it was.
                Logger.w("DataCollectionScheduler", "data collection scheduler error:"+error);
            }

            @Override
            public void onStopped() {
                notifyStopped(DataCollectionScheduler.this);
            }
        });
    }

    /** 启动调度器 */
    public void start() {
        // A single read compared against RUNNING makes a repeated start a logged no-op.
        SchedulerState current = state.get();
        if (current == SchedulerState.RUNNING) {
            Logger.d("DataCollectionScheduler", "data collection scheduler already running");
            return;
        }

        // compareAndSet fails only if the state no longer equals current, in which case the while
        // test normally ends the loop and the change is logged. As a result, only the thread whose
        // compare-and-set succeeds calls timer.start.
        do {
            if (state.compareAndSet(current, SchedulerState.RUNNING)) {
                Logger.d("DataCollectionScheduler", "starting data collection scheduler");
                // The state becomes RUNNING before the timer starts, so a concurrent second start
                // sees RUNNING and returns.
                timer.start();
                return;
            }
        } while (state.get() == current);

        // CAS 失败的典型场景：竞态条件或状态快速变化
        Logger.d("DataCollectionScheduler", "failed to start scheduler, state changed");
    }

    /** 停止调度器 */
    public void stop() {
        // Mirrors start: a STOPPED state returns early, and only the thread whose compare-and-set
        // wins calls timer.stop.
        SchedulerState current = state.get();
        if (current == SchedulerState.STOPPED) {
            Logger.d("DataCollectionScheduler", "data collection scheduler already stopped");
            return;
        }

        do {
            if (state.compareAndSet(current, SchedulerState.STOPPED)) {
                Logger.d("DataCollectionScheduler", "stopping data collection scheduler");
                timer.stop();
                return;
            }
        } while (state.get() == current);

        // CAS 失败的典型场景：竞态条件或状态快速变化
        Logger.d("DataCollectionScheduler", "failed to stop scheduler, state changed");
    }

    /**
     * Reads the atomic state, which start sets before the timer runs, so this can be true before
     * the timer's onStarted callback fires.
     */
    public boolean isRunning() {
        return state.get() == SchedulerState.RUNNING;
    }

    private void setState(SchedulerState newState) {
        // getAndSet returns the prior value, so the log fires only on a real transition. A
        // repeated write of the same state, such as start followed by onStarted, stays silent.
        SchedulerState old = state.getAndSet(newState);
        if (old != newState) {
            Logger.d("DataCollectionScheduler", "scheduler state changed:" + old + " to " + newState);
        }
    }

    private void notifyStarted(DataCollectionScheduler scheduler) {
        Logger.d("DataCollectionScheduler", "data collection scheduler started");
        scheduler.setState(SchedulerState.RUNNING);
    }

    private void notifyStopped(DataCollectionScheduler scheduler) {
        Logger.d("DataCollectionScheduler", "data collection scheduler stopped");
        scheduler.setState(SchedulerState.STOPPED);
    }


    /**
     * 执行一次数据采集任务
     */
    private void runScheduledTask() {
        Logger.d("DataCollectionScheduler", "performing scheduled task");
        // The outer catch covers exceptions raised while registering with ConfigManager. The inner
        // catch covers collect() itself, which is the only guard left if the callback runs after
        // this method has returned.
        try {
            // 等待配置就绪后执行采集
            ConfigManager.getInstance().whenReady(new ResultCallback<SdkConfig>() {
                @Override
                public void onResult(SdkConfig serverApi) {
                    // The SdkConfig argument is ignored; readiness alone triggers collection.
                    Logger.d("DataCollectionScheduler", "config ready, executing data collection");
                    try {
                        DataCollectionTopic.getInstance().collect();
                    } catch (Exception e) {
                        LogHelper.logErrorWithCause(e, new StringBuilder("error executing topic after config completion:"),
                                "DataCollectionScheduler", e);
                    }
                }
            });
        } catch (Exception e) {
            LogHelper.logErrorWithCause(e, new StringBuilder("error in scheduled task:"), "DataCollectionScheduler", e);
        }
    }
    /**
     * 单例持有类
     */
    public abstract static class SingletonHolder {
        /**
         * Class initialization of the holder builds the instance once and publishes it to all
         * threads.
         */
        private static final DataCollectionScheduler instance = new DataCollectionScheduler();
        public static DataCollectionScheduler getInstance() {
            return instance;
        }
    }
}
