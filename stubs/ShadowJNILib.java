/*
 * STAND-IN: replaces the router core library (the native libgl2jni behind JNILib) and the routers
 * it talks to. It is a Robolectric shadow of JNILib, named in robolectric.properties, and it keeps
 * the routers of the file named by the system property "routers" (default
 * stubs/routers.properties) in memory: search() finds them, loginDevice() opens a session with one,
 * and the parameter and object requests read and change that router's values.
 */
package stubs;

import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;
import com.telvetor.android.remotecontroller.corelibinterface.JNIEventHandler;
import com.telvetor.android.remotecontroller.corelibinterface.JNILib;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JNILib.class)
public class ShadowJNILib {

	private static final int GLOBAL = 0, REMOTE = 1;
	private static final int ADMIN_PASSWORD = 65, SCHEDULE_COUNT = 88, ALL_SCHEDULES = 89,
			CLIENT_SCHEDULES = 90, SCHEDULES = 91, CLIENTS = 105, ENTRY_ENABLE = 108;

	/** One router of the routers file, with the values a session changes. */
	public static class Router {
		public String name, model, password;
		public final Map<String, String> params = new HashMap<String, String>();
		public final List<EndDeviceProfile> devices = new ArrayList<EndDeviceProfile>();
		public final List<ParentalControlProfile> schedules = new ArrayList<ParentalControlProfile>();
		int nextId = 1;

		/** A parameter as "target.id"; an unset one reads "N/A". */
		public String param(int target, int id) {
			String value = params.get(target + "." + id);
			return value == null ? "N/A" : value;
		}
	}

	private static List<Router> routers;
	private static boolean searched;
	private static Router session;

	/** Forgets every change and the search, and reads the routers file again. */
	public static synchronized void reset() {
		routers = null;
		searched = false;
		session = null;
	}

	public static synchronized List<Router> routers() {
		if (routers == null) routers = load(System.getProperty("routers", "stubs/routers.properties"));
		return routers;
	}

