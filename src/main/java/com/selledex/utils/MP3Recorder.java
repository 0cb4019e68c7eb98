package com.selledex.utils;

import android.os.Handler;

import unnamed.Mp3EncodeThread;

/**
 * 功能：录制音频、暂停录制、libmp3lame.so 编码, MP3 录音
 */

public class MP3Recorder {
	static {
		// Loaded when the class is first used; every native method below depends on this library.
		System.loadLibrary("mp3lame");
	}

	public static native void close();// 结束录音

	/**
	 * @param buffer_l 左声道
	 * @param buffer_r 右声道
	 * @param mp3buf   编码缓冲区数据
	 */
	public static native int encode(short[] buffer_l, short[] buffer_r,
									int samples, byte[] mp3buf); // 编码 buffer_l 16 bit 左声道 buffer_r
	// 16 bit 右声道 mp3buf 编码之后的 输出流

	public static native int flush(byte[] mp3buf);// 清空缓冲区

	/**
	 * @param in_sampleRate   输入采样率
	 * @param in_channel      输入通道
	 * @param out_sampleRate  输出采样率
	 * @param out_bitrate     输出比特率
	 */
	public static native void init(int in_sampleRate, int in_channel,
								   int out_sampleRate, int out_bitrate, int mode); // 参数初始話

	/**
	 * 功能：外部初始化 MP3 编码器
	 */
	public static void initEncoder(int inSampleRate, int inChannel, int outSampleRate,
								   int outBitrate) {
		// Always passes 4 as the mode argument.
		init(inSampleRate, inChannel, outSampleRate, outBitrate, 4);
	}


	private String  outputPath;
	private Handler handler;            // 回调 Handler
	private boolean recording = false;  // 录音中
	private boolean paused    = false;  // 暂停中
	private int     sampleRate;        // 采样率

	public MP3Recorder(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public void setFilePath(String path) {
		this.outputPath = path;
	}

	/**
	 * 功能：开始录制
	 */
	public void start() {
		// Returns without a new thread only while recording is true; Mp3EncodeThread sets it while it runs.
		if (recording) {
			return; // 防止重复开启
		}
		new Mp3EncodeThread(this).start(); // 开启一个线程
	}

	public void attenuateSamples(short[] samples, int offset, int len) {
		int j = 0;
		// Scales in place over samples[offset] to samples[offset + len - 1]. An arithmetic shift
		// by 2 divides by 4 rounding down, so 1000 becomes 250 and -3 becomes -1.
		for (; j < len; j++) {
			short sample = samples[j + offset];
			samples[j + offset] = (short) (sample >> 2);
		}
	}

	public void stop() {
		// Only clears the flag; close() is not called here.
		recording = false;
	}

	/**
	 * 暂停录音
	 */
	public void pause() {
		paused = true;
	}

	/**
	 * 恢复录音
	 */
	public void restore() {
		paused = false;
	}


	public void setHandle(Handler handler) {
		this.handler = handler;
	}

	public String getFilePath() {
		return outputPath;
	}

	public Handler getHandler() {
		return handler;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public boolean isRecording() {
		return recording;
	}

	public void setRecording(boolean recording) {
		this.recording = recording;
	}

	public boolean isPaused() {
		return paused;
	}
}
