/*
 * Runs a grid level: 14 letters shuffled from two random 7-letter words are placed on a 5x5 grid
 * of one-letter bags whose four corners and centre cannot be played. Every move ends in checkGrid,
 * which scans every line of the grid in both directions with checkBags. checkBags splits a line
 * into runs at empty or unplayable cells and has checkWord test each run of two or more letters
 * against the dictionary. One failing run marks the grid invalid and forces the score to 0,
 * otherwise the score is the sum of all runs. The grid is validated when it is valid and the
 * reference bag is empty.
 */
package data;

public final class Board3 extends Board
{
	public static final int MAXGRIDCOLS        =  5;
	public static final int MAXGRIDROWS        =  5;
	/**
	 * 25 cells; getTmpBag(int) maps a flat index to x = index % 5 and y = index / 5, so index 7 is
	 * x 2, y 1.
	 */
	public static final int MAXTEMPORARYBAGS   = MAXGRIDCOLS*MAXGRIDROWS;
	public static final int MAXREFERENCELETTERS= 14;
	public static final int MAXRANDOMWORDS     =  2;

	// bag types: 1=reference, 2=temporary, 3=random
	private final Bag []  ivRndBags = {
		new Bag(Bag.RANDOM, new Letter[7]),
		new Bag(Bag.RANDOM, new Letter[7]),
	};
	private final Bag    ivRefBag = new Bag(Bag.REFERENCE,  new Letter[MAXREFERENCELETTERS]);
	/**
	 * Indexed [x][y] and filled with one-slot bags in the constructor, so every cell is non-null
	 * before startLevel runs.
	 */
	private final Bag [][] ivTmpBags = new Bag[MAXGRIDCOLS][MAXGRIDROWS];

	private Letter         ivSelectedLetter;
	/**
	 * True when any run of two or more letters fails the dictionary; startLevel sets it so the
	 * grid is neither full nor ready until the first move is checked.
	 */
	private boolean        ivInvalidWords;
	/**
	 * Whole-grid score, rewritten by checkGrid after every move and set to 0 by startLevel.
	 */
	private int            ivScore;

	/**
	 * Create a new instance.
	 */
	public Board3(Game game)
	{
		super(game);
		for (int x=0; x<MAXGRIDCOLS; x++)
			for (int y=0; y<MAXGRIDROWS; y++)
			{
				ivTmpBags[x][y] = new Bag(Bag.TEMPORARY,  new Letter[1]);
			}
	}

	/**
	 * areInvalidWords.
	 * @return true if words are incorrect.
	 */
	public boolean areInvalidWords()
	{
		return ivInvalidWords;
	}
    
	/**
	 * Check a word formed by contiguous bags in a table array
	 * 
	 * @param bags the line of bags to check
	 * @return the points of the valid words found in the line
	 */
	private int checkBags(Bag[] bags)
	{
		// A run starts at the first cell after a break and ends before the cell that breaks it;
		// e.g. for [blocked, A, T, empty, blocked] the runs are "" at 0, "AT" over 1..2 and "" at
		// 4.
		int           points      = 0;
		boolean       recomputeStr= true;
		int           begin = 0, end = 0;
		StringBuffer  str = new StringBuffer();

		for (int i=0; i<bags.length; i++)
		{
			if (recomputeStr == true)
			{
				begin        = i;
				recomputeStr = false;
				str = new StringBuffer("");
			}
			end = i;
			// get the next tile
			Bag tile = bags[i];
			if (tile.getFirstLetter() != null)
			{
				str.append(tile.getFirstLetter().toString());
			}
			// empty tile or non playable -> the word is completed
			if ((tile.isEmpty() == true) ||
				(tile.isPlayable() == false))
			{
				recomputeStr   = true;
				// Each closed run is scored at once and its points added to the line total.
				points        += checkWord(str.toString().trim(), bags, begin, end - 1);
			}
		}

		// Is there still a word to complete?
		if (recomputeStr == false)
		{
			// A run that reaches the last cell has no breaking cell, so it is checked here with
			// end at the last index.
			points += checkWord(str.toString().trim(), bags, begin, end);
		}
		return points;
	}

