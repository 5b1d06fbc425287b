package unnamed;

import java.util.EventListener;

public interface DataEventListener extends EventListener {
	public void onNamedEvent(final DataEvent event);

	public void onCodeEvent(final DataEvent event);
}
