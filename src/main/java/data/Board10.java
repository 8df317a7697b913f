/*
 * Runs a crossword-style level in which four answer words sit in the random bags and the player
 * rebuilds them in four temporary bags, using letters shuffled into the reference bag. startLevel
 * picks the words so that the first three each cross the fourth, pre-places some letters as
 * completed, and shuffles the rest into the reference bag. Every move goes through playAction,
 * hint or clearLetters into moveLetter, which fires events and re-checks both touched bags.
 * checkWord scores a temporary bag only when it equals its answer, and updateWordsValues calls
 * validate once every word scores and the reference bag is empty.
 */
package data;

public final class Board10 extends Board
{
	/**
	 * Equals the number of open slots at the default difficulty: 2+4+6+3 letters across the four
	 * words, as counted from the seq table in startLevel.
	 */
	public static final int MAXREFERENCELETTERS = 15;
	public static final int MAXTEMPORARYLETTERS = 9;
	public static final int MAXWORDS = 4;

	// bag types: 1=reference, 2=temporary, 3=random
	private final Bag []  ivRndBags = {
		new Bag(Bag.RANDOM, new Letter[5]),
		new Bag(Bag.RANDOM, new Letter[7]),
		new Bag(Bag.RANDOM, new Letter[9]),
		new Bag(Bag.RANDOM, new Letter[7]),
	};
	/**
	 * Holds the letters not yet placed; clearLetters and hint move letters between it and the
	 * temporary bags.
	 */
	private final Bag    ivRefBag = new Bag(Bag.REFERENCE,  new Letter[MAXREFERENCELETTERS]);
	/**
	 * One answer slot row per word, each as long as the random bag of the same index, which
	 * checkWord and hint rely on when comparing position by position.
	 */
	private final Bag [] ivTmpBags = {
		new Bag(Bag.TEMPORARY, new Letter[5]),
		new Bag(Bag.TEMPORARY, new Letter[7]),
		new Bag(Bag.TEMPORARY, new Letter[9]),
		new Bag(Bag.TEMPORARY, new Letter[7]),
	};

	
	/**
	 * Letter picked by the player's first click; every move resets it to null, so a later click on
	 * an empty slot does nothing until a new letter is chosen.
	 */
	private Letter      ivSelectedLetter;


	/**
	 * Create a new instance.
	 */
	public Board10(Game game)
	{
		super(game);
	}

	/**
	 * Check the specified bag.
	 * @param bag the bag to be checked.
	 */
	private void checkWord(final Bag bag)
	{
		// moveLetter also passes reference bags here; only temporary bags are scored.
		if (bag.getType() != Bag.TEMPORARY) return;

		final String guess  = bag.toString();
		// The answer is the random bag with the same set index, so temporary bag i is always
		// compared with random bag i.
		final String wanted = getRndBag(getSet(bag)).toString();
		if (!guess.equals(wanted))
			updateWordsValues(bag, 0);
		else
		{
			// A correct word is locked: marking each letter's location completed makes playAction
			// refuse to pick these letters up again.
			for (int i=0; i<bag.getLetters().length; i++)
				bag.getLetter(i).getLocation().setCompleted(true);
			updateWordsValues(bag, getGame().computePointsForWord(guess));
		}
	}

	/**
	 * Clear all letters not completed of a temporary bag.
	 * @param set the index of the temporary bag from which to remove letters.
	 */
	public void clearLetters(int set)
	{
		setSelectedLetter(null);

		final Bag bag = getTmpBag(set);
		final Bag  ref = getRefBag();
		// An out-of-range set gives null from getTmpBag and leaves the letters untouched, though
		// the selection has already been cleared.
		if (bag == null) return;

		// Every letter present, except completed ones (given or part of a solved word), goes to the
		// next free reference slot; each move re-checks the bag, so its points drop to 0 as soon
		// as it stops matching its answer.
		for (int i=0; i<bag.getLetters().length; i++)
		{
			Letter letter = bag.getLetter(i);
			if ((letter != null) && !letter.getLocation().isCompleted())
				moveLetter(letter, letter.getLocation(), new Location(ref, ref.findNextFreeSpace()));
		}
	}

