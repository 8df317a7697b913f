/*
 * Callback through which board changes reach observers, one event per call.
 */
package data;

public interface BoardListener
{
public void boardChanged(BoardEvent theEvent);
}
