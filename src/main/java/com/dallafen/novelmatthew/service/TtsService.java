/*
 * Keeps the app alive as a foreground media-playback service while text is read aloud, by looping
 * a bundled audio resource. onCreate posts a low-importance notification and prepares the looping
 * player. Each onStartCommand requests audio focus and starts playback. The focus listener resumes
 * playback on focus gain, and onDestroy releases focus and the player.
 */
package com.dallafen.novelmatthew.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.dialog.ResourceUtils;

/**
 * 语音朗读保活音乐服务
 */
public class TtsService extends Service {

    private AudioManager audioManager;
    /**
     * On AUDIOFOCUS_GAIN it resumes the loop. On AUDIOFOCUS_LOSS it only gives focus up and leaves
     * the player in its current state. Other focus changes are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    try {
                        startPlayback();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    audioManager.abandonAudioFocus(focusListener);
                    break;
            }
        }
    };
    private MediaPlayer player;

    private Notification buildNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel("notification_channel_id_tts", "语音听书通知",
                NotificationManager.IMPORTANCE_LOW);
        channel.setDescription("用于后台语音听书");
        // A zero-length pattern with vibration disabled, plus IMPORTANCE_LOW, keeps the channel
        // from vibrating or interrupting.
        channel.setVibrationPattern(new long[]{0});
        channel.enableVibration(false);
        if (null != notificationManager) {
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notification_channel_id_tts");
        // The same "notification_channel_id_tts" id must match the channel created above, or the
        // notification has no channel to post to.
        builder.setVibrate(new long[]{0});
        builder.setSmallIcon(R.mipmap.art_logo);
        builder.setContentTitle(ResourceUtils.getString(R.string.app_name));
        builder.setContentText("正在语音朗读...");
        builder.setWhen(System.currentTimeMillis());
        notification = builder.build();
        return notification;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        int did = 512;
        int version = Build.VERSION.SDK_INT;
        Notification buildNotifications = buildNotification();
        // From API 34 the foreground type is passed explicitly as media playback. Older versions
        // use the two-argument form.
        if (version >= 34) {
            startForeground(did, buildNotifications, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(did, buildNotifications);
        }
        AppUtils.onTtsServiceCreated();
        try {
            // create returns null when preparation fails, so player can stay null here. Looping
            // keeps the sound going without end.
            player = MediaPlayer.create(getApplicationContext(), R.raw.music);
            if (player != null) {
                player.setLooping(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // audioManager is set only in onStartCommand, so it is null if the service was destroyed
        // before any start command arrived.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
        stopPlayback();
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Focus is requested again on every start command, not just the first.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        try {
            // This retries creation when onCreate failed to build a player.
            if (player == null) {
                player = MediaPlayer.create(getApplicationContext(), R.raw.music);
                if (player != null) {
                    player.setLooping(true);
                }
            }
            startPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the system kills the service, it restarts it and redelivers the last intent.
        return START_REDELIVER_INTENT;
    }

    private void startPlayback() {
        // The isPlaying check makes repeated start commands and focus gains harmless, with no
        // restart or double start.
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    private void stopPlayback() {
        if (player != null) {
            // The player is released and then nulled, so later null checks skip a released
            // instance.
            player.stop();
            player.release();
            player = null;
        }
    }
}
