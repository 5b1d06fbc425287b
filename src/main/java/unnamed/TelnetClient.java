/*
 * Plain-socket telnet client. connect opens the socket, starts an InputReader thread that feeds
 * the listener, waits three seconds, starts a Watchdog and sends the username, the password and
 * "ls". sendCommand writes newline-terminated ASCII lines and reconnects when the client is not
 * connected or when a write fails. The reader, the watchdog and disconnect share the connection
 * state, and disconnect stops both helpers before closing the streams and the socket.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class  TelnetClient {  
	/**
	 * Package-visible so InputReader can read from it directly.
	 */
	InputStream input;
	private OutputStream output;
	private String host;
	private int port;
	private String username;
	private String password;
	InetAddress address;
	private Socket socket;
	private InputReader reader;
	TelnetListener listener;
	private boolean connected = false;
	Logger log = Logger.create("com.telvetor.common.util.net.Telent");
	private final int timeout = 360000;
	/**
	 * Each startWatchdog replaces this with a new instance, so stopWatchdog only reaches the most
	 * recent one.
	 */
	private Watchdog watchdog = new Watchdog(this);

	public TelnetClient( String host, int port){
		if (!Validator.isValidIp(host) && !Validator.isValidPort(port)) {
			throw new NullPointerException();
		} 
		this.host = host;
		this.port = port;
	}
	
	private void sendLoginSequence() {
		sendCommand(username);
		sendCommand(password);

		sendCommand("ls");
	}

	final void resetWatchdog() {
		log.debug("reset watchdog");
		watchdog.reset();
	}

	private void startWatchdog() {
		log.debug("start watchdog");
		// Stopping first keeps a second connect from leaving an older timer thread running.
		stopWatchdog();
		watchdog = new Watchdog(this);
		new Thread(watchdog).start();
	}

	final void stopWatchdog() {
		log.debug("stop watchdog");
		if (watchdog != null)
			watchdog.stop();
	}
	
	public void disconnect() {
		try {
			connected = false;
			stopWatchdog();
			if (reader != null)
				reader.stop();

			if (input != null)
				input.close();

			if (output != null)
				output.close();

			if (socket != null)
				socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	public void setListener(TelnetListener listener){
		this.listener = listener;
	}
  
	  
	public boolean sendCommand(String command){
		boolean result = false;
		if(connected){
			String line = command + "\n"; 
			// the password is masked so it never reaches the log
			log.debug("command="+(password != null && password.equals(command) ? "******" : command));
			try{
				byte[] buffer = line.getBytes("ASCII");
				output.write(buffer,0,buffer.length);
				output.flush();
				
			}catch (Exception e) {
				e.printStackTrace();    //command failed first time, login again & execute command
				log.info("command failed first time, login again & execute command");
				// After a reconnect the line is written once more; a failed reconnect clears
				// connected and returns false.
				try{
					boolean isConnected = connect(username, password);
					if (!isConnected){
						connected = false;
						return result;
					}else{
						byte[] buffer = line.getBytes("ASCII");
						output.write(buffer,0,buffer.length);
					}
				}catch (Exception ex) {
					connected = false;
					ex.printStackTrace();
					return result;
				}
			}
			result = true;
		}else{
			//do connect
			log.info("do connect in sendcommand");
			// Reuses the credentials saved by the last connect call, then retries this same
			// command once the socket is up.
			boolean isConnected = connect(username, password);
			if (isConnected) {
				result =  sendCommand(command);
			}
		}
		return result;
	}
    
	  
	public boolean connect(String username, String password){
		boolean isConnected = true;
		try{  
			this.username = username;
			this.password = password;
			log.info("myip="+host);
			log.info("myport="+port);
			address=InetAddress.getByName(host);  
			socket = new Socket(address,port);//telnet IP & port number
			input =socket.getInputStream();  
			output=socket.getOutputStream();

			reader = new InputReader(this);
			new Thread(reader).start();
			// This must be true before the next sendCommand, or that call would recurse into
			// connect again.
			connected = true;

			// sendCommand appends another newline, so two line feeds are written.
			sendCommand("\n");
			try{
				// Credentials go out only after this three-second pause; an exception here is
				// printed, and connect still returns true.
				Thread.sleep(3000);
				startWatchdog();
				sendLoginSequence();
			}catch (Exception e) {
				e.printStackTrace();
			}

		}  
		catch(ConnectException e){
			e.printStackTrace();
			isConnected = false;
		}catch(UnknownHostException e){
			e.printStackTrace();
			isConnected = false;
		}catch (IOException e) {
			e.printStackTrace();
			isConnected = false;
		}
		return isConnected;
	}

	
	
}
