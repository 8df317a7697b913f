package data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;
import java.util.TreeSet;

import javax.swing.Timer;

/**
 * Gère une partie : plateau de jeu, score et minuterie.
 */
public final class Game {
	/**
	 * One random source shared by both dictionary classes for word picks.
	 */
	protected final static Random RAND = new Random();
	public final static int WORDSTWISTER = 0;
	public final static int FIVEWORDS = 1;
	public final static int ANAGRAMS = 2;
	public final static int CROSSWORDS = 3;
	public final static int HIDDENWORDS = 4;
	public final static int CHAINEDWORDS = 5;
	public final static int ONEMORELETTER = 6;
	public final static int LETTERH = 7;
	public final static int BROKENWORDS = 8;
	public final static int MISSINGLETTERS = 9;
	public final static int THESCALE = 10;
	/**
	 * Timer tick length in milliseconds: each tick takes one time unit, so HARD drains the clock
	 * faster.
	 */
	public final static int EASYDELAY = 2400;
	public final static int HARDDELAY = 1800;
	/**
	 * Penalty points a board charges: PENALTYLIGHT for a rejected word, PENALTYHEAVY for a hint;
	 * boardPenalty also takes PENALTYHEAVY as the HARD multiplier.
	 */
	public final static int PENALTYLIGHT = 1;
	public final static int PENALTYHEAVY = 3;
	public final static int EASY=0;
	public final static int HARD=1;
	public final static int STOPPED = 0;
	public final static int PLAYING = 1;
	public final static int PAUSED = 2;
	private int ivType;
	private int ivDifficulty;
	private int ivStatus;
	private int ivDelay;

