package com.evtavio.sdk;

import android.media.AudioTrack;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * Test shadow of AudioTrack whose play head moves with the fake clock at the track's sample rate
 * and whose buffer fills, so that ExoPlayer plays a clip in fake time as on a device; playUntil
 * runs that time in small steps, with short real pauses for the player's and network threads.
 */
@Implements(AudioTrack.class)
public class PacedAudioTrack extends ShadowAudioTrack {
    @RealObject AudioTrack track;
    private long framesWritten, framesPlayed, since = -1;

    private long played() {
        long now = SystemClock.uptimeMillis();
        if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && since >= 0) {
            framesPlayed = Math.min(framesWritten, framesPlayed + (now - since) * track.getSampleRate() / 1000);
        }
        since = now;
        return framesPlayed;
    }

    @Implementation
    protected int getPlaybackHeadPosition() {
        return (int) played();
    }

    @Implementation
    protected void flush() {
        super.flush();
        framesWritten = 0;
        framesPlayed = 0;
    }

    @Implementation
    protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
        int frameSize = track.getChannelCount() * 2;
        long free = (track.getBufferSizeInFrames() - (framesWritten - played())) * frameSize;
        int n = (int) Math.max(0, Math.min(size, free));
        if (n == 0) {
            return 0;
        }
        int written = super.native_write_native_bytes(data, position, n, format, blocking);
        framesWritten += written / frameSize;
        return written;
    }

    public static void playUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); LockSupport.parkNanos(2_000_000)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }
}
