/*
 * Two independent timers post to one main-thread handler. runTimer counts a button down once per
 * second, greying, disabling and relabelling it, then restores its blue background and default
 * text at zero. countDown writes into static distantTime the milliseconds left until 23:00 today
 * while the clock is between 6:00 and 23:00, otherwise 0. formatDuring turns such a millisecond
 * value into HH:MM:SS text.
 */
package com.obnovik.andytools.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.obnovik.andytools.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class TimerUtil {
    private Timer mTimer;
    /**
     * Task of countDown only; runTimer uses its own local task.
     */
    TimerTask task;
    private long mhour;
    private long mmin;
    private long mmsecond;
    /**
     * Decremented on the Timer's background thread and read in upHandler. runTimer starts again
     * from 60 once a countdown has ended.
     */
    public long time = 60;//60s
    private TextView mCodeBtn;
    private TextView timeView;
    private Context mcontext;
    private String btnText;//默认字段
    private Timer timer;
    private long remainTime;
    private long curTime;
    private long endTime;

    public TimerUtil(Context context, TextView codeBtn,String btnText) {
        mcontext = context;
        mCodeBtn = codeBtn;
        this.btnText = btnText;
    }

    /**
     * Cancels any running countdown first so two tasks never decrement time together; time resets
     * to 60 only if it has reached 0, so restarting at 42 resumes from 42.
     */
    public void runTimer(){
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (time <= 0) {
            time = 60;
        }
        // A daemon Timer thread, so a pending countdown does not keep the process alive.
        mTimer = new Timer(true);//定义一个定时器
        /**
         * 创建timertask,task告诉timer执行什么任务
         * 定义一个当前时间，使timer每次需要处理的事物
         */
        TimerTask task = new TimerTask() {
            //run方法创建timertask子类
            @Override
            public void run() {
                //time从60变为0
                time--;
                //发消息，请求描述标记，发消息后消息会被放到消息队列尾部
                Message msg = upHandler.obtainMessage();
                // Matches case 1 in upHandler, the only case it handles.
                msg.what = 1;
                //消息发布 将msg对象加入到消息队列尾部
                upHandler.sendMessage(msg);
            }
        };

        //执行timertask的方法，100m秒后执行task，每过1s执行一次
        mTimer.schedule(task, 100, 1000);

    }


    /**
     * Bound to the Looper of the thread that constructs TimerUtil, which must have one; button
     * changes therefore run on that thread, not the Timer thread.
     */
    private final Handler upHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (time > 0) {
                        mCodeBtn
                                .setBackgroundColor(ContextCompat.getColor(mcontext, R.color.C_e5e5e5));
                        mCodeBtn.setTextColor(
                                ContextCompat.getColor(mcontext, R.color.C_cccccc));
                        mCodeBtn.setEnabled(false);
                        //获取控件位置，保存在数组中
                        int[] location = new int[2];
                        mCodeBtn.getLocationOnScreen(location);
                        //获取控件y位置
                        int y = location[1];
                        // The label is rewritten only while the button's top lies more than 60 px
                        // below the screen top; otherwise it keeps its previous text while
                        // disabled, e.g. time 5 gives "5s" only when visible that low.
                        if (y > 60) {
                            String btnStr = time + "s";
                            mCodeBtn.setText(btnStr);
                        }
                    } else {
                        // Reached once time drops to 0 or below: stops the Timer and restores the
                        // enabled button with its default text.
                        mTimer.cancel();//关掉定时器
                        mCodeBtn.setBackground(ContextCompat.getDrawable(mcontext
                                , R.drawable.btn_circle_blue_half_blue));
                        mCodeBtn
                                .setTextColor(ContextCompat.getColor(mcontext, R.color.white));
                        mCodeBtn.setEnabled(true);
                        mCodeBtn.setText(btnText);
                    }
                    break;
            }
        }
    };



    //新建一个计时器
    public void countDown() {
        // Cancels a previous day timer so only one task writes distantTime.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(true);

        //获取当前时间
        Calendar c = Calendar.getInstance();
        mhour = c.get(Calendar.HOUR_OF_DAY);//小时
        mmin = c.get(Calendar.MINUTE);//分钟
        mmsecond = c.get(Calendar.SECOND);//秒

        //计时器到点时间23:00
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        // Only hour, minute and second are set, so the current milliseconds stay in both bounds;
        // both are for today.
        final long endTime = c.getTime().getTime();

        //计时器开始时间早6：00
        c.set(Calendar.HOUR_OF_DAY, 6);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        final long startTime = c.getTime().getTime();

        //新建一个定时任务，每1s执行一次任务
        task = new TimerTask() {
            @Override
            public void run() {
                long systemTime = System.currentTimeMillis();
                // Inside the window, e.g. at 21:30:00, distantTime = 23:00 - 21:30 = 5400000 ms;
                // before 6:00 or after 23:00 it is 0.
                if (systemTime >= startTime && systemTime <= endTime) {
                    //在6-23点区间
                    distantTime = endTime - systemTime;

                    //发消息，请求描述标记，发消息后消息会被放到消息队列尾部
                    Message message = upHandler.obtainMessage();
                    // upHandler's switch has no case 2 or 3, so these messages change no views.
                    message.what = 2;
                    //消息发布 将msg对象加入到消息队列尾部
                    upHandler.sendMessage(message);
                } else {
                    //不在6-23点区间
                    distantTime = 0;
                    upHandler.sendEmptyMessage(3);
                }
            }
        };

        timer.schedule(task, 100, 1000);     //task每过1s执行一次

    }

    /**
     * Static and shared by all instances; written on the Timer thread.
     */
    public static long distantTime;

    /**
     * 把毫秒转化成 时：分：秒
     * 小时最大数为23
     *
     * @param mss
     * @return
     */
    public static String formatDuring(long mss) {
        // Example: 3723000 ms gives hours 1, minutes 2, seconds 3, so "01:02:03". Whole days are
        // dropped by the modulo, so 90000000 ms (25 h) shows as "01:00:00".
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        String hourStr = hours + ":";
        String mminStr = minutes + ":";
        String secondStr = seconds + "";
        if (hours < 10) {
            hourStr = "0" + hours + ":";
        }
        if (minutes < 10) {
            mminStr = "0" + minutes + ":";
        }
        if (seconds < 10) {
            secondStr = "0" + seconds;
        }
        return hourStr + mminStr + secondStr;
    }
}
