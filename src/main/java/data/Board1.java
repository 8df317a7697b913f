package data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Five-word board: each set pairs a hidden word in a random bag with its scrambled letters in a
 * reference bag of 4 to 8 slots.
 */
public final class Board1 extends Board
{
	public static final int MAXWORDS = 5;

	/**
	 * Index i gives the word length for set i; the bag arrays below are built in the same order.
	 */
	public static final int[] MAXLETTERS = new int[] { 4, 5, 6, 7, 8 };
	
	public static final int MAXMAXLETTERS = 8;
	
	/**
	 * The 5 random bags.
	 */
	private final Bag[] ivRndBags = new Bag[] {
		new Bag(Bag.RANDOM, new Letter[MAXLETTERS[0]]),
		new Bag(Bag.RANDOM, new Letter[MAXLETTERS[1]]),
		new Bag(Bag.RANDOM, new Letter[MAXLETTERS[2]]),
		new Bag(Bag.RANDOM, new Letter[MAXLETTERS[3]]),
		new Bag(Bag.RANDOM, new Letter[MAXLETTERS[4]]),
	};
	
	/**
	 * The 5 reference bags, one "under" each random bag above. 
	 */
	private final Bag[] ivRefBags = new Bag[] {
		new Bag(Bag.REFERENCE, new Letter[MAXLETTERS[0]]),
		new Bag(Bag.REFERENCE, new Letter[MAXLETTERS[1]]),
		new Bag(Bag.REFERENCE, new Letter[MAXLETTERS[2]]),
		new Bag(Bag.REFERENCE, new Letter[MAXLETTERS[3]]),
		new Bag(Bag.REFERENCE, new Letter[MAXLETTERS[4]]),
	};

	/**
	 * The currently selected letter, i.e. the one that can be "almost moved".
	 */
	private Letter ivSelectedLetter;
	
	public Board1(Game g)
	{
		super(g);
	}

	/**
	 * Checks the current state of a bag.
	 * 
	 * @param bag the bag to test
	 */
	private void checkWord(Bag bag)
	{
		String word = bag.toString();
		
		// If bag does not contain a valid word, bail out
		if (!getGame().getDico().checkWord(word))
		{
			// Only a dictionary word counts, not a match with the random bag, so another valid
			// anagram also completes the set.
			bag.setCompleted(false);
			return;
		}
		
		// Correct word, mark it
		bag.setCompleted(true);

		// Tell game that we found the answer
		getGame().computePointsForWord(word);
		// Points and the event fire each time a check passes; completed bags refuse further plays
		// and hints, which keeps this to once per set.
		fireBoardEvent(new BoardEventFoundWord(word, bag));
		getGame().boardFoundWord(word);
		
		// If level is finished, end it
		if (isFull())
		{
			validate();
		}
	}
	
	public Letter getLetter(int type, int set, int index)
	{
		Bag b = null;
		
		// There is no temporary bag here, so Bag.TEMPORARY returns null.
		if (type == Bag.REFERENCE) b = getRefBag(set);
		if (type == Bag.RANDOM) b = getRndBag(set);
		
		return getLetter(b, index);
	}
	
	/**
	 * Returns the reference bag at the given index.
	 * 
	 * @return the reference bag
	 */
	public Bag getRefBag(int i)
	{
		if (i < 0 || i >= getRefBags().length)
		{
			return null;
		}
		
		return getRefBags()[i];
	}

	/**
	 * Returns the reference bags.
	 * 
	 * @return the reference bags
	 */
	public final Bag[] getRefBags()
	{
		return ivRefBags;
	}

	/**
	 * Returns the random bag at the given index.
	 * 
	 * @return the random bag
	 */
	public Bag getRndBag(int i)
	{
		if (i < 0 || i >= getRndBags().length)
		{
			return null;
		}
		
		return getRndBags()[i];
	}
	
