/*
 * Reports a started level; fired after its letters are placed.
 */
package data;

public final class BoardEventNewLevel extends BoardEvent
{
	private final int	ivLevel;

public BoardEventNewLevel(int theLevel)
{
	ivLevel = theLevel;
}
public int getLevel()
{
	return ivLevel;
}
}
