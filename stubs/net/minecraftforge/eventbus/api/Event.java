// Stand-in of Forge's Event for running the mod without Forge.
package net.minecraftforge.eventbus.api;

public class Event {
	private boolean canceled;

	// An event is cancelable when its class or a superclass is annotated @Cancelable, or when it overrides this.
	public boolean isCancelable() {
		for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
			if (type.isAnnotationPresent(Cancelable.class))
				return true;
		}
		return false;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean cancel) {
		if (!isCancelable())
			throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getCanonicalName());
		canceled = cancel;
	}
}
