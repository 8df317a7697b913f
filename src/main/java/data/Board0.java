package data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * One-word board: the player builds words from 7 scrambled letters by moving them between the
 * reference and temporary bags.
 */
public final class Board0 extends Board
{
	public static final int MAXLETTERS = 7;
	
	/**
	 * The maximum number of words to find in a level.
	 */
	public static final int MAXWORDS = 30;
	
	/**
	 * The random bag, containing the unshuffled word of 7 letters. 
	 */
	private Bag ivRndBag = new Bag(Bag.RANDOM, new Letter[MAXLETTERS]);
	
	/**
	 * The large bag, containing 7 letters by default. 
	 */
	private Bag ivRefBag = new Bag(Bag.REFERENCE, new Letter[MAXLETTERS]);
	
	/**
	 * The small bag, containing 7 empty places by default. 
	 */
	private Bag ivTmpBag = new Bag(Bag.TEMPORARY, new Letter[MAXLETTERS]);

	/**
	 * The set of words that can be found for the current game.
	 * 
	 * @see Game#getDico()
	 */
	private TreeSet ivPossibleWords;

	/**
	 * The set of words that have been found and inserted for the current game.
	 */
	private List ivFoundWords = new ArrayList(MAXWORDS);
	
	public Board0(Game g)
	{
		super(g);
	}

	public void clearLetters()
	{
		Bag tmpbag = getTmpBag();
		Bag refbag = getRefBag();
		
		for (int i=0; i<MAXLETTERS; i++)
		{
			Letter l = tmpbag.getLetter(i);
			if (l != null)
			{
				// Sends each letter back to the first free reference slot; the reference bag has
				// room because letters only move between these two bags.
				moveLetter(l, l.getLocation(), new Location(refbag, refbag.findNextFreeSpace()));
			}
		}
	}
	
	public int enterWord()
	{
		String word = getTmpBag().toString();
		// Checks run in order and later ones overwrite earlier codes, so a short duplicate reports
		// ERROR_ALREADYFOUNDWORD.
		int error = Board.ERROR_NOERROR;
		
		// Enforce game rules - check length and word existence
		if (word.length() < 3)
		{
			error = Board.ERROR_SHORTWORD;
		}

		if (!getGame().getDico().checkWord(word))
		{
			error = Board.ERROR_UNKNOWNWORD;
		}

		if (getFoundWords().contains(word))
		{
			error = Board.ERROR_ALREADYFOUNDWORD;
		}

		// If error occured, apply a penalty and bail out
		if (error != Board.ERROR_NOERROR)
		{
			// Any rejected word costs one penalty point and leaves the letters in place.
			getGame().boardPenalty(Game.PENALTYLIGHT);
			return error;
		}

		// Compute points for word found and signal this to listeners
		getGame().computePointsForWord(word);
		// The event carries the count before adding, i.e. the zero-based index of this word.
		fireBoardEvent(new BoardEventFoundWord(word, getFoundWords().size()));
			
		// Tell the game to adapt its statistics
		getGame().boardFoundWord(word);
		
		// Remember the word we found
		getFoundWords().add(word);
		
		// Reset the temporary bag for next word
		clearLetters();
		
		// If number of words found equals maxwords or number of words possible words to find, end the level
		if (getFoundWords().size() == MAXWORDS || getFoundWords().size() == getPossibleWords().size())
		{
			// Ends the level after 30 words, or sooner when fewer anagrams exist, though
			// startLevel only accepts words with at least 30.
			validate();
		}

		return Board.ERROR_NOERROR;
	}

	public List getFoundWords()
	{
		return ivFoundWords;
	}

	public Letter getLetter(int type, int set, int index)
	{
		Bag b = null;
		
		if (type == Bag.REFERENCE) b = getRefBag();
		if (type == Bag.TEMPORARY) b = getTmpBag();
		if (type == Bag.RANDOM) b = getRndBag();
		
		return getLetter(b, index);
	}
	
	public TreeSet getPossibleWords()
	{
		return ivPossibleWords;
	}

	/**
	 * Returns the large reference bag.
	 * 
	 * @return the large reference bag
	 */
	public final Bag getRefBag()
	{
		return ivRefBag;
	}

	/**
	 * Returns the random bag.
	 * 
	 * @return the random bag
	 */
	public final Bag getRndBag()
	{
		return ivRndBag;
	}

	/**
	 * Returns the small temporary bag.
	 * 
	 * @return the small temporary bag
	 */
	public final Bag getTmpBag()
	{
		return ivTmpBag;
	}
	
