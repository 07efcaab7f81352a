/*
 * Background watcher started by ExitAppReceiver. It ends the process once the application is no
 * longer in the foreground.
 */
package com.valtenex.rmd.util;

import android.os.Process;

import app.core.Logger;

class ExitWatchdogThread extends Thread {
	final ExitAppReceiver receiver;
	private int counter = 0;
	
	ExitWatchdogThread(ExitAppReceiver receiver) {
		this.receiver = receiver;
	}
	
	@Override
	public void run() {
		// Checks at most four times, 500 ms apart, about two seconds in all. If the app is still
		// in the foreground after the fourth check, the thread ends and the process keeps running.
		while (counter < 4) {
			counter++;
			if (this.receiver.application.isForeground()) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				Logger.logVerbose("all task is finished, now veloapplication exit!");
				Process.killProcess(Process.myPid());
				break;
			}
		}
	}
}
