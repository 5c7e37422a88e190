/*
 * Accepts content clicks and does nothing with them; the listener takes no arguments and holds no
 * state.
 */
package app.ar.listeners;

import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixTouchEventInterface;

public final class IdleContentClickListener implements DalteNixTouchEventInterface.OnContentClickListener {
	public IdleContentClickListener() {
	}

	@Override
	public final void onClick(DalteNixContent c) { /* nothing to do */ }
}
