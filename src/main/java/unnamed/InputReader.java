/*
 * Runs on its own thread, reading the client's socket stream into a 64 KiB buffer until stopped or
 * until the stream ends. Each read resets the watchdog, skips leading telnet option triplets,
 * strips carriage returns and passes the text to the listener. A read error reports onError(0),
 * stops the watchdog and ends the loop.
 */
package unnamed;

import org.apache.commons.net.telnet.TelnetCommand;

class InputReader implements Runnable {
		final TelnetClient telnet;
		String received;
		byte[] buffer ;
		private volatile boolean running;
		
		InputReader(TelnetClient telnet){
			this.telnet = telnet;
			buffer = new byte[65535];
			received = "";
			running = true;
		}
		
		public void stop(){
			telnet.log.info("asyncrun.close");
			running = false;
		}

		@Override
		public void run() {
			
			while(running){
				try {
					int len = telnet.input.read(buffer, 0, buffer.length);
					if (len == -1) {
                    	stop();
                    	telnet.disconnect();
                    	continue;
					}

					telnet.resetWatchdog();

					//IAC code: option negotiation (IAC, command, option) ahead of the text is skipped
					int start = 0;
					// Each IAC sequence is taken as exactly three bytes; for example, a 9-byte
					// read holding one three-byte IAC sequence and then "login:" leaves start at 3
					// and delivers "login:".
					while (start + 2 < len && buffer[start] == (byte) TelnetCommand.IAC)
						start += 3;
					if ( (len == start) || (buffer[start] == (byte) TelnetCommand.IAC) ){
						telnet.log.info("Ignore IAC code, ");
					}else {
					  	received = new String(buffer,start,len - start);
                        received = received.replace("\r","");
                        if(telnet.listener != null){
                        	telnet.listener.onReceive(received);
                        }
					}
					
				} catch (Exception e) {
					if (telnet.listener != null)
						telnet.listener.onError(0);

					telnet.stopWatchdog();
					stop();
					e.printStackTrace();
				}
			}
		}
		
	}