	/**
	 * getLetter.
	 * @param loc the location of the bag (1=reference, 2=temporary, 3=random), its set and index.
	 * @return the requested letter, if any.
	 */
	public Letter getLetter(int loc, int set, int index)
	{
		// loc follows the bag type codes; any other value leaves bag null and passes null on to
		// the inherited getLetter(Bag, int).
		Bag bag = null;
		if (loc == Bag.REFERENCE)
			bag = getRefBag();
		else if (loc == Bag.TEMPORARY)
			bag = getTmpBag(set);
		else if (loc == Bag.RANDOM)
			bag = getRndBag(set);
		return getLetter(bag, index);
	}
	
	/**
	 * getRefBag.
	 * @return the reference bag.
	 */
	public final Bag getRefBag() { return ivRefBag; }

	/**
	 * getRndBag.
	 * @return the selected random bag, if any.
	 */
	public Bag getRndBag(int set)
	{
		// Returns null rather than throwing for an index outside the array.
		return ((set < 0) || (set >= getRndBags().length))? null : getRndBags()[set];
	}

	/**
	 * getRndBags.
	 * @return the random bags.
	 */
	public final Bag []  getRndBags() { return ivRndBags; }

	/**
	 * getSelectedLetter.
	 * @return the currently selected letter.
	 */
	public Letter getSelectedLetter() { return ivSelectedLetter; }

	/**
	 * getSet.
	 * @param bag the bag for which to return the set.
	 * @return the set of the specified bag.
	 */
	public int getSet(final Bag bag)
	{
		// The reference bag is the only one of its type, so it is always set 0; temporary and
		// random bags are matched by identity, and a bag this board does not hold gives -1.
		if (bag == null) return -1;
		if (bag.getType() == Bag.REFERENCE)
			return 0;

		if (bag.getType() == Bag.TEMPORARY)
			for (int i=0; i<getTmpBags().length; i++)
				if (bag == getTmpBag(i))
					return i;

		if (bag.getType() == Bag.RANDOM)
		{
			for (int i=0; i<getRndBags().length; i++)
				if (bag == getRndBag(i))
					return i;
			return -1;
		}
		return -1;
	}

	/**
	 * getTmpBag.
	 * @return the selected temporary bag, if any.
	 */
	public Bag getTmpBag(int set)
	{
		return ((set < 0) || (set >= getTmpBags().length))? null : getTmpBags()[set];
	}

	/**
	 * getTmpBags.
	 * @return the temporary bags.
	 */
	public final Bag []  getTmpBags() { return ivTmpBags; }

	/* (non-Javadoc)
	 * @see data.Board#getScore()
	 */
	public int getScore()
	{
		int points = 0;
		// Sum of the points stored on each temporary bag; a bag that no longer matches has already
		// been reset to 0 by checkWord.
		for (int i=0; i<getTmpBags().length; i++)
			points += getTmpBag(i).getValue();
		return points;
	}
    
	/**
	 * Give a hint.
	 */
	public void hint()
	{
		// Takes the last reference letter and puts it in the first empty slot, scanning words in
		// order and positions left to right, whose answer letter has the same char; e.g. a last
		// letter 'E' goes to the first open position where the random bag holds 'E'.
		setSelectedLetter(null);
		final Letter letter = getRefBag().getLastLetter();
		if (letter == null) return;

		// for each word
		boolean found = false;
		for (int i=0; i<MAXWORDS; i++)
		{
			// for each character
			for (int j=0; j<getTmpBag(i).getLetters().length; j++)
			{
				// if our slot is free && is right
				if ((getTmpBag(i).getLetter(j) == null) && (getRndBag(i).getLetter(j).getCharValue() == letter.getCharValue()))
				{
					moveLetter(letter, letter.getLocation(), new Location(getTmpBag(i), j));
					found = true;
				}
				// Both loops stop after the first placement, so one hint moves at most one letter.
				if (found) break;
			}
			if (found) break;
		}
		// apply a little penalty (even if no action is performed)
		getGame().boardPenalty(Game.PENALTYHEAVY);
	}

