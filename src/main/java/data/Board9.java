/*
 * Runs one round of the word puzzle on five unlinked rows of 5 to 9 letters. startLevel resets
 * every bag and stores random words as the solutions in the random bags. It pre-places letters at
 * even positions as completed, adding more on levels 1 and 2, and shuffles the rest into the
 * reference bag. Moves from playAction, hint and clearLetters go through moveLetter, which fires
 * an event and rechecks both bags. A row that spells its solution is scored, and once every row
 * scores and the reference bag is empty, validate notifies the game.
 */
package data;

public final class Board9 extends Board
{
	/**
	 * Sixteen is the largest leftover: 35 solution letters minus the 19 pre-placed from level 3
	 * on.
	 */
	public static final int MAXREFERENCELETTERS	= 16;
	public static final int MAXTEMPORARYLETTERS	= 9;
	public static final int MAXWORDS			= 5;

	// Bag types: 1 = reference, 2 = temporary, 3 = random.
	private Bag[]	ivRndBags =
					{
						new Bag(Bag.RANDOM, new Letter[5]),
						new Bag(Bag.RANDOM, new Letter[6]),
						new Bag(Bag.RANDOM, new Letter[7]),
						new Bag(Bag.RANDOM, new Letter[8]),
						new Bag(Bag.RANDOM, new Letter[9])
					};
	private Bag		ivRefBag = new Bag(Bag.REFERENCE, new Letter[MAXREFERENCELETTERS]);
	/**
	 * Row i is solved when it matches random bag i, so both arrays must keep the same sizes in the
	 * same order.
	 */
	private Bag[]	ivTmpBags =
					{
						new Bag(Bag.TEMPORARY, new Letter[5]),
						new Bag(Bag.TEMPORARY, new Letter[6]),
						new Bag(Bag.TEMPORARY, new Letter[7]),
						new Bag(Bag.TEMPORARY, new Letter[8]),
						new Bag(Bag.TEMPORARY, new Letter[9])
					};
	/**
	 * The letter picked by a first tap; null when nothing is selected, and cleared before every
	 * move.
	 */
	private Letter	ivSelectedLetter;

public Board9(Game theGame)
{
	super(theGame);
}
/**
 * A mismatch resets the row's value to 0; a match marks each letter completed and stores the
 * game's points. Non-temporary bags return at once, so moveLetter can pass any bag.
 */
private void checkWord(Bag theBag)
{
	if (theBag.getType() != Bag.TEMPORARY) {
		return;
	}
	String	aLetters = theBag.toString();
	String aWord = getRndBag(getSet(theBag)).toString();
	if (!aLetters.equals(aWord)) {
		updateWordsValues(theBag, 0);
		return;
	}
	for (int i = 0; i < theBag.getLetters().length; i++) {
		theBag.getLetter(i).getLocation().setCompleted(true);
	}
	updateWordsValues(theBag, getGame().computePointsForWord(aLetters));
}
/**
 * Returns every letter not completed of one temporary bag to free reference slots; an
 * out-of-range set does nothing.
 */
public void clearLetters(int theSet)
{
	setSelectedLetter(null);

	Bag aTmpBag = getTmpBag(theSet);
	Bag aRefBag = getRefBag();

	if (aTmpBag == null) {
		return;
	}

	for (int i = 0; i < aTmpBag.getLetters().length; i++) {
		Letter		aLetter = aTmpBag.getLetter(i);

		if ((aLetter == null) || aLetter.getLocation().isCompleted()) {
			continue;
		}
		moveLetter(aLetter, aLetter.getLocation(), new Location(aRefBag, aRefBag.findNextFreeSpace()));
	}
}
public Letter getLetter(int theType, int theSet, int theIndex)
{
	Bag	aBag = null;

	if (theType == Bag.REFERENCE) {
		aBag = getRefBag();
	}
	else if (theType == Bag.TEMPORARY) {
		aBag = getTmpBag(theSet);
	}
	else if (theType == Bag.RANDOM) {
		aBag = getRndBag(theSet);
	}
	return getLetter(aBag, theIndex);
}
public final Bag getRefBag()
{
	return ivRefBag;
}
public Bag getRndBag(int theSet)
{
	if ((theSet < 0) || (theSet >= getRndBags().length)) {
		return null;
	}
	return getRndBags()[theSet];
}
public final Bag[] getRndBags()
{
	return ivRndBags;
}
public Letter getSelectedLetter()
{
	return ivSelectedLetter;
}
/**
 * Reference maps to 0, and temporary and random bags map to their position by identity; a bag this
 * board does not hold gets -1.
 */
public int getSet(Bag theBag)
{
	if (theBag == null) {
		return -1;
	}
	if (theBag.getType() == Bag.REFERENCE) {
		return 0;
	}
	if (theBag.getType() == Bag.TEMPORARY) {
		for (int i = 0; i < getTmpBags().length; i++) {
			if (theBag == getTmpBag(i)) {
				return i;
			}
		}
	}
	if (theBag.getType() == Bag.RANDOM) {
		for (int i = 0; i < getRndBags().length; i++) {
			if (theBag == getRndBag(i)) {
				return i;
			}
		}
	}
	else {
		return -1;
	}
	return -1;
}
public Bag getTmpBag(int theSet)
{
	if ((theSet < 0) || (theSet >= getTmpBags().length)) {
		return null;
	}
	return getTmpBags()[theSet];
}
public final Bag[] getTmpBags()
{
	return ivTmpBags;
}
public int getScore()
{
	int	aScore = 0;

	for (int i = 0; i < getTmpBags().length; i++) {
		Bag	aBag = getTmpBag(i);

		aScore += aBag.getValue();
	}
	return aScore;
}
/**
 * Sends the reference bag's last letter to the first empty row slot whose solution letter matches,
 * scanning rows and then positions. The heavy penalty applies even when nothing matches, but not
 * when the reference bag is empty.
 */
public void hint()
{
	setSelectedLetter(null);

	Letter	aLetter = getRefBag().getLastLetter();

	if (aLetter == null) {
		return;
	}

	boolean	aResult = false;

	for (int i = 0; i < MAXWORDS; i++) {
		for (int j = 0; j < getTmpBag(i).getLetters().length; j++) {
			if ((getTmpBag(i).getLetter(j) == null) && (getRndBag(i).getLetter(j).getCharValue() == aLetter.getCharValue())) {
				moveLetter(aLetter, aLetter.getLocation(), new Location(getTmpBag(i), j));
				aResult = true;
			}

			if (aResult) {
				break;
			}
		}

		if (aResult) {
			break;
		}
	}
	getGame().boardPenalty(Game.PENALTYHEAVY);
}
/**
 * True only when every row has a nonzero value and the reference bag is empty.
 */
public boolean isFull()
{
	for (int i = 0; i < getTmpBags().length; i++) {
		Bag	aBag = getTmpBag(i);

		if (aBag.getValue() == 0) {
			return false;
		}
	}

	Bag	aBag = getRefBag();

	return aBag.isEmpty();
}
/**
 * Example: level 3 needs three solved rows; from level 5 upward all five are needed, because the
 * target is capped at the row count.
 */
public boolean isReady()
{
	int	aCount = 0;

	for (int i = 0; i < getTmpBags().length; i++) {
		Bag	aBag = getTmpBag(i);

		if (aBag.getValue() > 0) {
			aCount++;
		}
	}
	if (aCount < Math.min(getTmpBags().length, getGame().getLevel())) {
		return false;
	}
	return true;
}
/**
 * The source slot is emptied before the event and the target slot is filled after it. Both bags
 * are rechecked afterwards, so a row losing a letter drops to 0 and a row gaining one can be
 * scored.
 */
private void moveLetter(Letter theLetter, Location theFromLocation, Location theToLocation)
{
	setSelectedLetter(null);
	theFromLocation.getBag().removeLetter(theFromLocation.getIndex());
	fireBoardEvent(new BoardEventMoveLetter(theLetter, theFromLocation, theToLocation));
	theToLocation.getBag().replaceLetter(theToLocation.getIndex(), theLetter);
	checkWord(theFromLocation.getBag());
	checkWord(theToLocation.getBag());
}
public void playAction(Bag theBag, int theIndex)
{
	if (theBag == null) {
		return;
	}

	Letter	aLetter = theBag.getLetter(theIndex);

	// Completed letters are read only.
	if ((aLetter != null) && aLetter.getLocation().isCompleted()) {
		return;
	}

	// An empty slot takes the selected letter if there is one. Otherwise taps select a letter,
	// deselect it when tapped again, or switch to another letter.
	if (aLetter == null) {
		if (getSelectedLetter() == null) {
			return;
		}
		moveLetter(getSelectedLetter(), getSelectedLetter().getLocation(), new Location(theBag, theIndex));
		return;
	}
	if (getSelectedLetter() == null) {
		setSelectedLetter(aLetter);
		return;
	}
	if (getSelectedLetter() == aLetter) {
		setSelectedLetter(null);
		return;
	}
	setSelectedLetter(aLetter);
}
public void setSelectedLetter(Letter theLetter)
{
	ivSelectedLetter = theLetter;

	fireBoardEvent(new BoardEventSelectLetter(ivSelectedLetter));
}
protected void startLevel(int theLevel) {
	for (int i = 0; i < getRndBags().length; i++) {
		getRndBag(i).reset();
	}
	getRefBag().reset();
	for (int i = 0; i < getTmpBags().length; i++) {
		getTmpBag(i).reset();
	}
	setSelectedLetter(null);

	// Generate new words sized 5,6,7,8,9.
	String [] theWords = new String[MAXWORDS];
	theWords[0] = getGame().getRandomWord(5);
	theWords[1] = getGame().getRandomWord(6);
	theWords[2] = getGame().getRandomWord(7);
	theWords[3] = getGame().getRandomWord(8);
	theWords[4] = getGame().getRandomWord(9);

	for (int i = 0; i < getRndBags().length; i++) {
		for (int j = 0; j < getRndBag(i).getLetters().length; j++) {
			Letter	aLetter = new Letter(theWords[i].charAt(j));

			getRndBag(i).replaceLetter(j, aLetter);
		}
	}

	// Place some letters as already completed to start with.
	int [][] fixed = new int[MAXWORDS][MAXTEMPORARYLETTERS];

	// Even positions start placed in every row: 3, 3, 4, 4 and 5 letters for rows of 5 to 9.
	fixed[0][0] = -1;
	fixed[0][2] = -1;
	fixed[0][4] = -1;
	fixed[1][0] = -1;
	fixed[1][2] = -1;
	fixed[1][4] = -1;
	fixed[2][0] = -1;
	fixed[2][2] = -1;
	fixed[2][4] = -1;
	fixed[2][6] = -1;
	fixed[3][0] = -1;
	fixed[3][2] = -1;
	fixed[3][4] = -1;
	fixed[3][6] = -1;
	fixed[4][0] = -1;
	fixed[4][2] = -1;
	fixed[4][4] = -1;
	fixed[4][6] = -1;
	fixed[4][8] = -1;

	// The first levels start with more letters placed.
	if (theLevel == 1) {
		fixed[0][1] = -1;
		fixed[1][1] = -1;
		fixed[1][5] = -1;
		fixed[2][1] = -1;
		fixed[2][5] = -1;
		fixed[3][1] = -1;
		fixed[3][5] = -1;
		fixed[4][1] = -1;
		fixed[4][5] = -1;
	}
	else if (theLevel == 2) {
		fixed[1][5] = -1;
		fixed[2][5] = -1;
		fixed[3][5] = -1;
		fixed[4][5] = -1;
	}

	StringBuffer	aBuffer = new StringBuffer();

	for (int i = 0; i < MAXWORDS; i++) {
		for (int j = 0; j < getTmpBag(i).getLetters().length; j++) {
			Letter	aLetter = new Letter(theWords[i].charAt(j));

			if (fixed[i][j] == -1) {
				getTmpBag(i).replaceLetter(j, aLetter);
				aLetter.getLocation().setCompleted(true);
			}
			else {
				aBuffer.append(aLetter.getCharValue());
			}
		}
	}

	String aMixedWord = shuffleWord(aBuffer.toString());

	// The loop follows the shuffled length, because the leftover count depends on the level: 7
	// letters on level 1, 12 on level 2 and 16 afterwards.
	for (int i = 0; i < aMixedWord.length(); i++) {
		Letter	aLetter = new Letter(aMixedWord.charAt(i));

		fireBoardEvent(new BoardEventInsertLetter(aLetter, new Location(getRefBag(), i)));
		getRefBag().replaceLetter(i, aLetter);
	}
	fireBoardEvent(new BoardEventNewLevel(theLevel));
}
/**
 * An event fires only when the value changes, with the points as text, and any change can complete
 * the board.
 */
private void updateWordsValues(Bag theBag, int theValue)
{
	if (theBag.getValue() == theValue) {
		return;
	}
	theBag.setValue(theValue);
	fireBoardEvent(new BoardEventFoundWord(String.valueOf(theValue), theBag));
	if (isFull()) {
		validate();
	}
}
public void validate()
{
	getGame().boardValidated();
}
}
