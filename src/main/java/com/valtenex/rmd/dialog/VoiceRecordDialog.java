/*
 * Dialog that records a voice clip of up to 300 seconds or plays one back, showing record or play
 * views by mode (1 record, 2 play). The package's button listeners call its package-visible
 * methods. Two java.util.Timer tasks post what 10 each second and what 11 every 100 ms to
 * VoiceTickHandler, which runs updateCountdown, updatePlaybackTime or updateVolumeBars on the
 * handler's thread. The recorder, the recording flag, the player, filePath and seconds are shared
 * by all of these. Callers open it with showForRecording() or showForPlayback(), read the result
 * through getFilePath(), getFileName() and getSeconds(), and rely on dismiss() to release the
 * recorder, the player and the timers.
 */
package com.valtenex.rmd.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.App;

import com.valtenex.rmd.R;
import com.valtenex.rmd.util.DateFormatUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 语音录音对话框，包括录音和播放两种模式
 */
@SuppressLint("InflateParams")
public class VoiceRecordDialog
{
    // 波纹及计时
    private ImageView barShort;

    private ImageView barMiddle;

    private ImageView barLong;

    private TextView timeText;

    // 录音相关控件与变量
    private TextView recordTitle = null;

    private TextView recordInfo = null;

    private View recordControls = null;

    /**
     * Package-visible so RecordButtonListener can change its text.
     */
    Button recordButton = null;

    private Button completeButton = null;

    private Button cancelButton = null;

    private TextView playTitle = null;

    private View playControls = null;

    private Button playButton = null;

    private Button closeButton = null;

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so stopTimers() sets these four
     * fields to null and startTimers() creates new objects.
     */
    private Timer tickTimer = null;

    private TimerTask tickTask = null;

    private Timer amplitudeTimer = null;

    private TimerTask amplitudeTask = null;

    /**
     * Called by CompleteButtonListener with the clicked view, before the dialog closes.
     */
    View.OnClickListener completeCallback = null;

    /**
     * Non-null from startRecording() until stopRecording(). It is prepared but not started until
     * the record button is pressed.
     */
    MediaRecorder recorder = null;

    /**
     * True only between the record button's start() and a stop in stopRecording() or
     * updateCountdown(). stopRecording() uses it to decide whether stop() is needed before
     * release().
     */
    boolean recording = false;

    /**
     * Set by startRecording() to a new file or by showForPlayback() to the given path. The cancel
     * and record listeners delete the file it names.
     */
    public String filePath;

    public String fileName;

    /**
     * In record mode this is the seconds recorded, counted up by the tick handler. In play mode it
     * is the clip length in whole seconds, capped at 300.
     */
    public int seconds;

    // 播放相关变量
    MediaPlayer player = null;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, and
     * that is the thread on which the timer messages update the views.
     */
    Handler handler = new VoiceTickHandler(this);

    Activity activity;

    private Dialog dialog;

    /* 模式说明如下：
     * 1=录音，2=播放
     */
    int mode;

    /**
     * 构造
     * 
     * @param activity
     */
    public VoiceRecordDialog(Activity activity) {
        this.activity = activity;

        // Both modes share one layout, and setMode() chooses which views are visible.
        View layout = this.activity.getLayoutInflater().inflate(R.layout.dialog_voice_play, null);
        bindViews(layout);

        dialog = new Dialog(this.activity);
        // Touching outside does not close the dialog, so closing goes through the buttons, whose
        // handlers call dismiss() to release the recorder and player.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(layout);
    }