	/**
	 * isFull.
	 * @return true if the board is full (i.e. the player can validate his answer).
	 */
	public boolean isFull()
	{
		// Every word must score and no letter may remain in the reference bag; since a word scores
		// only when it matches its answer, this is the win test updateWordsValues uses.
		for (int i=0; i<getTmpBags().length; i++)
			if (getTmpBag(i).getValue() == 0)
				return false;
		return getRefBag().isEmpty();
	}

	/**
	 * isReady.
	 * @return true if the board is ready (i.e.: 1st n of tmpBag are filled).
	 */
	public boolean isReady()
	{
		// Counts scoring words and requires at least min(4, level); e.g. at level 2 two correct
		// words are enough, from level 4 all four are needed.
		int n = 0;
		for (int i=0; i<getTmpBags().length; i++)
			if (getTmpBag(i).getValue() > 0)
				n++;
		if (n < Math.min(getTmpBags().length, getGame().getLevel())) return false;
		return true;
	}

	/**
	 * moveLetters.
	 * @param letter the letter to be moved.
	 * @param src the source location.
	 * @param dst the destination location.
	 */
	private void moveLetter(final Letter letter, final Location src, final Location dst)
	{
		// The letter leaves its source before the move event and the destination write, and both
		// bags are checked afterwards, so a word broken at the source loses its points and a word
		// finished at the destination gains them.
		setSelectedLetter(null);

		src.getBag().removeLetter(src.getIndex());
		fireBoardEvent(new BoardEventMoveLetter(letter, src, dst));
		dst.getBag().replaceLetter(dst.getIndex(), letter);
        
		checkWord(src.getBag());
		checkWord(dst.getBag());
	}

	/* (non-Javadoc)
	 * @see data.Board#playAction(data.Bag, int)
	 */
	public void playAction(Bag bag, int index)
	{
		if (bag == null) return;
		// Letters whose location is completed, whether pre-placed or part of a solved word, cannot
		// be selected.
		final Letter letter = bag.getLetter(index);

		// check if letter is completed (i.e in a word)
		if (letter != null)
		if (letter.getLocation().isCompleted())
			return;

		// A click on an empty slot moves the selected letter there; a click on a letter selects
		// it, deselects it if already selected, or switches the selection to it.
		if (letter == null)
		{
			if (getSelectedLetter() == null) return;
			moveLetter(getSelectedLetter(), getSelectedLetter().getLocation(), new Location(bag, index));
		}
		else
		{
			if (getSelectedLetter() == null)
			{
				setSelectedLetter(letter);
			}
			else if (getSelectedLetter() == letter)
			{
				setSelectedLetter(null);
			}
			else
			{
				setSelectedLetter(letter);
			}
		}
	}

	/**
	 * setSelectedLetter.
	 * @param letter the currently selected letter to set.
	 */
	public void setSelectedLetter(Letter letter)
	{
		ivSelectedLetter = letter;
		// The event fires on every call, even when the value is unchanged or null.
		fireBoardEvent(new BoardEventSelectLetter(ivSelectedLetter));
	}