	/**
	 * Returns the random bags.
	 * 
	 * @return the random bags
	 */
	public final Bag[] getRndBags()
	{
		return ivRndBags;
	}

	public Letter getSelectedLetter()
	{
		return ivSelectedLetter;
	}
	
	public int getSet(Bag bag)
	{
		if (bag == null)
		{
			return -1;
		}

		// Reference
		if (bag.getType() == Bag.REFERENCE)
		{
			for (int i=0; i<getRefBags().length; i++)
			{
				// Compared by identity, so an equal-looking bag from elsewhere gives -1.
				if (bag == getRefBag(i))
				{
					return i;
				}
			}
		}
		
		// Random
		if (bag.getType() == Bag.RANDOM)
		{
			for (int i=0; i<getRndBags().length; i++)
			{
				if (bag == getRndBag(i))
				{
					return i;
				}
			}

			return -1;
		}

		return -1;
	}
	
	/**
	 * Issues a hint.
	 * 
	 * @param set the set of bags to check and give the hint for
	 */
	public void hint(int set)
	{
		setSelectedLetter(null);

		Bag refbag = getRefBag(set);
		Bag rndbag = getRndBag(set);
		
		if (refbag == null || rndbag == null)
		{
			return;
		}
			
		// Assumes set is in range, which the null check above already guarantees.
		if (getRefBag(set).isCompleted())
		{
			return;
		}

		String refword = refbag.toString();
		String rndword = rndbag.toString();

		// If reference is equal to random bag, we win
		if (refword.equals(rndword))
		{
			checkWord(refbag);
			return;
		}

		// Get the first letter that is not located at the right place, and swap with the letter that should not be here
		Letter wrong = null;
		int wrongindex = 0;
		Letter right = null;
		
		// Finds the first mismatched slot, then the first later reference letter equal to the
		// expected character there.
		for (int i=0; i<MAXLETTERS[set]; i++)
		{
			if (wrong == null)
			{
				if (refword.charAt(i) != rndword.charAt(i))
				{
					wrong = refbag.getLetter(i);
					wrongindex = i;
				}
			}
			else
			{
				if (refword.charAt(i) == rndword.charAt(wrongindex))
				{
					right = refbag.getLetter(i);
					break;
				}
			}
		}
			
		// Now do the swapping
		swapLetters(refbag, wrong, right);
		getGame().boardPenalty(Game.PENALTYHEAVY);
	}
	
	public boolean isFull()
	{
		for (int i=0; i<getRefBags().length; i++)
		{
			if (!getRefBag(i).isCompleted())
			{
				return false;
			}
		}

		return true;
	}
	
	public boolean isReady()
	{
		int til = 0;

		for (int i=0; i<getRefBags().length; i++)
		{
			if (getRefBag(i).isCompleted())
			{
				til++;
			}
		}

		// Level n needs n completed words, capped at all five.
		return til >= Math.min(MAXWORDS, getGame().getLevel());
	}

	public void playLetter(Letter selectedletter)
	{
		if (selectedletter == null)
		{
			return;
		}
		
		// Letters in solved bags cannot be selected or moved.
		if (selectedletter.getLocation().getBag().isCompleted())
		{
			return;
		}
		
		// Click on selected -> unselect
		if (selectedletter == getSelectedLetter())
		{
			setSelectedLetter(null);
			return;
		}

		// No letter selected yet
		if (getSelectedLetter() == null)
		{
			setSelectedLetter(selectedletter);
			return;
		}
	
		// Bags not compatible
		Bag selbag = getSelectedLetter().getLocation().getBag(); 
		// A click in another bag moves the selection there rather than swapping.
		if (selbag != selectedletter.getLocation().getBag())
		{
			setSelectedLetter(selectedletter);
			return;
		}
		
		// Letter selected yet, swap the 2 of them
		swapLetters(selbag, selectedletter, getSelectedLetter());
		
		setSelectedLetter(null);
	}
	
