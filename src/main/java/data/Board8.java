/*
 * Runs one round of a word puzzle on six rows whose solutions come in linked pairs of 3, 5 and 7
 * letters. startLevel resets every bag, stores the drawn words as solutions in the random bags,
 * pre-places the letters each pair shares as completed, and shuffles the rest into the reference
 * bag. Every move goes through moveLetter, which fires an event and rechecks both bags. checkWord
 * scores a row once it spells its solution, and updateWordsValues calls validate once every row is
 * scored and the reference bag is empty.
 */
package data;

public final class Board8 extends Board
{
	/**
	 * Twelve is the number of letters left for the player: 30 solution letters minus the 18
	 * pre-placed in startLevel.
	 */
	public static final int MAXREFERENCELETTERS	= 12;
	public static final int MAXTEMPORARYLETTERS	= 7;
	public static final int MAXWORDS			= 6;

	// Bag types: 1 = reference, 2 = temporary, 3 = random.
	private Bag[]	ivRndBags =
					{
						new Bag(Bag.RANDOM, new Letter[3]),
						new Bag(Bag.RANDOM, new Letter[3]),
						new Bag(Bag.RANDOM, new Letter[5]),
						new Bag(Bag.RANDOM, new Letter[5]),
						new Bag(Bag.RANDOM, new Letter[7]),
						new Bag(Bag.RANDOM, new Letter[7])
					};
	private Bag		ivRefBag = new Bag(Bag.REFERENCE, new Letter[MAXREFERENCELETTERS]);
	/**
	 * Row i is solved when it matches random bag i letter for letter, so both arrays must keep the
	 * same sizes in the same order.
	 */
	private Bag[]	ivTmpBags =
					{
						new Bag(Bag.TEMPORARY, new Letter[3]),
						new Bag(Bag.TEMPORARY, new Letter[3]),
						new Bag(Bag.TEMPORARY, new Letter[5]),
						new Bag(Bag.TEMPORARY, new Letter[5]),
						new Bag(Bag.TEMPORARY, new Letter[7]),
						new Bag(Bag.TEMPORARY, new Letter[7])
					};
	/**
	 * The letter picked by a first tap, waiting for a target slot; null when nothing is selected,
	 * and cleared before every move.
	 */
	private Letter	ivSelectedLetter;

public Board8(Game theGame)
{
	super(theGame);
}
/**
 * A mismatch with the row's solution resets the row's value to 0; a match marks each letter
 * completed and stores the game's points for the word. Non-temporary bags are ignored, so
 * moveLetter can pass any bag.
 */
private void checkWord(Bag theBag) {
	if (theBag.getType() != Bag.TEMPORARY) {
		return;
	}
	String aLetters = theBag.toString();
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
 * Sends every letter not completed of one temporary bag back to free reference slots; an
 * out-of-range set does nothing.
 */
public void clearLetters(int theSet)
{
	setSelectedLetter(null);

	Bag	aTmpBag = getTmpBag(theSet);
	Bag	aRefBag = getRefBag();

	if (aTmpBag == null) {
		return;
	}
	for (int i = 0; i < aTmpBag.getLetters().length; i++) {
		Letter	aLetter = aTmpBag.getLetter(i);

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
 * The reference bag maps to 0, and temporary and random bags map to their array position by
 * identity; a bag this board does not hold gets -1.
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
 * Takes the last letter in the reference bag and sends it to the first empty slot, scanning rows
 * and then positions, whose solution letter matches. The heavy penalty is charged even when no
 * slot matches, but not when the reference bag is empty.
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
 * True only when every row has a nonzero value and no letters remain in the reference bag.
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
 * Example: at level 2, two solved rows are enough; from level 6 upward all six are needed, because
 * the target is capped at the row count.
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
 * The source slot is emptied before the event fires and the target slot is filled after it. Both
 * bags are then rechecked, so a row that loses a letter drops to 0 and a row that gains one can be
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
/**
 * An empty slot takes the selected letter, if there is one. Tapping a letter selects it, tapping
 * the selected letter again clears the selection, and tapping another letter switches the
 * selection.
 */
public void playAction(Bag theBag, int theIndex)
{
	if (theBag == null) {
		return;
	}
	Letter	aLetter = theBag.getLetter(theIndex);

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

	// Generate new words sized 3,3, 5,5, 7,7; each second word starts with the tail of the first.
	String [] theWords = new String[MAXWORDS];
	String	aAffix;
	// Retries until a partner word exists. Example: a first word "cat" gives the affix "at*",
	// which is its last two letters plus one '*' for each remaining position.
	do {
		theWords[0] = getGame().getRandomWord(3);
		StringBuffer aSB = new StringBuffer(theWords[0].substring(1, 3));
		aSB.append("*");
		aAffix = new String(aSB);
		theWords[1] = getGame().getRandomWord(3, aAffix);
	} while (theWords[1] == null);
	do {
		theWords[2] = getGame().getRandomWord(5);
		StringBuffer aSB = new StringBuffer(theWords[2].substring(2, 5));
		aSB.append("**");
		aAffix = new String(aSB);
		theWords[3] = getGame().getRandomWord(5, aAffix);
	} while (theWords[3] == null);
	do {
		theWords[4] = getGame().getRandomWord(7);
		StringBuffer aSB = new StringBuffer(theWords[4].substring(3, 7));
		aSB.append("***");
		aAffix = new String(aSB);
		theWords[5] = getGame().getRandomWord(7, aAffix);
	} while (theWords[5] == null);

	for (int i = 0; i < getRndBags().length; i++) {
		for (int j = 0; j < getRndBag(i).getLetters().length; j++) {
			Letter	aLetter = new Letter(theWords[i].charAt(j));

			getRndBag(i).replaceLetter(j, aLetter);
		}
	}

	// Place some letters as already completed to start with.

	int [][] fixed = new int[MAXWORDS][MAXTEMPORARYLETTERS];
	// The marked cells are the tail of each first word and the head of its partner, which are the
	// letters the pair shares.
	fixed[0][1] = -1;
	fixed[0][2] = -1;
	fixed[1][0] = -1;
	fixed[1][1] = -1;
	fixed[2][2] = -1;
	fixed[2][3] = -1;
	fixed[2][4] = -1;
	fixed[3][0] = -1;
	fixed[3][1] = -1;
	fixed[3][2] = -1;
	fixed[4][3] = -1;
	fixed[4][4] = -1;
	fixed[4][5] = -1;
	fixed[4][6] = -1;
	fixed[5][0] = -1;
	fixed[5][1] = -1;
	fixed[5][2] = -1;
	fixed[5][3] = -1;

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
	String	aMixedWord = shuffleWord(aBuffer.toString());
	// An insert event fires for each slot before the letter is stored, and the new-level event
	// follows the last one.
	for (int i = 0; i < MAXREFERENCELETTERS; i++) {
		Letter	aLetter = new Letter(aMixedWord.charAt(i));

		fireBoardEvent(new BoardEventInsertLetter(aLetter, new Location(getRefBag(), i)));
		getRefBag().replaceLetter(i, aLetter);
	}
	fireBoardEvent(new BoardEventNewLevel(theLevel));
}
/**
 * An event fires only when the value changes, carrying the points as text, and any change can
 * complete the board.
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