	private int ivLevel;
	private Board ivBoard; // Dynamically selected depending on game type.
	private final Board0 ivBoard0;
	private final Board1 ivBoard1;
	private final Board2 ivBoard2;
	private final Board3 ivBoard3;
	private final Board4 ivBoard4;
	private final Board5 ivBoard5;
	private final Board6 ivBoard6;
	private final Board7 ivBoard7;
	private final Board8 ivBoard8;
	private final Board9 ivBoard9;
	private final Board10 ivBoard10;
	private final Score ivScore = new Score();
	/**
	 * Every tick removes one unit of time and can end the game; it runs only while the status is
	 * PLAYING.
	 */
	private final Timer ivTimer = new Timer(1000, new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			updateTimer(-1); // Un coup de horloge
		}
	});
	private GameListener ivListener;
	/**
	 * Built before the boards, which get this game in their constructors.
	 */
	private final Dico ivDico;

	public Game(TreeSet dico) {
		ivDico = new Dico(this, dico);
		ivBoard0 = new Board0(this);
		ivBoard1 = new Board1(this);
		ivBoard2 = new Board2(this);
		ivBoard3 = new Board3(this);
		ivBoard4 = new Board4(this);
		ivBoard5 = new Board5(this);
		ivBoard6 = new Board6(this);
		ivBoard7 = new Board7(this);
		ivBoard8 = new Board8(this);
		ivBoard9 = new Board9(this);
		ivBoard10 = new Board10(this);
	}
	protected void boardFoundWord(String word) {
		// Ajoute des points selon la taille du mot.
		int points = computePointsForWord(word);
		getScore().updateTotal(points);
		gameUpdate();
	}
	protected void boardPenalty(int penalty) {
		// EASY takes 2 units per penalty point and HARD takes PENALTYHEAVY (3); PENALTYLIGHT is
		// not used here.
		if (getDifficulty() == EASY)
			updateTimer(-2 * penalty);
		else
			updateTimer(-PENALTYHEAVY * penalty);
	}
	protected void boardValidated() {
		// A full board earns a 100-point bonus, which is added to the total as well.
		if (getBoard().isFull()) {
			getScore().updateBonus(100); // Bonus!
			gameValidated(GameEvent.COMPLETEDSUCCESS);
		} else
			gameValidated(GameEvent.COMPLETEDPARTIAL);
	}
	/**
	 * Calcule le nombre de points d'un (bon) mot : 2 points, doublés pour chaque lettre au-delà de la deuxième,
	 * puis doublés encore en difficulté HARD.
	 * 
	 * @param word Le mot trouvé
	 * @return Le nombre de points
	 */
	public int computePointsForWord(String word) {
		// Doubling from 2 for each letter past the second: 2 letters give 2, 5 letters give 16, 9
		// letters give 256; HARD doubles it again, to 512 at most for 9 letters.
		int factor = 2;
		for (int size = 3; size <= word.length(); size++)
			factor = 2 * factor;
		if (getDifficulty() == HARD)
			factor = 2 * factor;
		return factor;
	}
	private void fireGameEvent(GameEvent event) {
		if (ivListener != null)
			ivListener.gameChanged(event);
	}
	/**
	 * La partie est terminée parce que le temps est écoulé.
	 * Addition du total de la manche en cours au total de la partie.
	 * Peu importe que le jeu soit en pause auparavant.
	 * 
	 * @param event Le type d'événement qui explique pourquoi la partie se termine.
	 */
	private void gameOver(int event) {
		// Stopping first halts the timer so no tick fires during game over.
		setStatus(STOPPED);
		// Board points for the round are added only here and in gameValidated, on top of points
		// already given per found word.
		getScore().updateTotal(getBoard().getScore());
		fireGameEvent(new GameEvent(event, getScore()));
	}
	/**
	 * Notifie le nouveau status du jeu à l'écouteur d'événements.
	 * 
	 */
	private void gameUpdate() {
		fireGameEvent(new GameEvent(GameEvent.UPDATE, getScore()));
	}
	/**
	 * La manche se termine prématurément : le questionnaire est résolu en partie ou totalement.
	 * Addition du total de la manche en cours et du temps restant au total de la partie.
	 * 
	 * @param event Soit GameEvent.COMPLETEDSUCCESS (toutes les réponses sont trouvées) ou GameEvent.COMPLETEDPARTIAL.
	 */
	private void gameValidated(int event) {
		// Pausing stops the timer; startLevel sets PLAYING again right after.
		setStatus(PAUSED);
		getScore().updateTotal(getBoard().getScore());
		// Time left becomes points, e.g. 37 units left add 37.
		getScore().updateTotal(getScore().getTime());
		fireGameEvent(new GameEvent(event, getScore()));
		// Nouveau questionnaire.
		startLevel();
		fireGameEvent(new GameEvent(GameEvent.NEWLEVEL, getScore()));
	}
	public Board getBoard() {
		return ivBoard;
	}
	public final Board0 getBoard0() {
		return ivBoard0;
	}
	public final Board1 getBoard1() {
		return ivBoard1;
	}
	public final Board2 getBoard2() {
		return ivBoard2;
	}
	public final Board3 getBoard3() {
		return ivBoard3;
	}
	public final Board4 getBoard4() {
		return ivBoard4;
	}
	public final Board5 getBoard5() {
		return ivBoard5;
	}
	public final Board6 getBoard6() {
		return ivBoard6;
	}
	public final Board7 getBoard7() {
		return ivBoard7;
	}
	public final Board8 getBoard8() {
		return ivBoard8;
	}
	public final Board9 getBoard9() {
		return ivBoard9;
	}
	public final Board10 getBoard10() {
		return ivBoard10;
	}
	public final Dico getDico() {
		return ivDico;
	}
	public int getDelay() {
		return ivDelay;
	}
	public int getDifficulty() {
		return ivDifficulty;
	}
	public int getLevel() {
		return ivLevel;
	}
	/**
	 * Returns the single registered listener.
	 * 
	 * @return An instance that implements the GameListener interface.
	 */
	public GameListener getListener() {
		return ivListener;
	}
	/**
	 * Renvoie un mot aléatoire de longueur <var>size</var>
	 * 
	 * @param size 
	 * @return 
	 */
	public String getRandomWord(int size) {
		return getRandomWord(size, null);
	}
	/**
	 * Renvoie un mot aléatoire de longueur <var>size</var> qui correspond au motif donné par <var>joker</var>
	 * 
	 * @param size 
	 * @param joker 
	 * @return 
	 */
	public String getRandomWord(int size, String joker) {
		return getDico().getRandomWord(size, joker);
	}
	public final Score getScore() {
		return ivScore;
	}
	/**
	 * Returns the current status of the game.
	 * 
	 * @return An int that represents the status of the game. Possible values are (in the following order): STOPPED, PLAYING and PAUSED.
	 * @see #STOPPED
	 * @see #PLAYING
	 * @see #PAUSED
	 */
	public int getStatus() {
		return ivStatus;
	}
	/**
	 * Returns the type of questionnaire.
	 */
	public int getType() {
		return ivType;
	}
	/**
	 * Pauses the game (if status = PLAYING)
	 */
	public void pause() {
		if (ivStatus == PLAYING)
			setStatus(PAUSED);
	}
	/**
	 * Resumes the game.
	 */
	public void resume() {
		if (ivStatus == PAUSED)
			setStatus(PLAYING);
	}
	private void setBoard(Board board) {
		ivBoard = board;
	}
	private void setDelay(int delay) {
		ivDelay = delay;
	}
	private void setDifficulty(int difficulty) {
		ivDifficulty = difficulty;
	}
	private void setLevel(int level) {
		ivLevel = level;
	}
	/**
	 * Registers <var>listener</var> as the single listener to events generated by this game.
	 * 
	 * @param listener An instance that implements the GameListener interface.
	 */
	public void setListener(GameListener listener) {
		ivListener = listener;
	}
	/**
	 * Sets the game's status. Controls the internal timer.
	 */
	private void setStatus(int status) {
		// Only a real change touches the timer, so repeated calls do nothing.
		if (status == ivStatus)
			return;
		ivStatus = status;
		if (ivStatus == PLAYING) {
			if (!ivTimer.isRunning())
				ivTimer.start();
		} else if (ivStatus == PAUSED) {
			if (ivTimer.isRunning())
				ivTimer.stop();
		} else
			if (ivTimer.isRunning())
				ivTimer.stop();
	}
	/**
	 * Sets the type of questionnaire.
	 */
	private void setType(int type) {
		ivType = type;
	}
	/**
	 * An unknown type leaves board, delay and score as they were; startLevel then uses the board
	 * from before, or fails when none was set yet.
	 */
	public void start(int type, int difficulty) {
		setType(type);
		setDifficulty(difficulty);
		setLevel(0);
		switch (type) {
			case WORDSTWISTER:
				setDelay((difficulty==EASY) ? EASYDELAY : HARDDELAY);
				// Cleared here and not only in startLevel, so a new game does not carry the old
				// total.
				getScore().reset(0,100,0,0);
				setBoard(getBoard0());
				break;

			case FIVEWORDS:
				setDelay((difficulty==EASY) ? EASYDELAY : HARDDELAY);
				getScore().reset(0,100,0,0);
				setBoard(getBoard1());
				break;

			case ANAGRAMS:
				setDelay((difficulty==EASY) ? EASYDELAY : HARDDELAY);
				getScore().reset(0,100,0,0);
				setBoard(getBoard2());
				break;

			case CROSSWORDS:
				setDelay((difficulty==EASY) ? EASYDELAY : HARDDELAY);
				getScore().reset(0,100,0,0);
				setBoard(getBoard3());
				break;

			case HIDDENWORDS:
				setDelay((difficulty==EASY) ? EASYDELAY : HARDDELAY);
				getScore().reset(0,100,0,0);
				setBoard(getBoard4());
				break;

			case CHAINEDWORDS:
				setDelay((difficulty==EASY) ? EASYDELAY : HARDDELAY);
				getScore().reset(0,100,0,0);
				setBoard(getBoard5());
				break;

			case ONEMORELETTER:
				setDelay((difficulty==EASY) ? EASYDELAY : HARDDELAY);
				getScore().reset(0,100,0,0);
				setBoard(getBoard6());
				break;

			case LETTERH:
				setDelay((difficulty==EASY) ? EASYDELAY : HARDDELAY);
				getScore().reset(0,100,0,0);
				setBoard(getBoard7());
				break;

			case BROKENWORDS:
				setDelay((difficulty==EASY) ? EASYDELAY : HARDDELAY);
				getScore().reset(0,100,0,0);
				setBoard(getBoard8());
				break;

			case MISSINGLETTERS:
				setDelay((difficulty==EASY) ? EASYDELAY : HARDDELAY);
				getScore().reset(0,100,0,0);
				setBoard(getBoard9());
				break;

			case THESCALE:
				setDelay((difficulty==EASY) ? EASYDELAY : HARDDELAY);
				getScore().reset(0,100,0,0);
				setBoard(getBoard10());
				break;

			default:
				// Rien à faire
		}
		// Delay comes from difficulty: EASY 2400 ms per tick, HARD 1800 ms.
		ivTimer.setDelay(getDelay());
		ivTimer.setInitialDelay(getDelay());
		startLevel();
	}
	/**
	 * Commence une nouvelle manche (ou la première) avec le plateau sélectionné, incrémente le niveau.
	 * 
	 */
	private void startLevel() {
		// Levels start at 1, because start sets 0 before calling this method.
		setLevel(getLevel() + 1);
		int time = 100;
		// Le temps disponible diminue de 8% (facteur 0,92) d'un niveau à l'autre.
		for (int i = 2; i <= getLevel(); i++) {
			// Truncated at each step: level 2 gives 92, level 3 gives 84 (92 * 0.92 = 84.64), so
			// time falls a bit faster than a clean 8%.
			time = (int) (time * 0.92f);
		}
		time = Math.max(30, time); // Le temps ne descend jamais en dessous de 30.
		// Keeps the total and elapsed time, sets the new time and clears the bonus for the round.
		getScore().reset(getScore().getTotal(), time, 0, getScore().getElapsed());
		getBoard().startLevel(getLevel());
		setStatus(PLAYING);
	}
	/**
	 * Stops the game.
	 */
	public void stop() {
		setStatus(STOPPED);
	}
	/**
	 * Met à jour le temps restant.
	 * 
	 */
	private void updateTimer(int points) {
		getScore().updateTime(points);
		if (getScore().getTime() <= 0) {
			gameOver(GameEvent.TIMEOVER);
		} else
			gameUpdate();
	}

}