	public void setSelectedLetter(Letter l)
	{
		ivSelectedLetter = l;
		fireBoardEvent(new BoardEventSelectLetter(ivSelectedLetter)); 
	}

	protected void startLevel(int level)
	{
		// Reset all our bags
		for (int i=0; i<getRndBags().length; i++)
		{
			getRndBag(i).reset();
		}
		
		for (int i=0; i<getRefBags().length; i++)
		{
			getRefBag(i).reset();
		}
		
		// Forget selected letter
		setSelectedLetter(null);
		
		// Get 5 random words
		String[] word = new String[] {
			getGame().getRandomWord(MAXLETTERS[0]),
			getGame().getRandomWord(MAXLETTERS[1]),
			getGame().getRandomWord(MAXLETTERS[2]),
			getGame().getRandomWord(MAXLETTERS[3]),
			getGame().getRandomWord(MAXLETTERS[4]),
		};

		// Turn 5 Strings winner to a list of Letter
		for (int r=0; r<getRndBags().length; r++)
		{
			// Each word must be exactly as long as its bag, as getRandomWord is asked for.
			for (int i=0; i<getRndBag(r).getLetters().length; i++)
			{
				Letter l = new Letter(word[r].charAt(i));
				getRndBag(r).replaceLetter(i, l);
			}
		}
		
		// Mix the characters of the array, to avoid reading the word
		String[] mixedword = new String[] {
			shuffleWord(word[0]),
			shuffleWord(word[1]),
			shuffleWord(word[2]),
			shuffleWord(word[3]),
			shuffleWord(word[4]),
		};
		
		// Badly shuffle bag with word
		for (int r=getRefBags().length-1; r>-1; r--)
		{
			for (int i=0; i<getRefBag(r).getLetters().length; i++)
			{
				Letter l = new Letter(mixedword[r].charAt(i));
				fireBoardEvent(new BoardEventInsertLetter(l, new Location(getRefBag(r), i)));
				getRefBag(r).replaceLetter(i, l);
			}
		}

		fireBoardEvent(new BoardEventNewLevel(level));
	}
	
	/**
	 * Swaps 2 letters in a bag. 
	 * 
	 * @param bag the bag where the 2 letters reside
	 * @param letter1 the first letter to swap from bag
	 * @param letter2 the second letter
	 */
	private void swapLetters(Bag bag, Letter letter1, Letter letter2)
	{
		int size = bag.getLetters().length;
		int xfrom = letter1.getLocation().getIndex();
		int xend = letter2.getLocation().getIndex();
		List subst = new ArrayList(size);

		// Builds the identity permutation with the two slots exchanged, e.g. size 4 with slots 1
		// and 3 gives [0,3,2,1].
		for (int i=0; i<size; i++)
		{
			if (i == xfrom || i == xend)
			{
				if (i == xfrom)
				{
					subst.add(new Integer(xend));
				}
				else if (i == xend)
				{
					subst.add(new Integer(xfrom));
				}
			}
			else
			{
				subst.add(new Integer(i));
			}
		}

		fireBoardEvent(new BoardEventTwistLetters(bag, subst));
		bag.twist(subst);

		// Now check (if word is complete) if we are done
		checkWord(bag);
	}
	
	/**
	 * Twists the letters in the reference bag.
	 */
	public void twistLetters(int set)
	{
		setSelectedLetter(null);

		// If reference is ok, forget it
		if (getRefBag(set).isCompleted())
		{
			return;
		}

		int size = getRefBag(set).getLetters().length;
		List subst = new ArrayList(size);
		
		for (int i=0; i<size; i++)
		{
			subst.add(new Integer(i));
		}
		
		Collections.shuffle(subst);

		fireBoardEvent(new BoardEventTwistLetters(getRefBag(set), subst));
		getRefBag(set).twist(subst);
	}
		
	public void validate()
	{
		getGame().boardValidated();
	}
}
