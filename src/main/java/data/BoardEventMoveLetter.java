/*
 * Reports one letter moving between two locations; the boards fire it after the source slot is
 * emptied and before the target slot is filled.
 */
package data;

public final class BoardEventMoveLetter extends BoardEvent
{
	private final Letter	ivLetter;
	private final Location	ivFromLocation;
	private final Location	ivToLocation;

public BoardEventMoveLetter(Letter theLetter, Location theFromLocation, Location theToLocation)
{
	ivLetter = theLetter;
	ivFromLocation = theFromLocation;
	ivToLocation = theToLocation;
}
public Location getFromLocation()
{
	return ivFromLocation;
}
public Letter getLetter()
{
	return ivLetter;
}
public Location getToLocation()
{
	return ivToLocation;
}
}
