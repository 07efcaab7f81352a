/*
 * Checks whether the app is in the foreground up to four times, 500 ms apart, and kills its own
 * process as soon as the app is not in front; if the app stays in front, the thread just ends.
 */
package app.core;

import android.os.Process;

class ExitThread extends Thread {

	private int attempts = 0;
	final ExitReceiver receiver;

	ExitThread(ExitReceiver rcv) {
		receiver = rcv;
	}

	@Override
	public void run() {
		while (attempts < 4) {
			++attempts;

			if (receiver.app.isAppForeground()) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				Logger.logVerbose("all task is finished, now dtapplication exit!");
				Process.killProcess(Process.myPid());
				break;
			}
		}
	}
}
