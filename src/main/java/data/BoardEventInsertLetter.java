/*
 * Reports a letter placed at a location; the boards fire it just before storing each reference
 * letter.
 */
package data;

public final class BoardEventInsertLetter extends BoardEvent
{
	private final Letter	ivLetter;
	private final Location	ivToLocation;

public BoardEventInsertLetter(Letter theLetter, Location theToLocation)
{
	ivLetter = theLetter;
	ivToLocation = theToLocation;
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
