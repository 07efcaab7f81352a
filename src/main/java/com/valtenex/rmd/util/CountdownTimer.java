package com.valtenex.rmd.util;

import android.os.Handler;

/**
 * Counts down a fixed time after start, then sends message 2 to the handler. stop, cancel and
 * close end the count without a message.
 */
public class CountdownTimer {
	private static final long DURATION = 1000;
	private final Handler handler;

	public CountdownTimer(Handler handler) {
		this.handler = handler;
	}

	public void start() {
		handler.sendEmptyMessageDelayed(2, DURATION);
	}

	public void stop() {
		handler.removeMessages(2);
	}

	public void cancel() {
		stop();
	}

	public void close() {
		stop();
	}
}
