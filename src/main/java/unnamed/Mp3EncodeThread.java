/*
 * Runs one recording session on its own thread. It opens the recorder's output file, starts the
 * encoder and the microphone, then loops: it reads PCM, reports volume, attenuates, encodes and
 * appends MP3 frames until the recorder's recording flag clears or an error breaks out. The
 * MP3Recorder is shared state: the thread reads its sample rate, path, pause and recording flags,
 * and reports every step through its Handler. After the loop ends, errors included, the encoder
 * and microphone are released and MSG_REC_STOPPED follows.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.selledex.utils.MP3Recorder;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录音并编码成 MP3 的线程：从麦克风读 16 bit 单声道 PCM，经 libmp3lame 编码后写入录音器的文件。
 * 状态通过录音器的 Handler 发出：1 开始，2 结束，3 暂停，4 恢复，-8 音量(obj 为 0~100 的 Integer)，-1 ~ -7 出错。
 */
public class Mp3EncodeThread extends Thread {

    public static final int MSG_REC_STARTED = 1;
    public static final int MSG_REC_STOPPED = 2;
    public static final int MSG_REC_PAUSED = 3;
    public static final int MSG_REC_RESTORED = 4;
    public static final int MSG_ERROR_GET_MIN_BUFFERSIZE = -1;
    public static final int MSG_ERROR_CREATE_FILE = -2;
    public static final int MSG_ERROR_REC_START = -3;
    public static final int MSG_ERROR_AUDIO_RECORD = -4;
    public static final int MSG_ERROR_AUDIO_ENCODE = -5;
    public static final int MSG_ERROR_WRITE_FILE = -6;
    public static final int MSG_ERROR_CLOSE_FILE = -7;
    public static final int MSG_VOLUME = -8;

    private final MP3Recorder recorder;

    public Mp3EncodeThread(MP3Recorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        int sampleRate = recorder.getSampleRate();
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A negative size means the device rejects this rate and format; nothing has been opened
        // yet, so there is nothing to release.
        if (minBufferSize < 0) {
            send(MSG_ERROR_GET_MIN_BUFFERSIZE, null);
            return;
        }
        // read below counts shorts while minBufferSize is in bytes, so each read asks for
        // minBufferSize samples, which is 2 * minBufferSize bytes, the whole internal buffer given
        // here.
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2);

        // 5 秒的 PCM 缓冲；MP3 缓冲按 lame 的建议大小 1.25 * 样本数 + 7200
        short[] buffer = new short[sampleRate * 5];
        // Example at 8000 Hz: buffer holds 40000 samples and mp3buffer holds 7200 + 40000 * 2 *
        // 1.25 = 107200 bytes.
        byte[] mp3buffer = new byte[(int) (7200 + buffer.length * 2 * 1.25)];

        FileOutputStream output;
        try {
            output = new FileOutputStream(recorder.getFilePath());
        } catch (FileNotFoundException e) {
            audioRecord.release();
            send(MSG_ERROR_CREATE_FILE, null);
            return;
        }

        // From here on every exit calls MP3Recorder.close(), in the start-failure branch and in
        // the finally block alike.
        MP3Recorder.initEncoder(sampleRate, 1, sampleRate, 32);
        // Set before the loop so that its condition holds; the failure branch below clears it
        // again.
        recorder.setRecording(true);
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            recorder.setRecording(false);
            audioRecord.release();
            closeQuietly(output);
            MP3Recorder.close();
            send(MSG_ERROR_REC_START, null);
            return;
        }

        try {
            send(MSG_REC_STARTED, null);
            boolean paused = false;
            while (recorder.isRecording()) {
                // Checked once per pass, so a pause or resume is announced at most one read late,
                // and only when the state changes.
                if (recorder.isPaused() != paused) {
                    paused = recorder.isPaused();
                    send(paused ? MSG_REC_PAUSED : MSG_REC_RESTORED, null);
                }
                int readSize = audioRecord.read(buffer, 0, minBufferSize);
                if (readSize < 0) {
                    send(MSG_ERROR_AUDIO_RECORD, null);
                    break;
                }
                if (readSize == 0 || recorder.isPaused()) {
                    // 暂停时读到的声音直接丢弃
                    continue;
                }
                // Volume is taken before attenuateSamples, so it reflects the raw microphone
                // level.
                send(MSG_VOLUME, volumeLevel(buffer, readSize));
                recorder.attenuateSamples(buffer, 0, readSize);
                int encResult = MP3Recorder.encode(buffer, buffer, readSize, mp3buffer);
                if (encResult < 0) {
                    send(MSG_ERROR_AUDIO_ENCODE, null);
                    break;
                }
                // A zero result means no MP3 bytes came out this pass, so nothing is written.
                if (encResult > 0) {
                    try {
                        output.write(mp3buffer, 0, encResult);
                    } catch (IOException e) {
                        send(MSG_ERROR_WRITE_FILE, null);
                        break;
                    }
                }
            }

            // Runs after the error breaks as well, so the frames already encoded plus the flushed
            // tail reach the file.
            int flushResult = MP3Recorder.flush(mp3buffer);
            if (flushResult > 0) {
                try {
                    output.write(mp3buffer, 0, flushResult);
                } catch (IOException e) {
                    send(MSG_ERROR_WRITE_FILE, null);
                }
            }
            try {
                output.close();
            } catch (IOException e) {
                send(MSG_ERROR_CLOSE_FILE, null);
            }
        } finally {
            audioRecord.stop();
            audioRecord.release();
            MP3Recorder.close();
            recorder.setRecording(false);
        }
        // Sent after every loop exit that does not throw, so an error message from the loop is
        // always followed by this one.
        send(MSG_REC_STOPPED, null);
    }

    /**
     * 峰值振幅占 16 bit 满幅的百分比
     */
    private static Integer volumeLevel(short[] samples, int length) {
        int max = 0;
        for (int i = 0; i < length; i++) {
            max = Math.max(max, Math.abs(samples[i]));
        }
        // Example: a peak of 16384 gives 50; -32768 becomes 32768 after widening to int and gives
        // 100.
        return max * 100 / 32768;
    }

    private void send(int what, Object obj) {
        Handler handler = recorder.getHandler();
        // Without a handler the message is dropped.
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

    private static void closeQuietly(FileOutputStream output) {
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
