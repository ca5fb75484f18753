/*
 * Shows the state of a timed question window from start and end strings in yyyy-MM-dd HH:mm:ss
 * form: the start time before it opens, a countdown while it is open, or an ended notice.
 * startCountdown passes both strings to countDown, which parses them with the current time and
 * picks one of the three states. Only in the open state does it start a TopTimeCountDown given
 * this view, the remaining milliseconds and 1000, and cancelTimer stops that timer. When either
 * string is empty, message 3 goes to a TopTimeHandler built from this view. timeText, updateState
 * and changeListener are package-visible.
 */
package com.jalsaza.universitystrategy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ViewQuestionTopTime extends LinearLayout {
    TextView timeText;
    private TextView askText;
    private TextView limitText;
    private LinearLayout contentLayout;
    private TopTimeCountDown countDownTimer;

    @SuppressLint("HandlerLeak")
    Handler handler = new TopTimeHandler(this);
    InputTextListener changeListener;

    public ViewQuestionTopTime(Context context) {
        super(context);
        init(context);
    }

    public ViewQuestionTopTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    // mm:ss，例如 00:56
    private String formatTime(long time) {
        long min = time / 1000 / 60;
        long sec = time / 1000 % 60;

        return min > 0 ?
                (padTwoDigits(String.valueOf(min).trim()) + ":" + padTwoDigits(String.valueOf(sec).trim()))
                : ("00:" + padTwoDigits(String.valueOf(sec).trim()));
    }

    // 补零
    private String padTwoDigits(String str) {
        if (!TextUtils.isEmpty(str) && str.length() == 1) {
            return "0" + str;
        }

        return str;
    }

    private void init(Context context) {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.view_question_toptime,
                this);
        findViews();
    }

    /**
     * 是否处于限时答疑时间内，true 显示倒计时，false 显示已结束
     *
     * @param isInRange
     */
    void updateState(boolean isInRange) {
        // limitText stays visible in both states. The open state shows the time and ask texts on a
        // yellow background with black label text, while the closed state hides them and shows the
        // ended text in white on red.
        if (isInRange) {
            limitText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            askText.setVisibility(View.VISIBLE);
            contentLayout
                    .setBackgroundResource(R.drawable.rounded_rectangle_yellow_questiontitle);
            limitText.setText("限时 ");
            limitText.setTextColor(Color.BLACK);
        } else {
            limitText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.GONE);
            askText.setVisibility(View.GONE);
            contentLayout
                    .setBackgroundResource(R.drawable.rounded_rectangle_red_questiontitle);
            limitText.setText("限时答疑已结束");
            limitText.setTextColor(Color.WHITE);
        }
    }

    private void findViews() {
        askText = (TextView) findViewById(R.id.tvAskText);
        timeText = (TextView) findViewById(R.id.tvquestionTime);
        limitText = (TextView) findViewById(R.id.tvLimitText);
        contentLayout = (LinearLayout) findViewById(R.id.llTopTimeContent);
    }

    /**
     * 判断时间是否是今日
     */
    @SuppressLint("SimpleDateFormat")
    private static boolean isToday(String strTime) {
        // Only the part before the first space is compared, and it must split on "-" into exactly
        // three integers. Otherwise year, month and day stay 0 and never match the current date.
        // Calendar months are zero-based, hence the + 1, and leading zeros do not matter because
        // the parts are compared as ints. A null string throws in trim, which is caught and yields
        // false, as does a non-numeric part.
        int twYear = 0;
        int twMonth = 0;
        int twDay = 0;

        boolean result = true;
        try {
            if (!TextUtils.isEmpty(strTime.trim())) {
                if (strTime.trim().contains(" ")) {
                    strTime = strTime.split(" ")[0];
                }

                if (!TextUtils.isEmpty(strTime.trim()) && strTime.contains("-")) {
                    String[] timeSplit = strTime.split("-");
                    if (timeSplit.length == 3) {
                        strTime = timeSplit[0];
                        twYear = Integer.parseInt(strTime);
                        strTime = timeSplit[1];
                        twMonth = Integer.parseInt(strTime);
                        strTime = timeSplit[2];
                        twDay = Integer.parseInt(strTime);
                    }
                }
            }

            // 获取当前的日期 年、月、日
            Calendar cal = Calendar.getInstance();
            int curYear = cal.get(Calendar.YEAR);
            int curMonth = cal.get(Calendar.MONTH) + 1;
            int curDay = cal.get(Calendar.DAY_OF_MONTH);

            if ((curYear == twYear) && (curMonth == twMonth)
                    && (curDay == twDay)) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fields are appended without zero padding, so minute 5 appears as "5". SimpleDateFormat still
     * parses this, because for numeric fields it ignores the pattern letter count. The result is
     * precise only to the second.
     */
    private String getCurrentTimeStr() {

        // 获取当前的日期 年、月、日
        Calendar cal = Calendar.getInstance();
        int curYear = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH) + 1;
        int curDay = cal.get(Calendar.DAY_OF_MONTH);

        int cHour = cal.get(Calendar.HOUR_OF_DAY);
        int cMinute = cal.get(Calendar.MINUTE);
        int cSecond = cal.get(Calendar.SECOND);

        StringBuilder builder = new StringBuilder();
        builder.append(curYear).append("-").append(curMonth).append("-")
                .append(curDay).append(" ").append(cHour).append(":")
                .append(cMinute).append(":").append(cSecond);

        return builder.toString();
    }

    /**
     * Today's start shows the text between the first space and the last colon, which is hours and
     * minutes. Any other day shows the text from after the first "-" up to the last colon, which
     * is month, day, hours and minutes. A string without those separators makes substring throw,
     * and the catch falls back to the not-started text.
     */
    private void setUnstartState(String startTime) {
        try {
            limitText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.GONE);
            askText.setVisibility(View.GONE);
            contentLayout
                    .setBackgroundResource(R.drawable.rounded_rectangle_red_questiontitle);
            limitText.setTextColor(Color.WHITE);

            if (isToday(startTime)) {
                limitText.setText("今天"
                        + startTime.substring(
                        startTime.indexOf(" ") + 1,
                        startTime.lastIndexOf(":"))
                        + "开始");
            } else {
                limitText.setText(
                        startTime.substring(startTime.indexOf("-") + 1,
                                startTime.lastIndexOf(":")) + "开始");
            }
        } catch (Exception e) {
            limitText.setText("限时答疑未开始");
            e.printStackTrace();
        }
    }

    // ======倒计时的计算==========//
    private void countDown(String endTime, String startTime) {
        // A string that does not match the pattern throws ParseException, which is only printed,
        // so the banner keeps whatever state it had.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        try {
            long endMillis = dateFormat.parse(endTime).getTime();
            long nowMillis = dateFormat.parse(getCurrentTimeStr()).getTime();
            long startMillis = dateFormat.parse(startTime).getTime();

            // A window of one second or less, including an end before the start, counts as ended
            // before the current time is even checked.
            if (endMillis - startMillis <= 1000) {
                contentLayout.setVisibility(View.VISIBLE);
                updateState(false);
                return;
            }

            if (nowMillis >= endMillis) {
                // 倒计时已结束，限时通道已关闭
                contentLayout.setVisibility(View.VISIBLE);
                updateState(false);
                return;
            }

            if (nowMillis < startMillis) {
                // 还没开始 显示开始 时间
                contentLayout.setVisibility(View.VISIBLE);
                setUnstartState(startTime);
                return;
            }

            if (nowMillis >= startMillis && nowMillis < endMillis) {
                // 进入限时答疑时间了 显示倒计时
                contentLayout.setVisibility(View.VISIBLE);
                updateState(true);
            } else {
                return;
            }

            // 启动定时器 进行结束时间的减法
            final long countDown = endMillis - nowMillis;
            countDownTimer = new TopTimeCountDown(this, countDown, 1000);
            countDownTimer.start();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消倒计时
     */
    public void cancelTimer() {
        // Clearing the field makes repeated calls do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Both strings must be non-empty for the time logic to run. Otherwise the banner is made
     * visible and message 3 goes to the handler, whose response is defined in TopTimeHandler.
     */
    public void startCountdown(String startTime, String endTime) {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            if (contentLayout != null) contentLayout.setVisibility(View.VISIBLE);
            LogUtils.log("startTime:" + startTime);
            LogUtils.log("endTime:" + endTime);
            countDown(endTime, startTime);
        } else {
            contentLayout.setVisibility(VISIBLE);
            handler.sendEmptyMessage(3);
        }
    }

    public void setOnTopTimeChangeListener(InputTextListener changeListener) {
        this.changeListener = changeListener;
    }
}
