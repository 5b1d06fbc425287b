package unnamed;

class InputReader implements Runnable {
		final TelnetClient telnet;
		String received;
		byte[] buffer ;
		private boolean running;
		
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

					//IAC code
					if ( (len == 0) || (buffer[0] == (byte)0xff) ){
						telnet.log.info("Ignore IAC code, ");
					}else {
					  	received = new String(buffer,0,len);
                        received = received.replace("\r","");
                        if(telnet.listener != null){
                        	telnet.listener.onReceive(received);
                        }
					}
					
				} catch (Exception e) {
					if (telnet.listener != null)
						telnet.listener.onError(0);

					telnet.stopWatchdog();
					e.printStackTrace();
				}
			}
		}
		
	}
