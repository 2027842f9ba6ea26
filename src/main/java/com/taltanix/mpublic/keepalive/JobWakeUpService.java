/*
 * Wakes the app on a timer through JobScheduler. onCreate schedules job 1 with a two-minute
 * minimum delay that survives reboots. Each onStartJob checks whether MessageService is among the
 * running services, starts it if not, and schedules the same job again so the cycle repeats. The
 * job finishes synchronously, so nothing runs between wake-ups.
 */
package com.taltanix.mpublic.keepalive;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 安卓5.0以上有job机制，去唤醒保活进程
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobWakeUpService extends JobService {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This applies only when the service is launched with startService; scheduled runs arrive
        // through onStartJob instead.
        return START_STICKY;
    }
    /**
     * jobScheduler and jobInfoBuilder are set in onCreate and reused by onStartJob, which relies
     * on onCreate having run first.
     */
    private JobScheduler jobScheduler;
    private JobInfo.Builder jobInfoBuilder;
    private static final Logger logger = LoggerFactory.getLogger(JobWakeUpService.class);
    /**
     * Compares each running service's class name with ServiceName and stops at the first match.
     * Only the first 100 entries from getRunningServices are checked, so a service beyond that
     * count reads as not running. An empty list returns false.
     */
    private boolean isServiceRunning(String ServiceName) {
        ActivityManager myManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        if(runningService.size() <= 0){
            return false;
        }
        boolean isRun = false;
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(ServiceName)) {
                isRun = true;
                break;
            }
        }
        return isRun;
    }
    @Override
    public boolean onStartJob(JobParameters params) {
        logger.debug("JobWakeUpService-------------onStartJob执行啦");
        //判断后台服务是否存在,不存在就启动
        if (!isServiceRunning(MessageService.class.getName())) startService(new Intent(this, MessageService.class));
        //循环执行，
        jobScheduler.schedule(jobInfoBuilder.build());
        //通知任务完成，不需要重新调度；返回false,不在异步处理
        jobFinished(params, false);
        // The job id is always 1, so scheduling again replaces the pending job instead of adding
        // one. The next wake-up then comes at least 2*60*1000 = 120000 ms later. Returning false
        // reports the work as already done.
        return false;
    }
    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a stopped job is not retried; the chain continues only through the
        // reschedule in onStartJob.
        return false;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        logger.debug("JobWakeUpService-------------onCreate");
        // Every schedule call in this class uses this single builder with id 1, which keeps at
        // most one pending wake-up.
        jobInfoBuilder = new JobInfo.Builder(1, new ComponentName(this, JobWakeUpService.class))
                .setMinimumLatency(2*60*1000)//执行的最小延迟时间
                .setPersisted(true);//设置设备重启时，执行该任务
        jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(jobInfoBuilder.build());
    }

}
