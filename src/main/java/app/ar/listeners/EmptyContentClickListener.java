package app.ar.listeners;

import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixTouchEventInterface;

/**
 * Accepts taps on content and ignores them; holds no state.
 */
public final class EmptyContentClickListener implements DalteNixTouchEventInterface.OnContentClickListener {
	@Override
	public final void onClick(DalteNixContent contentItemAR) { /* nothing to do */ }
}
