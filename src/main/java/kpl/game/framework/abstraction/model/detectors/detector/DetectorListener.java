package kpl.game.framework.abstraction.model.detectors.detector;

/**
 * Told of the events of the detectors it listens to.
 * 
 */
public interface DetectorListener
{

	public void eventDetected(Detector detector, int event);
}