    /**
     * 切换工作模式
     * 
     * @param mode 1=录音，2=播放
     */
    private void setMode(int mode) {
        // Any value other than 2 selects record mode. Play mode shows the three volume bars as
        // static marks.
        if (mode == 2) {
            this.mode = 2;
            // 播放
            this.recordTitle.setVisibility(View.INVISIBLE);
            this.recordInfo.setVisibility(View.INVISIBLE);
            this.recordControls.setVisibility(View.INVISIBLE);
            this.barShort.setVisibility(View.VISIBLE);
            this.barMiddle.setVisibility(View.VISIBLE);
            this.barLong.setVisibility(View.VISIBLE);
            this.playTitle.setVisibility(View.VISIBLE);
            this.playControls.setVisibility(View.VISIBLE);
        }
        else {
            this.mode = 1;
            // 录音
            this.playTitle.setVisibility(View.INVISIBLE);
            this.playControls.setVisibility(View.INVISIBLE);
            this.barShort.setVisibility(View.INVISIBLE);
            this.barMiddle.setVisibility(View.INVISIBLE);
            this.barLong.setVisibility(View.INVISIBLE);
            this.recordTitle.setVisibility(View.VISIBLE);
            this.recordInfo.setVisibility(View.VISIBLE);
            this.recordControls.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定所有视图
     * 
     * @param layout 对话框布局
     */
    private void bindViews(View layout) {
        this.barShort = (ImageView) layout.findViewById(R.id.img_line_short);
        this.barMiddle = (ImageView) layout.findViewById(R.id.img_line_middle);
        this.barLong = (ImageView) layout.findViewById(R.id.img_line_long);
        this.timeText = (TextView) layout.findViewById(R.id.txt_time);

        // 录音
        this.recordTitle = (TextView) layout.findViewById(R.id.txt_record_title);
        this.recordInfo = (TextView) layout.findViewById(R.id.txt_record_info);
        this.recordInfo.setText(String.format(this.activity.getString(R.string.consultview_voice_record_info),
                5));
        this.recordControls = layout.findViewById(R.id.layout_record_control);
        this.recordButton = (Button) layout.findViewById(R.id.btn_record);
        this.completeButton = (Button) layout.findViewById(R.id.btn_complete);
        this.cancelButton = (Button) layout.findViewById(R.id.btn_cancel);
        bindRecordListeners();

        // 播放
        this.playTitle = (TextView) layout.findViewById(R.id.txt_play_title);
        this.playControls = layout.findViewById(R.id.layout_play_control);
        this.playButton = (Button) layout.findViewById(R.id.btn_play);
        this.closeButton = (Button) layout.findViewById(R.id.btn_close);
        bindPlayListeners();
    }

    /**
     * 绑定录音按钮事件
     */
    private void bindRecordListeners() {
        this.recordButton.setOnClickListener(new RecordButtonListener(this));

        this.completeButton.setOnClickListener(new CompleteButtonListener(this));

        this.cancelButton.setOnClickListener(new CancelButtonListener(this));
    }

    /**
     * 绑定播放按钮事件
     */
    private void bindPlayListeners() {
        this.playButton.setOnClickListener(new PlayButtonListener(this));

        this.closeButton.setOnClickListener(new CloseButtonListener(this));
    }

    /* -------------- 录音 -------------- */

    /**
     * 开始录音
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    final void startRecording() {
        // Releases any earlier recorder and resets the record button text before a new recorder
        // replaces it.
        stopRecording();

        // Assigned before the try block, so recorder is non-null even if configuration below
        // fails.
        this.recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: audio source, output format, encoder, output file,
            // then prepare().
            this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            // The name has one-second resolution, so a file with the same name may already exist,
            // which is why it is deleted below.
            this.fileName = "cp" + DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmss") + ".m4a";
            // getDir gives a private app directory. Its path is joined with "/voice/" and the
            // generated name.
            this.filePath = App.getAppContext().getDir("Rmd", Context.MODE_PRIVATE) + "/voice/" + this.fileName;
            File file = new File(this.filePath);
            if (file.exists()) {
                file.delete();
            }
            this.recorder.setOutputFile(this.filePath);

            // prepare() only readies the recorder; recording starts when the record button calls
            // start().
            this.recorder.prepare();

            // Resetting to 0 makes the countdown show 300 - 0 = 300 seconds, displayed as 05:00.
            this.seconds = 0;
            updateCountdown();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            showRecordError();
        } catch (IOException e) {
            e.printStackTrace();
            showRecordError();
        }
    }

    /**
     * 停止录音
     */
    final void stopRecording() {
        if (this.recorder != null) {
            // stop() runs only for a started recorder. A prepared but unstarted recorder, or one
            // that updateCountdown() already stopped, is just released.
            if (this.recording) {
                this.recording = false;
                this.recorder.stop();
            }

            this.recorder.release();
            this.recorder = null;
        }

        // The button text is reset even when there was no recorder.
        this.recordButton.setText(this.activity.getString(R.string.consultview_voice_record_button));
    }

    /**
     * 显示录音错误
     */
    private void showRecordError() {
        this.timeText.setText(this.activity.getString(R.string.oper_error_request));
        this.recordControls.setVisibility(View.INVISIBLE);
    }

    /**
     * 更新显示的计时
     */
    final void updateCountdown() {
        // Remaining time against the 300-second limit. For example, seconds 75 gives count 225,
        // which shows as 03:45.
        int count = 300 - this.seconds;
        // At the limit the recorder is stopped but not released. recording is cleared so the later
        // stopRecording() releases it without a second stop(). The record button is hidden so
        // recording cannot go on, and all bars are shown.
        if (count <= 0) {
            this.recordButton.setVisibility(View.INVISIBLE);
            this.recordButton.setText(this.activity.getString(R.string.consultview_voice_record_continue));
            this.barShort.setVisibility(View.VISIBLE);
            this.barMiddle.setVisibility(View.VISIBLE);
            this.barLong.setVisibility(View.VISIBLE);
            this.recording = false;
            this.recorder.stop();
            stopTimers();
        }

        // Each part is zero-padded to two digits, so count 5 gives 00:05.
        String strMinutes = String.valueOf(count / 60);
        if (strMinutes.length() == 1) {
            strMinutes = "0" + strMinutes;
        }
        String strSeconds = String.valueOf(count % 60);
        if (strSeconds.length() == 1) {
            strSeconds = "0" + strSeconds;
        }

        this.timeText.setText(strMinutes + ":" + strSeconds);
    }

    /**
     * 更新音量波纹显示
     */
    final void updateVolumeBars() {
        if (this.recorder != null) {
            // The decibel value is 20 × log10 of the peak amplitude since the previous call.
            // Amplitude 1000 gives 60 dB, and amplitudes of 1 or below stay at 0 dB.
            double ratio = (double) this.recorder.getMaxAmplitude() / 1;
            double db = 0;

            if (ratio > 1) {
                db = 20 * Math.log10(ratio);
            }

            // Under 50 dB no bar shows, 50–60 shows the short bar, 60–70 adds the middle bar, and
            // 70 or more shows all three.
            if (db < 50) {
                this.barShort.setVisibility(View.INVISIBLE);
                this.barMiddle.setVisibility(View.INVISIBLE);
                this.barLong.setVisibility(View.INVISIBLE);
            }
            else if (db < 60) {
                this.barShort.setVisibility(View.VISIBLE);
                this.barMiddle.setVisibility(View.INVISIBLE);
                this.barLong.setVisibility(View.INVISIBLE);
            }
            else if (db < 70) {
                this.barShort.setVisibility(View.VISIBLE);
                this.barMiddle.setVisibility(View.VISIBLE);
                this.barLong.setVisibility(View.INVISIBLE);
            }
            else {
                this.barShort.setVisibility(View.VISIBLE);
                this.barMiddle.setVisibility(View.VISIBLE);
                this.barLong.setVisibility(View.VISIBLE);
            }
        }
    }

    /* -------------- 播放 -------------- */

    /**
     * 准备播放
     */
    private void preparePlayback() {
        // Any earlier player is stopped and released first, so only one MediaPlayer is held.
        releasePlayer();

        this.player = new MediaPlayer();
        try {
            File file = new File(this.filePath);
            // The stream is closed in finally once its descriptor has been handed to the player,
            // including when setDataSource throws.
            FileInputStream in = new FileInputStream(file);
            try {
                this.player.setDataSource(in.getFD());
            } finally {
                in.close();
            }

            this.player.prepare();
            // The completion listener stops the timers and shows the final position when the clip
            // ends.
            this.player.setOnCompletionListener(new PlaybackCompletionListener(this));

            // The duration is in milliseconds and is truncated to whole seconds, then capped at
            // 300. For example, 125400 ms gives 125, shown as a total of 02:05.
            int duration = this.player.getDuration();
            duration /= 1000;
            this.seconds = duration <= 300 ? duration : 300;
            updatePlaybackTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            showPlayError();
        } catch (SecurityException e) {
            e.printStackTrace();
            showPlayError();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            showPlayError();
        } catch (IOException e) {
            e.printStackTrace();
            showPlayError();
        }
    }

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        if (this.player != null) {
            // stop() is called only while playing, before the player is released.
            if (this.player.isPlaying()) {
                this.player.stop();
            }

            this.player.release();
            this.player = null;
        }
    }

    /**
     * 显示播放错误
     */
    private void showPlayError() {
        this.timeText.setText(this.activity.getString(R.string.oper_error_request));
        // The play button is hidden, but the close button is made visible so the dialog can still
        // be closed.
        this.playButton.setVisibility(View.INVISIBLE);
        this.closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows position/total as MM:SS/MM:SS, with the position capped at 300 seconds like the total.
     * For example, position 65000 ms with seconds 125 gives 01:05/02:05. It reads the player, so a
     * player must exist.
     */
    final void updatePlaybackTime() {
        int current = this.player.getCurrentPosition() / 1000;
        current = current <= 300 ? current : 300;
        String strMinutes = String.valueOf(current / 60);
        if (strMinutes.length() == 1) {
            strMinutes = "0" + strMinutes;
        }
        String strSeconds = String.valueOf(current % 60);
        if (strSeconds.length() == 1) {
            strSeconds = "0" + strSeconds;
        }

        String strTMinutes = String.valueOf(this.seconds / 60);
        if (strTMinutes.length() == 1) {
            strTMinutes = "0" + strTMinutes;
        }
        String strTSeconds = String.valueOf(this.seconds % 60);
        if (strTSeconds.length() == 1) {
            strTSeconds = "0" + strTSeconds;
        }

        this.timeText.setText(strMinutes + ":" + strSeconds + "/" + strTMinutes + ":" + strTSeconds);
    }

    /* -------------- 计时器 -------------- */

    /**
     * 开启计时器
     */
    final void startTimers() {
        // Stops any running timers first so a second call does not schedule twice. Because
        // stopTimers() sets them to null, the null checks below then create fresh objects.
        stopTimers();

        if (this.tickTimer == null) {
            this.tickTimer = new Timer();
        }
        if (this.tickTask == null) {
            this.tickTask = new ProgressTimerTask(this);
        }
        // The first tick comes after one second, then one follows every second.
        this.tickTimer.schedule(this.tickTask, 1000, 1000);

        // Volume is sampled every 100 ms, and only in record mode.
        if (this.mode == 1) {
            if (this.amplitudeTimer == null) {
                this.amplitudeTimer = new Timer();
            }
            if (this.amplitudeTask == null) {
                this.amplitudeTask = new AmplitudeTimerTask(this);
            }
            this.amplitudeTimer.schedule(this.amplitudeTask, 100, 100);
        }
    }

    /**
     * 停止计时器
     */
    final void stopTimers() {
        if (this.tickTimer != null) {
            // Each timer and its task are cancelled and set to null, so the task no longer runs
            // and the next startTimers() creates new ones.
            this.tickTimer.cancel();
            this.tickTimer = null;
        }
        if (this.tickTask != null) {
            this.tickTask.cancel();
            this.tickTask = null;
        }

        if (this.amplitudeTimer != null) {
            this.amplitudeTimer.cancel();
            this.amplitudeTimer = null;
        }
        if (this.amplitudeTask != null) {
            this.amplitudeTask.cancel();
            this.amplitudeTask = null;
        }
    }

    /**
     * 获取文件全路径
     * 
     * @return
     */
    public String getFilePath() {
        return this.filePath;
    }

    /**
     * 设置点击完成时的回调
     * 
     * @param listener
     */
    public void setOnCompleteListener(View.OnClickListener listener) {
        this.completeCallback = listener;
    }


    /**
     * 显示录音以供播放
     * 
     * @param fullPath 文件全路径
     * @param name 文件名
     */
    public void showForPlayback(String fullPath, String name) {
        // The path and name are taken as given, and seconds is set later from the file's duration.
        this.filePath = fullPath;
        this.fileName = name;
        setMode(2);
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }

        // 播放
        File file = new File(fullPath);
        // A missing file shows the play error instead of creating a player.
        if (file.exists()) {
            preparePlayback();
        }
        else {
            showPlayError();
        }
    }

    /**
     * 获取文件名（不含路径）
     * 
     * @return
     */
    public String getFileName() {
        return this.fileName;
    }

    /**
     * 获取录音文件时长
     * 
     * @return
     */
    public int getSeconds() {
        return this.seconds;
    }

    /**
     * 显示对话框以供录音
     */
    public void showForRecording() {
        // Record mode is set before showing, and startRecording() prepares a new file right away.
        // Recording itself waits for the record button.
        setMode(1);
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }

        startRecording();
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        // Cancels the visible dialog, then stops and releases the recorder, the player and the
        // timers. Each of these steps checks for null first, so a second call finds nothing left
        // to release.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.cancel();
        }

        stopRecording();
        releasePlayer();
        stopTimers();
    }
}