	/**
	 * Check the grid assuming a letter is already set for each tile. This method
	 * first checks each word forming by the set of letters.
	 */
	private void checkGrid()
	{
		// The invalid flag and all completed marks are cleared first because each check rebuilds
		// them from the whole grid; a cell stays completed only if some valid run covers it.
		setInvalidWords(false);
		for (int i=0; i<MAXTEMPORARYBAGS; i++)
			getTmpBag(i).setCompleted(false);

		int points = 0;
		// check rows
		for (int x=0; x<MAXGRIDCOLS; x++)
		{
			// This pass fixes the second index and varies the first, and the next pass does the
			// opposite, so every horizontal and vertical line is scored and a letter in two words
			// counts in both.
			Bag[] bag = new Bag[MAXGRIDROWS];
			for (int y=0; y<MAXGRIDROWS; y++)
			{
				bag[y] = getTmpBag(y, x);
			}
			points += checkBags(bag);
		}
		// check columns
		for (int y=0; y<MAXGRIDROWS; y++)
		{
			Bag[] bag = new Bag[MAXGRIDCOLS];
			for (int x=0; x<MAXGRIDCOLS; x++)
			{
				bag[x] = getTmpBag(y, x);
			}
			points += checkBags(bag);
		}
		
		// Any invalid run voids the whole grid's score, even when other runs are valid.
		if (areInvalidWords()) points = 0;
		setScore(points);
		// tell observers.
		fireBoardEvent(new BoardEventFoundWord(String.valueOf(points), null));
		// Validation is triggered here, so placing the last reference letter into a fully valid
		// grid ends the level.
		if (isFull()) validate();
	}
    
	/**
	 * Check the word formed by the specified bags
	 * and return the number of points for this word.
	 */
	private int checkWord(final String word, Bag[] bags, int start, int end)
	{
		// Single letters and empty runs score 0 without marking the grid invalid, so isolated
		// letters are allowed.
		if (word.length() < 2) return 0;
        
		int error= Board.ERROR_NOERROR;
		if (!getGame().getDico().checkWord(word))
		{
			error = Board.ERROR_UNKNOWNWORD;
		}
		if (error != Board.ERROR_NOERROR)
		{
			setInvalidWords(true);
			return 0;
		}
        
		// Only dictionary words reach here; every cell in begin..end is marked completed.
		int points = getGame().computePointsForWord(word);

		for (int i=start; i<=end; i++)
		{
			bags[i].setCompleted(true);
		}
		return points;
	}
	