	private static List<Router> load(String file) {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			p.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("routers file " + file + ": " + e.getMessage(), e);
		}
		List<Router> list = new ArrayList<Router>();
		int count = Integer.parseInt(p.getProperty("router.count", "0").trim());
		for (int i = 0; i < count; i++) {
			String key = "router." + i + ".";
			Router r = new Router();
			r.name = p.getProperty(key + "name", "").trim();
			r.model = p.getProperty(key + "model", r.name).trim();
			r.password = p.getProperty(key + "password", "").trim();
			for (String k : p.stringPropertyNames()) {
				if (k.startsWith(key + "param.")) r.params.put(k.substring((key + "param.").length()), p.getProperty(k).trim());
			}
			int devices = Integer.parseInt(p.getProperty(key + "device.count", "0").trim());
			for (int d = 0; d < devices; d++) {
				String[] f = fields(p.getProperty(key + "device." + d), 7);
				r.devices.add(new EndDeviceProfile(f[0], f[1], f[2], f[3], f[4], f[5], f[6]));
			}
			int schedules = Integer.parseInt(p.getProperty(key + "schedule.count", "0").trim());
			for (int s = 0; s < schedules; s++) {
				String[] f = fields(p.getProperty(key + "schedule." + s), 9);
				r.schedules.add(new ParentalControlProfile(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8]));
				r.nextId = Math.max(r.nextId, Integer.parseInt(f[0]) + 1);
			}
			list.add(r);
		}
		return list;
	}

	private static String[] fields(String line, int n) {
		String[] f = line.split("\\|", -1);
		if (f.length != n) throw new IllegalStateException("expected " + n + " fields: " + line);
		for (int i = 0; i < n; i++) f[i] = f[i].trim();
		return f;
	}

	/** The router a session is open with, or null. */
	public static synchronized Router sessionRouter() {
		return session;
	}

	/** The session's router, or null after reporting -1 (not connected) as the library does. */
	private static Router connected() {
		if (session == null) JNIEventHandler.getJNIEventHandler().eventFromJNI(-1);
		return session;
	}

	@Implementation
	protected void search() {
		synchronized (ShadowJNILib.class) {
			routers();
			searched = true;
		}
	}

	@Implementation
	protected String[] queryDeviceList(String deviceName) {
		synchronized (ShadowJNILib.class) {
			if (!searched) return new String[0];
			String[] names = new String[routers().size()];
			for (int i = 0; i < names.length; i++) names[i] = routers.get(i).name;
			return names;
		}
	}

	@Implementation
	protected String queryModelName() {
		synchronized (ShadowJNILib.class) {
			Router r = connected();
			return r == null ? null : r.model;
		}
	}

	@Implementation
	protected boolean loginDevice(int action, String password) {
		synchronized (ShadowJNILib.class) {
			if (searched && action >= 0 && action < routers().size()
					&& routers.get(action).password.equals(password)) {
				session = routers.get(action);
				return true;
			}
		}
		JNIEventHandler.getJNIEventHandler().eventFromJNI(-120);
		return false;
	}

	@Implementation
	protected void closeSocket() {
		synchronized (ShadowJNILib.class) {
			session = null;
		}
	}

	@Implementation
	protected String parameterGetRequest(int action, int id) {
		synchronized (ShadowJNILib.class) {
			Router r = connected();
			if (r == null) return null;
			if (action == GLOBAL && id == ADMIN_PASSWORD) return r.password;
			if (action == GLOBAL && id == SCHEDULE_COUNT) return String.valueOf(r.schedules.size());
			return r.param(action, id);
		}
	}

	@Implementation
	protected void parameterSetRequest(int action, int id, String temp) {
		synchronized (ShadowJNILib.class) {
			Router r = connected();
			if (r == null) return;
			if (action == GLOBAL && id == ADMIN_PASSWORD) r.password = temp;
			else r.params.put(action + "." + id, temp);
		}
	}

	@Implementation
	protected void parameterSetWithIndexRequest(int action, int id, String temp, int count) {
		synchronized (ShadowJNILib.class) {
			Router r = connected();
			if (r == null) return;
			if (action == GLOBAL && id == ENTRY_ENABLE && count >= 0 && count < r.devices.size()) {
				r.devices.get(count).Blocking = "TRUE".equalsIgnoreCase(temp) ? "Blocking" : "Non-Blocking";
			} else {
				r.params.put(action + "." + id + "." + count, temp);
			}
		}
	}

	@Implementation
	protected ArrayList objectParameterGetRequest(int action, int id, int count) {
		synchronized (ShadowJNILib.class) {
			Router r = connected();
			if (r == null) return null;
			ArrayList result = new ArrayList();
			if (action == REMOTE && id == CLIENTS) {
				for (EndDeviceProfile d : r.devices) result.add(copy(d));
			} else if (action == GLOBAL && id == ALL_SCHEDULES) {
				for (ParentalControlProfile s : r.schedules) result.add(copy(s));
			} else if (action == GLOBAL && id == CLIENT_SCHEDULES) {
				if (count < 1 || count > r.devices.size()) return result;
				String mac = r.devices.get(count - 1).MAC;
				for (ParentalControlProfile s : r.schedules) {
					for (String m : String.valueOf(s.EndDeviceMAC).split(",")) {
						if (m.trim().equalsIgnoreCase(mac)) {
							result.add(copy(s));
							break;
						}
					}
				}
			}
			return result;
		}
	}

	@Implementation
	protected void objectAddRequest(int action, int id, ArrayList parameters) {
		synchronized (ShadowJNILib.class) {
			Router r = connected();
			if (r == null || action != GLOBAL || id != SCHEDULES) return;
			for (Object o : parameters) {
				ParentalControlProfile s = copy((ParentalControlProfile) o);
				s.ID = String.valueOf(r.nextId++);
				r.schedules.add(s);
			}
		}
	}

	@Implementation
	protected void objectDeleteRequest(int action, int id, ArrayList parameters) {
		synchronized (ShadowJNILib.class) {
			Router r = connected();
			if (r == null || action != GLOBAL || id != SCHEDULES) return;
			for (Object o : parameters) {
				ParentalControlProfile s = find(r, ((ParentalControlProfile) o).ID);
				if (s != null) r.schedules.remove(s);
			}
		}
	}

	@Implementation
	protected void objectParameterSetRequest(int action, int id, ArrayList parameters) {
		synchronized (ShadowJNILib.class) {
			Router r = connected();
			if (r == null || action != GLOBAL || id != SCHEDULES) return;
			for (Object o : parameters) {
				ParentalControlProfile given = (ParentalControlProfile) o;
				ParentalControlProfile s = find(r, given.ID);
				if (s != null) r.schedules.set(r.schedules.indexOf(s), copy(given));
			}
		}
	}

	@Implementation
	protected void sendBuffer() {
		// Every set above takes effect at once, so nothing is left to send.
	}

	private static ParentalControlProfile find(Router r, String id) {
		for (ParentalControlProfile s : r.schedules) {
			if (s.ID != null && s.ID.equals(id)) return s;
		}
		return null;
	}

	private static EndDeviceProfile copy(EndDeviceProfile d) {
		return new EndDeviceProfile(d.MAC, d.Name, d.Active, d.HostType, d.Blocking, d.IPAddress, d.ControlMask);
	}

	private static ParentalControlProfile copy(ParentalControlProfile s) {
		return new ParentalControlProfile(s.ID, s.EndDeviceMAC, s.Enable, s.ProfileName, s.SchedulingDays,
				s.SchedulingTimeStartHour, s.SchedulingTimeStartMin, s.SchedulingTimeStopHour, s.SchedulingTimeStopMin);
	}
}
