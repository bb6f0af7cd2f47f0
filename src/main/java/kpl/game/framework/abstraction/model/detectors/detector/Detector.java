package kpl.game.framework.abstraction.model.detectors.detector;

import java.util.Vector;

/**
 * Detects events and tells its listeners.
 * 
 */
public abstract class Detector
{

	protected Vector	listeners	= new Vector();

	public void addDetectorListener(DetectorListener listener)
	{
		listeners.addElement(listener);
	}

	/**
	 * Tells every listener of the event.
	 */
	protected void notifyListeners(int event)
	{
		for (int i = 0; i < listeners.size(); i++)
		{
			((DetectorListener) listeners.elementAt(i)).eventDetected(this, event);
		}
	}
}
