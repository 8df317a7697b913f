package data;

/**
 * Represents an event that occurs while a game is run: START (a level has started), UPDATE (the score changed),
 * TIMEOVER (time is up), COMPLETEDPARTIAL and COMPLETEDSUCCESS (the quiz was solved), NEWLEVEL (a new quiz begins).
 * 
 * @see #START
 * @see #UPDATE
 * @see #TIMEOVER
 * @see #COMPLETEDPARTIAL
 * @see #COMPLETEDSUCCESS
 * @see #NEWLEVEL
 */
public final class GameEvent {
	/**
	 * START is never fired by Game; a new round sends NEWLEVEL.
	 */
	public final static int START = 1; // Démarrage d'un niveau
	public final static int UPDATE = 2; // Mise à jour des scores
	public final static int TIMEOVER = 3; // Le temps est écoulé
	/**
	 * Sent when validating with the board not full; COMPLETEDSUCCESS means full and includes the
	 * 100-point bonus.
	 */
	public final static int COMPLETEDPARTIAL = 4; // Partie résolue mais sans remplir le plateau
	public final static int COMPLETEDSUCCESS = 5; // Partie résolue et plateau rempli
	public final static int NEWLEVEL = 6; // Nouveau questionnaire
	private final int ivType;
	private final Score ivScore;
	/**
	 * Constructs a new GameEvent of type <var>type</var>.
	 * 
	 * @param type An int representing the type of this event.
	 * @param score The score at the time of the event.
	 */
	public GameEvent(int type, Score score) {
		ivType = type;
		ivScore = score;
	}
	/**
	 * Returns the score.
	 */
	public final Score getScore() {
		return ivScore;
	}
	/**
	 * Returns type of this event.
	 * 
	 * @return An int representing the type of this event.
	 */
	public final int getType() {
		return ivType;
	}

}