	/**
	 * Clear all letters.
	 */
	public void clearLetters()
	{
		// Each cell's letter goes to the next free reference slot; every move runs checkGrid, so
		// score and flags are recomputed after each one.
		setSelectedLetter(null);

		final Bag ref = getRefBag();
		for (int x=0; x<MAXGRIDCOLS; x++)
			for (int y=0; y<MAXGRIDROWS; y++)
			{
				final Bag tmp = getTmpBag(x, y);
				Letter letter = tmp.getLetter(0);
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
		// For loc 2, set is a flat cell index resolved by getTmpBag(int).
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
		// Any out-of-range index is caught and turned into null.
		try
		{
			return (getRndBags()[set]);
		}
		catch (Exception e)
		{
			return null;
		}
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
		if (bag == null) return -1;
		if (bag.getType() == Bag.REFERENCE)
			return 0;
		// Temporary cells return their flat index 0..24, matched by identity.
		if (bag.getType() == Bag.TEMPORARY)
			for (int i=0; i<MAXTEMPORARYBAGS; i++)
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
	public Bag getTmpBag(int index)
	{
		// Indices outside 0..24 give an x or y out of range, which the two-argument getTmpBag
		// turns into null; e.g. index 25 gives y 5 and -1 gives x -1.
		int y = index / MAXGRIDCOLS;
		int x = index % MAXGRIDCOLS;
		return getTmpBag(x, y);
	}

	/**
	 * getTmpBag.
	 * @return the selected temporary bag, if any.
	 */
	public Bag getTmpBag(int x, int y)
	{
		// An out-of-range x or y is caught and turned into null.
		try
		{
			return (getTmpBags()[x][y]);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * getTmpBags.
	 * @return the temporary bags.
	 */
	public final Bag [][] getTmpBags() { return ivTmpBags; }

	/* (non-Javadoc)
	 * @see data.Board#getScore()
	 */
	public int getScore()
	{
		// Value last stored by checkGrid, already 0 when the grid is invalid.
		return ivScore;
	}

	/**
	 * isFull.
	 * @return true if the board is complete.
	 */
	public boolean isFull()
	{
		// Full needs a grid without invalid words and no letter left in the reference bag.
		if (areInvalidWords()) return false;
		return getRefBag().isEmpty();
	}

	/**
	 * isReady.
	 * @return true if the board is ready.
	 */
	public boolean isReady()
	{
		// Refused while words are invalid; otherwise at most max(0, 14 - 3*level) letters may stay
		// unplaced, e.g. 8 at level 2 and 0 from level 5.
		if (areInvalidWords()) return false;
		// at less the same number of remaining letters to reach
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
		setSelectedLetter(null);

		src.getBag().removeLetter(src.getIndex());
		fireBoardEvent(new BoardEventMoveLetter(letter, src, dst));
		dst.getBag().replaceLetter(dst.getIndex(), letter);
        
		// The whole grid is rescanned on every move, since one letter can join or split runs in
		// both directions.
		checkGrid();
	}

	/* (non-Javadoc)
	 * @see data.Board#playAction(data.Bag, int)
	 */
	public void playAction(Bag bag, int index)
	{
		if (bag == null) return;
		// Unplayable cells ignore clicks, so letters are never placed on them.
		if (bag.isPlayable() == false) return;

		final Letter letter = bag.getLetter(index);
		
		// A click on an empty cell moves the selected letter there; a click on a letter selects
		// it, deselects it, or switches the selection.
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
	 * setInvalidWords.
	 * @param invalid true if some words of the grid are incorrect
	 */
	private void setInvalidWords(boolean invalid)
	{
		ivInvalidWords = invalid;
	}

	/**
	 * setScore.
	 * @param score the current score of the grid
	 */
	private void setScore(int score)
	{
		ivScore = score;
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
		for (int x=0; x<MAXGRIDCOLS; x++)
			for (int y=0; y<MAXGRIDROWS; y++)
				getTmpBag(x, y).reset();

		// The four corners and the centre are blocked and act as run breaks in checkBags.
		getTmpBag(0, 0).setPlayable(false);
		getTmpBag(4, 0).setPlayable(false);
		getTmpBag(2, 2).setPlayable(false);
		getTmpBag(0, 4).setPlayable(false);
		getTmpBag(4, 4).setPlayable(false);

		setSelectedLetter(null);

		// Starts invalid so isFull and isReady stay false until the first move runs checkGrid.
		setInvalidWords(true);
		setScore(0);
		
		// get a random set of correct words
		final String words[] = {
			getGame().getRandomWord(7),
			getGame().getRandomWord(7),
		};

		// fill random bags with each word.
		for (int i=0; i<getRndBags().length; i++)
			for (int j=0; j<7; j++)
			{
				final Letter letter = new Letter(words[i].charAt(j));
				getRndBag(i).replaceLetter(j, letter);
			}

		// fill reference bag with letters
		final String s = shuffleWord(words[0]+words[1]);
		// All 14 letters of both 7-letter words fill the reference bag in shuffled order; each
		// insert event precedes the store.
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
	 * Validate the board (i.e. player completed it).
	 */
	public void validate()
	{
		// Called from checkGrid once isFull holds.
		getGame().boardValidated();
	}
}
