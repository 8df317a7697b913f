/*
 * Reports the current selection. The one-argument form leaves both locations null, and the boards
 * send a null letter to mean nothing is selected.
 */
package data;

public final class BoardEventSelectLetter extends BoardEvent
{
	private final Letter	ivLetter;
	private final Location	ivFromLocation;
	private final Location	ivToLocation;

public BoardEventSelectLetter(Letter theLetter)
{
	this(theLetter, null, null);
}
public BoardEventSelectLetter(Letter theLetter, Location theFromLocation, Location theToLocation)
{
	ivLetter = theLetter;
	ivFromLocation = theFromLocation;
	ivToLocation = theToLocation;
}
public Letter getLetter()
{
	return ivLetter;
}
public Location getFromLocation()
{
	return ivFromLocation;
}
public Location getToLocation()
{
	return ivToLocation;
}
}
