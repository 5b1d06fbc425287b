/*
 * STAND-IN: replaces a router's telnet service for the telnet login check screen
 * (com.telvetor.test.MainActivity). A small server on a port of this machine: it asks "login:" and
 * "Password:", checks the answers against its settings, then answers "ls" with the names in the
 * folder it serves; a wrong login gets "Login incorrect" and the connection is closed.
 * Settings: stubs/telnet/telnet.properties (port, user, password, folder). The README's start calls
 * startFromSettings(file) (or main([file])); tests call start(port, user, password, folder).
 */
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Properties;

/**
 * Serves a login prompt and a small shell over plain TCP, one thread per connection. Unlike a real
 * telnet service, it never sends telnet IAC option commands and never interprets them: any
 * negotiation bytes a client sends are decoded as ISO-8859-1 text and end up inside the login
 * name, password or command it reads. Only "ls", "exit" and empty lines are understood; every
 * other command gets a "not found" reply.
 */
public class TelnetStandIn implements Runnable {

	private final ServerSocket server;
	private final String user, password;
	private final File folder;

	private TelnetStandIn(ServerSocket server, String user, String password, File folder) {
		this.server = server;
		this.user = user;
		this.password = password;
		this.folder = folder;
	}

	/** Listens on port (0: any free one) of this machine's loopback address, on a thread of its own. */
	public static TelnetStandIn start(int port, String user, String password, File folder) throws IOException {
		TelnetStandIn standIn = new TelnetStandIn(new ServerSocket(port, 5, InetAddress.getLoopbackAddress()),
				user, password, folder);
		Thread thread = new Thread(standIn, "telnet-stand-in");
		thread.setDaemon(true);
		thread.start();
		return standIn;
	}

	/** Starts it with the settings of file (port, user, password, folder), e.g. stubs/telnet/telnet.properties. */
	public static TelnetStandIn startFromSettings(String file) throws IOException {
		Properties settings = new Properties();
		FileInputStream in = new FileInputStream(file);
		try {
			settings.load(in);
		} finally {
			in.close();
		}
		return start(Integer.parseInt(settings.getProperty("port").trim()), settings.getProperty("user").trim(),
				settings.getProperty("password").trim(), new File(settings.getProperty("folder").trim()));
	}

	/** Runs it with the settings file args[0] (default stubs/telnet/telnet.properties) until stopped. */
	public static void main(String[] args) throws Exception {
		TelnetStandIn standIn = startFromSettings(args.length > 0 ? args[0] : "stubs/telnet/telnet.properties");
		System.out.println("telnet stand-in on localhost:" + standIn.getPort());
		Thread.sleep(Long.MAX_VALUE);
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void stop() throws IOException {
		server.close();
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try {
				final Socket client = server.accept();
				new Thread(new Runnable() {
					public void run() {
						serve(client);
					}
				}, "telnet-session").start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private void serve(Socket client) {
		try {
			client.setSoTimeout(60000);
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "ISO-8859-1"));
			OutputStream out = client.getOutputStream();
			send(out, "login: ");
			String name = readLine(in);
			while ("".equals(name)) {
				send(out, "\nlogin: ");
				name = readLine(in);
			}
			send(out, "Password: ");
			String secret = readLine(in);
			if (name == null || secret == null || !name.equals(user) || !secret.equals(password)) {
				send(out, "\nLogin incorrect\n");
				// closes gently: what the client still sends is read, so it sees the end, not a reset
				client.shutdownOutput();
				while (in.read() != -1) {
				}
				return;
			}
			send(out, "\n# ");
			for (String line = readLine(in); line != null; line = readLine(in)) {
				if (line.equals("ls")) {
					String[] names = folder.list();
					Arrays.sort(names);
					StringBuilder listing = new StringBuilder();
					for (String n : names) {
						listing.append(n).append('\n');
					}
					send(out, listing + "# ");
				} else if (line.equals("exit")) {
					return;
				} else if (line.equals("")) {
					send(out, "# ");
				} else {
					send(out, "sh: " + line + ": not found\n# ");
				}
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	private static String readLine(BufferedReader in) throws IOException {
		String line = in.readLine();
		return line == null ? null : line.replace("\r", "").trim();
	}

	private static void send(OutputStream out, String text) throws IOException {
		out.write(text.getBytes("ISO-8859-1"));
		out.flush();
	}
}
