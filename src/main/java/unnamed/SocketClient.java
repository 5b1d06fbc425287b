package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;

public abstract class SocketClient {
	
	private EventSource eventSource = new EventSource(this);
	protected int connectTimeout = 0;
	private int receiveBufferSize = -1; 
	private int sendBufferSize = -1; 
	private Charset charset = Charset.defaultCharset();
	protected Socket socket = null;
	protected InputStream input = null;
	protected OutputStream output = null; 
	protected int soTimeout = 0;
	protected int port = 0;
	protected SocketFactory socketFactory = defaultSocketFactory;
	protected ServerSocketFactory serverSocketFactory = defaultServerSocketFactory;
	private static final SocketFactory defaultSocketFactory = SocketFactory.getDefault();
	private static final ServerSocketFactory defaultServerSocketFactory = ServerSocketFactory.getDefault();
	
	
	protected void setupStreams() throws IOException{
		this.socket.setSoTimeout(this.soTimeout);
		this.input = this.socket.getInputStream();
		this.output = this.socket.getOutputStream();
	}
	
	
	
	public void setPort(int port) {
		this.port = port;
	}
	

	protected void notifyCode(int code, String messageString){
		
		if (getEventSource().getListenerCount() > 0) {
			getEventSource().fireCode(code, messageString);
		}
	}

	public void connect(String host, int port) throws IOException  {
		  connect(InetAddress.getByName(host), port);
		
	}
	
	protected void notifyNamed(final String model, final String name) {
		if (getEventSource().getListenerCount() > 0) {
			getEventSource().fireNamed(model, name);
		}
	}
	
	public void connect(InetAddress host, int port)  throws IOException  {
		this.socket = this.socketFactory.createSocket();
		if (this.receiveBufferSize != -1) {
			this.socket.setReceiveBufferSize(this.receiveBufferSize);
		}
		if (this.sendBufferSize != -1) {
			this.socket.setSendBufferSize(this.sendBufferSize);
		}
		this.socket.connect(new InetSocketAddress(host, port), this.connectTimeout);
		this.setupStreams();
	}
	
	public boolean isSameHost(Socket socket)
	{
	    return socket.getInetAddress().equals(getRemoteAddress());
	}
	
	
	public void setSoTimeout(int timeout) throws SocketException {
		this.socket.setSoTimeout(timeout);
	}
	
	
	
	
	public boolean isConnected() {
		return this.socket == null ? false : this.socket.isConnected();
	}
	
	
	public int getSoTimeout() throws SocketException {
		return this.socket.getSoTimeout();
	}
	


	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}
	
	public InetAddress getLocalAddress() {
		return this.socket.getLocalAddress();
	}
	
	public InetAddress getRemoteAddress() {
		return this.socket.getInetAddress();
	}
	
	protected EventSource getEventSource() {
		return this.eventSource;
	}
}
