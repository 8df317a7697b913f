package data;

/**
 * Declares the interface for objects listening to game events.
 * 
 */
public interface GameListener {
	/**
	 * Notifies registered listeners of a game event (the status of the game changes).
	 * 
	 * @param e A GameEvent instance holding a changed game status.
	 * @see GameEvent
	 */
	public void gameChanged(GameEvent e);
	
}
