/*
 * Runs a free word-building level: two random 8-letter words are shuffled into a 16-letter
 * reference bag and the player spells any dictionary words of at least three letters in three
 * 9-slot temporary bags. Clicks go through playAction into moveLetter, which re-scores both
 * touched bags. checkWord asks the game's dictionary and sets a bag's points, and
 * updateWordsValues calls validate once all three rows score and the reference bag is empty. The
 * random bags only hold the source words and are never compared against.
 */
package data;

public final class Board2 extends Board
{
	/**
	 * Holds both 8-letter source words; startLevel fills exactly these 16 slots.
	 */
	public static final int MAXREFERENCELETTERS = 16;
	public static final int MAXTEMPORARYLETTERS = 9;
	public static final int MAXWORDS = 3;

	// bag types: 1=reference, 2=temporary, 3=random
	private final Bag [] ivRndBags = {
		new Bag(Bag.RANDOM, new Letter[8]),
		new Bag(Bag.RANDOM, new Letter[8]),
	};
	private final Bag    ivRefBag  = new Bag(Bag.REFERENCE,  new Letter[MAXREFERENCELETTERS]);
	/**
	 * Each row may hold any word up to 9 letters; its stored points are the only record of whether
	 * it currently forms a valid word.
	 */
	private final Bag [] ivTmpBags = {
		new Bag(Bag.TEMPORARY, new Letter[MAXTEMPORARYLETTERS]),
		new Bag(Bag.TEMPORARY, new Letter[MAXTEMPORARYLETTERS]),
		new Bag(Bag.TEMPORARY, new Letter[MAXTEMPORARYLETTERS]),
	};
	
	/**
	 * Letter picked by the player's first click; every move resets it to null.
	 */
	private Letter      ivSelectedLetter;


	/**
	 * Create a new instance.
	 */
	public Board2(Game game)
	{
		super(game);
	}

	/**
	 * Check the specified bag.
	 * @param bag the bag to be checked.
	 */
	private void checkWord(final Bag bag)
	{
		// Only temporary bags are scored; the reference bag passes through moveLetter here too.
		if (bag.getType() != Bag.TEMPORARY) return;

		final String word = bag.toString();
		// Fewer than three letters scores 0 without a dictionary lookup, so "AN" gives 0 even if
		// it is a word.
		if (word.length() < 3)
			updateWordsValues(bag, 0);
		else if (!getGame().getDico().checkWord(word))
			updateWordsValues(bag, 0);
		else
			updateWordsValues(bag, getGame().computePointsForWord(word));
	}

	/**
	 * Clear all letters of a temporary bag.
	 * @param set the index of the temporary bag from which to remove letters.
	 */
	public void clearLetters(int set)
	{
		setSelectedLetter(null);

		final Bag bag = getTmpBag(set);
		final Bag  ref = getRefBag();
		// An out-of-range set gives null and nothing moves, though the selection is already
		// cleared.
		if (bag == null) return;

		// Each letter goes to the next free reference slot and each move re-checks the row, so its
		// points fall to 0 once it stops forming a word of three or more letters.
		for (int i=0; i<bag.getLetters().length; i++)
		{
			Letter letter = bag.getLetter(i);
			if (letter != null)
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
		// loc follows the bag type codes; any other value passes a null bag to the inherited
		// getLetter(Bag, int).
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
		// The reference bag is always set 0; temporary and random bags are matched by identity,
		// and a bag this board does not hold gives -1.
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
		return - 1;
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
		// Sum of the points stored on the three rows; a row that is not a word holds 0.
		int points = 0;
		for (int i=0; i<getTmpBags().length; i++)
			points += getTmpBag(i).getValue();
		return points;
	}

	/**
	 * isFull.
	 * @return true if the board is full (i.e. the player can validate his answer).
	 */
	public boolean isFull()
	{
		// All three rows must hold a valid word and every source letter must be used.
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
		// Needs min(3, level) scoring rows and at most max(0, 16 - 3*level) unused letters; e.g.
		// level 2 needs two words with no more than 10 letters left, and from level 6 every letter
		// must be placed.
		int n = 0;
		for (int i=0; i<getTmpBags().length; i++)
			if (getTmpBag(i).getValue() > 0)
				n++;
		if (n < Math.min(getTmpBags().length, getGame().getLevel())) return false;
		
		if (getRefBag().countLetters() > Math.max(0, MAXREFERENCELETTERS - getGame().getLevel()*3)) return false;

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
		// Removal happens before the move event and the destination write, and both bags are
		// re-checked so the source row loses and the destination row gains points as needed.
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
		final Letter letter = bag.getLetter(index);
			
		// Letters in valid words are not locked here, so any placed letter can be picked up and
		// moved again.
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
		final String words[] = {
			getGame().getRandomWord(8),
			getGame().getRandomWord(8),
		};

		// fill random bags with each word.
		for (int i=0; i<getRndBags().length; i++)
			for (int j=0; j<8; j++)
			{
				// Each word fills indices 0..7 of its random bag; charAt throws if a returned word
				// is shorter than 8.
				final Letter letter = new Letter(words[i].charAt(j));
				getRndBag(i).replaceLetter(j, letter);
			}

		// fill reference bag with letters
		final String s = shuffleWord(words[0]+words[1]);
		// The two words are joined and shuffled, so the 16 reference letters are exactly their
		// letters in random order; each insert event precedes the store.
		for (int i=0; i<MAXREFERENCELETTERS; i++)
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
		// validate calls.
		bag.setValue(points);
		fireBoardEvent(new BoardEventFoundWord(String.valueOf(points), bag));
		// The win is detected here, whenever a row's points change.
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
