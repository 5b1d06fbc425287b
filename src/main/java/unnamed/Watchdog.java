/*
 * Idle timer run on its own thread. Every 2 seconds it subtracts 2000 ms from a 360000 ms budget
 * and disconnects the client once the budget reaches zero, about six minutes after the last reset.
 * InputReader resets it on each read, and stop ends the loop.
 */
package unnamed;

class Watchdog implements Runnable {

	final TelnetClient telnet;
	private volatile boolean running;
	private volatile int remaining;
	private int interval;

	Watchdog(TelnetClient telnet) {
		this.telnet = telnet;
		running = true;
		remaining = 360 * 1000;
		interval = 2 * 1000;
	}

	public void reset() {
		remaining = 360 * 1000;
	}

	public void stop() {
		running = false;
	}

	@Override
	public void run() {
		try {
			running = true;
			while (running) {
				telnet.log.debug("timer_idx=" + remaining);
				if (remaining <= 0) {
					telnet.log.info("watchdog.times up, disconnect");
					telnet.disconnect();
					running = false;
				}
				Thread.sleep(interval);
				remaining = remaining - interval;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
