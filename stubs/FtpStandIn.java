/*
 * STAND-IN: replaces the maker's FTP server that FirmwareCheckTask asks for the firmware notice
 * (host R.string.telvetor_ftp_server, port 21). An Apache FtpServer on this machine, port 21, that
 * lets in the user and password R.string.telvetor_ftp_server_name_pw and serves a folder, by default
 * stubs/ftp, holding <router name>/firmware/zyfw_info: release-note lines, the link as the last line.
 * The firmware test and the README's start call FtpStandIn.start(user, password, folder).
 */
package stubs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;

public final class FtpStandIn {

	/** The port FirmwareCheckTask connects to. */
	public static final int PORT = 21;

	private FtpStandIn() {}

	/** Starts the server on port 21 serving folder to the one user; stop() the result to end it. */
	public static FtpServer start(String user, String password, File folder) throws FtpException {
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser account = new BaseUser();
		account.setName(user);
		account.setPassword(password);
		account.setHomeDirectory(folder.getAbsolutePath());
		List<Authority> rights = new ArrayList<Authority>();
		rights.add(new ConcurrentLoginPermission(0, 0));
		account.setAuthorities(rights);
		users.save(account);

		ListenerFactory listener = new ListenerFactory();
		listener.setPort(PORT);
		FtpServerFactory factory = new FtpServerFactory();
		factory.addListener("default", listener.createListener());
		factory.setUserManager(users);
		FtpServer server = factory.createServer();
		server.start();
		return server;
	}
}