	/* (non-Javadoc)
	 * @see data.Board#startLevel(int)
	 */
	protected void startLevel(final int level)
	{
		// reset all letters
		for (int i=0; i<getRndBags().length; i++)
			getRndBag(i).reset();
		getRefBag().reset();
		for (int i=0; i<getTmpBags().length; i++)
			getTmpBag(i).reset();
		setSelectedLetter(null);


		// get a random set of correct words
		final String words[] = new String[4];
		// The 7-letter fourth word is drawn first; the other three are requested with a pattern
		// placing its letter at index 1, 3 or 5 in their middle position (2, 3 and 4), and the
		// draw repeats until all three requests return a word.
		do
		{
			words[3] = getGame().getRandomWord(7);
			words[0] = getGame().getRandomWord(5, "**"+words[3].substring(1, 2)+"**");
			words[1] = getGame().getRandomWord(7, "***"+words[3].substring(3, 4)+"***");
			words[2] = getGame().getRandomWord(9, "****"+words[3].substring(5, 6)+"****");
		} while ((words[0] == null) || (words[1] == null) || (words[2] == null));

		// fill random bags with each word.
		for (int i=0; i<getRndBags().length; i++)
			for (int j=0; j<getRndBag(i).getLetters().length; j++)
			{
				final Letter letter = new Letter(words[i].charAt(j));
				getRndBag(i).replaceLetter(j, letter);
			}

		// -1 marks a letter already placed in its word
		final int [][] seq = {
			{ -1, 0, -1, 0, -1,  0,  0,  0,  0},
			{  0,-1,  0,-1,  0, -1,  0,  0,  0},
			{  0, 0, -1, 0, -1,  0, -1,  0,  0},
			{  0,-1,  0,-1,  0, -1, -1,  0,  0},
		};
		// Levels 1 and 2 pre-place extra letters in words 1 and 2, leaving 9 open slots at level 1
		// (2+2+2+3) and 13 at level 2 (2+4+4+3) instead of 15; entries past a word's length are
		// never read.
		if (level == 1)
		{
			seq[1][0]  = -1;
			seq[1][6]  = -1;
			seq[2][0]  = -1;
			seq[2][1]  = -1;
			seq[2][7]  = -1;
			seq[2][8]  = -1;
		}
		else if (level == 2)
		{
			seq[2][0]  = -1;
			seq[2][8]  = -1;
		}

		// Open letters are collected in word order and then shuffled, so the reference bag holds
		// exactly one letter per open slot.
		final StringBuffer sb = new StringBuffer();
		for (int i=0; i<MAXWORDS; i++)
		{
			for (int j=0; j<getTmpBag(i).getLetters().length; j++)
			{
				final Letter letter = new Letter(words[i].charAt(j));
				// Pre-placed letters are new Letter objects, separate from the random bag's, and
				// are marked completed so playAction cannot move them.
				if (seq[i][j] == -1)
				{
					getTmpBag(i).replaceLetter(j, letter);
					letter.getLocation().setCompleted(true);
				}
				else
					sb.append(letter.getCharValue());
			}
		}

		// fill reference bag with letters
		final String s = shuffleWord(sb.toString());
		// The insert event for each letter is fired before the letter is stored.
		for (int i=0; i<s.length(); i++)
		{
			final Letter letter = new Letter(s.charAt(i));
			// tell views.
			fireBoardEvent(new BoardEventInsertLetter(letter, new Location(getRefBag(), i)));
			getRefBag().replaceLetter(i, letter);
		}
		// Fired last, once every bag holds its new letters.
		fireBoardEvent(new BoardEventNewLevel(level));
	}

	/**
	 * Update the number of points for speficied tmp bag.
	 * @param bag the bag to update
	 * @param points the points to set
	 */
	private void updateWordsValues(Bag bag, int points)
	{
		// if the number of points is the same as currently defined for these words, do nothing.
		if (bag.getValue() == points) return;
		// Returning early on unchanged points avoids repeated found-word events and repeated
		// validate calls when a move leaves a word's points as they were.
		bag.setValue(points);
		fireBoardEvent(new BoardEventFoundWord(String.valueOf(points), bag));
		// The win is detected here, on any change in a word's points.
		if (isFull()) validate();
	}

	/**
	 * Validate the board (i.e. player completed it).
	 */
	public void validate()
	{
		getGame().boardValidated();
	}
}