	/**
	 * All three bags form set 0 on this board.
	 */
	public int getSet(Bag bag)
	{
		if (bag == null)
		{
			return -1;
		}

		if (bag.getType() == Bag.REFERENCE)
		{
			return 0;
		}

		if (bag.getType() == Bag.TEMPORARY)
		{
			return 0;
		}

		if (bag.getType() == Bag.RANDOM)
		{
			return 0;
		}

		return -1;
	}
	
	public boolean isFull()
	{
		return (getFoundWords().size() == MAXWORDS);
	}

	public boolean isReady()
	{
		// Level 1 needs 3 words, level 4 needs 12; beyond level 10 the 30-word cap makes this
		// unreachable.
		return (getFoundWords().size() >= getGame().getLevel()*3);
	}

	/**
	 * Moves a letter from <code>oldloc</code> to <code>newloc</code>.
	 * 
	 * @param oldloc the old location
	 * @param newloc the new location
	 */
	private void moveLetter(Letter letter, Location oldloc, Location newloc)
	{
		oldloc.getBag().removeLetter(oldloc.getIndex());
		// The event fires between removal and insert, so listeners see the letter out of its old
		// slot but not yet in the new one.
		fireBoardEvent(new BoardEventMoveLetter(letter, oldloc, newloc));
		newloc.getBag().replaceLetter(newloc.getIndex(), letter);
	}

	public void playLetter(Letter l)
	{
		if (l == null)
		{
			return;
		}
		
		Location oldloc = l.getLocation();
		Bag refbag = getRefBag();
		Bag tmpbag = getTmpBag();
		// Toggles: reference letters go to the temporary bag, any other letter goes back to the
		// reference bag.
		Bag newbag = oldloc.getBag() == refbag ? tmpbag : refbag;

		// Move the letter to either the reference bag or the temporary, depending on current location
		moveLetter(l, oldloc, new Location(newbag, newbag.findNextFreeSpace()));
	}
	
	/**
	 * Sets the list of found words. This method should only be
	 * called internally.
	 * 
	 * @param founds the words found
	 */
	private void setFoundWords(List founds)
	{
		ivFoundWords = founds;
	}
	
	private void setPossibleWords(TreeSet t)
	{
		ivPossibleWords = t;
	}
	
	protected void startLevel(int level)
	{
		// Reset bags and found words
		getRndBag().reset();
		getRefBag().reset();
		getTmpBag().reset();
		setFoundWords(new ArrayList(MAXWORDS));

		// Get a word from the dictionary that can be a good solution
		String word = null;

		// Keep drawing 7-letter words until one yields at least MAXWORDS anagrams of length 3 to
		// 7; this loops forever if the dictionary has none.
		do
		{
			word = getGame().getRandomWord(MAXLETTERS);
			setPossibleWords(getGame().getDico().searchAnagrams(word, 3, MAXLETTERS));
		}
		while (getPossibleWords().size() < MAXWORDS);

		// Turn String winner to a list of Letter
		for (int i=0; i<MAXLETTERS; i++)
		{
			// The random bag keeps the unshuffled answer; the word must have exactly MAXLETTERS
			// characters.
			Letter l = new Letter(word.charAt(i));
			getRndBag().replaceLetter(i, l);
		}

		// Mix the characters of the array, to avoid reading the word
		String mixedword = shuffleWord(word);
		
		// Badly shuffle bag with word
		for (int i=0; i<MAXLETTERS; i++)
		{
			Letter l = new Letter(mixedword.charAt(i));
			// Each insert is announced before the letter lands, and the new-level event comes
			// last.
			fireBoardEvent(new BoardEventInsertLetter(l, new Location(getRefBag(), i)));
			getRefBag().replaceLetter(i, l);
		}

		fireBoardEvent(new BoardEventNewLevel(level));
	}

	/**
	 * Twists the letters in the reference bag.
	 */
	public void twistLetters()
	{
		int size = getRefBag().getLetters().length;
		List subst = new ArrayList(size);
		for (int i=0; i<size; i++)
		{
			// Identity permutation then shuffled, so twist receives every slot exactly once.
			subst.add(new Integer(i));
		}
		Collections.shuffle(subst);

		fireBoardEvent(new BoardEventTwistLetters(getRefBag(), subst));
		getRefBag().twist(subst);
	}
	
	public void validate()
	{
		getGame().boardValidated();
	}
}
