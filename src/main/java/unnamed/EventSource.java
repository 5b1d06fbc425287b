package unnamed;

import java.io.Serializable;
import java.util.EventListener;

import org.apache.commons.net.util.ListenerList;

public class EventSource implements Serializable {
	private final ListenerList listeners = new ListenerList();
	private final Object source;

	public EventSource(Object source) {
		this.source = source;
	}
	
	public int getListenerCount() {
		
		return listeners.getListenerCount();
	}
	
	public void fireCode(int code, final String data) {
		final DataEvent event = new DataEvent(source, code, data);
		for (final EventListener listener : listeners) {
			((DataEventListener) listener).onCodeEvent(event);
		}
	}
	
	public void fireNamed(final String name, final String data){
		final DataEvent daraEvent = new DataEvent(source, name, data);
		for (final EventListener listener : listeners) {
			((DataEventListener) listener).onNamedEvent(daraEvent); 
		}
	}
}
