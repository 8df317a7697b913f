package data;

import java.util.List;

/**
 * A fixed-size row of letter slots; a null slot is empty, and the array is shared, not copied, so
 * callers writing into getLetters() change the bag directly.
 */
public final class Bag
{
	/**
	 * When no bag is referenced. 
	 */
	public static final int NULL = -1;

	/**
	 * This bag is off-board (not used on current board design). 
	 */
	public static final int OFFBOARD = 0;
	
	/**
	 * The bag is referenced on board.
	 */
	public static final int REFERENCE = 1;
	
	/**
	 * The bag is a temporary result bag on board.
	 */
	public static final int TEMPORARY = 2;

	/**
	 * The bag is a top place shuffled bag on the board.
	 */
	public static final int RANDOM = 3;

	
	/** 
	 *  The bag type (reference, temporary or random) 
	 */
	private final int ivType;

	/**
	 * The letters in the bag. Empty positions are <code>null</code>.
	 */
	private final Letter[] ivLetters;

	/**
	 * The internal value of the bag, letters inside.
	 */
	private int ivValue;
	
	/**
	 * Is the bag playable?
	 */
	private boolean ivPlayable;

	/**
	 * Is the bag completed?
	 */
	private boolean ivCompleted;
	
	/**
	 * The positions in the bag that cannot receive any letter
	 */
	private int[] ivCancelledIndexes;
	
	/**
	 * A Bag is basically an array of characters
	 * 
	 * @param type the bag type
	 * @param letters the letters composing this bag
	 * 
	 * @see data.Bag#getType()
	 */
	public Bag(int type, Letter[] letters)
	{
		// No cancelled positions, so every slot can take a letter.
		this(type, letters, null);
	}

	/**
	 * A Bag is basically an array of characters
	 * 
	 * @param type the bag type
	 * @param letters the letters composing this bag
	 * @param cancelledindexes the list of x-pos on this bag that cannot be used
	 * 
	 * @see data.Bag#getType()
	 */
	public Bag(int type, Letter[] letters, int[] cancelledindexes)
	{
		ivType = type;
		ivLetters = letters;
		// May be null, which isCancelledIndex treats as no position being cancelled.
		ivCancelledIndexes = cancelledindexes;
		// A new bag starts playable, not completed, with value 0.
		setPlayable(true);
	}
	
	/**
	 * Returns the number of letters in the word.
	 * 
	 * @return the number of letters in the word
	 */
	public int countLetters()
	{
		int i = 0;
		
		// Counts non-null slots only, so a bag of 7 slots holding 3 letters returns 3 whatever
		// their positions.
		for (int x = 0; x < getLetters().length; x++)
		{
			if (getLetters()[x] != null)
			{
				i++;
			}
		}

		return i;
	}

	/**
	 * Searches for the first free location in the bag and returns its x-location in the bag.
	 * 
	 * @return the x-location of the next free space, or -1 if no free space can be found
	 */
	public int findNextFreeSpace()
	{
		for (int x = 0; x < getLetters().length; x++)
		{
			// Cancelled slots are skipped even when empty, so a bag whose only free slot is
			// cancelled returns -1.
			if (!isCancelledIndex(x))
			{
				if (getLetters()[x] == null)
				{
					return x;
				}
			}
		}
		
		// Callers passing this straight into a Location get index -1, which replaceLetter then
		// ignores.
		return -1;
	}

	/**
	 * Returns the positions in the bag that cannot receive any letter.
	 */
	public final int[] getCancelledIndexes()
	{
		return ivCancelledIndexes;
	}
	
	/**
	 * Returns the first letter of the word, or <code>null</code> if empty.
	 * 
	 * @return the first letter of the word
	 */
	public Letter getFirstLetter()
	{
		// Looks only at slot 0, so a bag whose first slot is empty returns null even when later
		// slots hold letters.
		return getLetter(0);
	}

	/**
	 * Returns the last letter of the word, or <code>null</code> if empty.
	 * 
	 * @return the last letter of the word
	 */
	public Letter getLastLetter()
	{
		for (int i=getLetters().length-1; i>=0; i--)
		{
			if (getLetter(i) != null)
			{
				return getLetter(i);
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the letter at the x-position in the bag (if applicable).
	 * 
	 * @param index the x-position in the bag
	 * @return the letter at the position, or <code>null</code> if none
	 */
	public final Letter getLetter(int index)
	{
		// Out-of-range indexes, including -1 from findNextFreeSpace, return null instead of
		// throwing.
		if (index < 0 || index >= getLetters().length)
		{
			return null;
		}

		return getLetters()[index];
	}
	
	/**
	 * Returns the letters of the bag.
	 * 
	 * @return the letters of the bag
	 */
	public final Letter[] getLetters()
	{
		return ivLetters;
	}
	
	/**
	 * Returns the type of the bag.
	 * 
	 * @return {@link Bag#REFERENCE}, {@link Bag#TEMPORARY} or {@link Bag#RANDOM}.
	 */
	public final int getType()
	{
		return ivType;
	}
	
	/**
	 * Returns the internal value of the bag, letters inside.
	 */
	public int getValue()
	{
		return ivValue;
	}
	
	/**
	 * Checks if a position in bag is a cancelled position.
	 */
	public boolean isCancelledIndex(int index)
	{
		if (getCancelledIndexes() == null)
		{
			return false;
		}
		
		for (int i=0; i<getCancelledIndexes().length; i++)
		{
			if (getCancelledIndexes()[i] == index)
			{
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Returns <code>true</code> if the bag holds a completed word.
	 */
	public boolean isCompleted()
	{
		return ivCompleted;
	}

	/**
	 * Returns <code>true</code> if bag is empty.
	 * 
	 * @return <code>true</code> if bag is empty
	 */
	public boolean isEmpty()
	{
		return (countLetters() == 0);
	}

	/**
	 * Returns <code>true</code> if bag can be played in.
	 * 
	 * @return <code>true</code> if bag can be played in
	 */
	public boolean isPlayable()
	{
		return ivPlayable;
	}
	
	/**
	 * Replaces the letter at position <code>index</code> by
	 * the given letter. 
	 * 
	 * @param index the location in the bag where to replace the letter in
	 * @param letter the letter to put into the bag
	 */
	protected void replaceLetter(int index, Letter letter)
	{
		if (index < 0 || index >= getLetters().length)
		{
			return;
		}

		// Clearing the old letter first sets its location to null, so the displaced letter no
		// longer claims this slot.
		removeLetter(index);

		getLetters()[index] = letter;
		// The letter must not be null; the index check above does not guard against it.
		letter.setLocation(new Location(this, index));
	}
	
	/**
	 * Removes the letter at position <code>index</code>.
	 * 
	 * @param index the location in the bag where to remove the letter from
	 */
	protected void removeLetter(int index)
	{
		if (index < 0 || index >= getLetters().length)
		{
			return;
		}
		
		Letter oldletter = getLetters()[index];
		if (oldletter == null)
		{
			return;
		}
		
		getLetters()[index] = null;
		// Keeps the letter's own location in step with the slot it has left.
		oldletter.setLocation(null);
	}
	
	/**
	 * Resets the bag to its initial state.
	 */
	protected void reset()
	{
		for (int x = 0; x < getLetters().length; x++)
		{
			// Letters are dropped without clearing their locations. The flag setters run once per
			// slot, so an array of length 0 keeps its old value and flags.
			getLetters()[x] = null;
			setValue(0);
			setCompleted(false);
			setPlayable(true);
		}
	}

	/**
	 * Sets if the bag is completed.
	 */
	protected void setCompleted(boolean b)
	{
		ivCompleted = b;
	}
	
	/**
	 * Sets if the bag is playable
	 */
	protected void setPlayable(boolean b)
	{
		ivPlayable = b;
	}
	
	/**
	 * Sets the internal value of the bag, letters inside.
	 */
	protected void setValue(int value)
	{
		ivValue = value;
	}

	/**
	 * Returns the bag as an array of characters. If a position in the bag is empty, the corresponding
	 * position in the array is set to ' '.
	 * 
	 * @return the characters
	 */
	public char[] toChars()
	{
		char[] word = new char[getLetters().length];

		for (int x = 0; x < word.length; x++)
		{
			if (getLetters()[x] == null)
			{
				word[x] = ' ';
			}
			else
			{
				// Empty slots become spaces so positions line up; toString then trims only the
				// outer ones, so "  CAT  " gives "CAT" while "C AT" keeps its gap.
				word[x] = getLetters()[x].getCharValue();
			}
		}
		
		return word;
	}

	/**
	 * Returns the bag as a string.
	 * 
	 * @return the word in the bag
	 */
	public String toString()
	{
		return new String(toChars()).trim();
	}
	
	/**
	 * Twists the order of the letters in the bag, based on the substitution scheme.
	 * @param subst contains the new indexes for the letters. For example
	 * if a position i is at position j after twist, and j is empty, then subst[i]=j
	 */
	protected void twist(List subst)
	{
		// Copy every letter out before placing any, so a move into a slot not yet read cannot
		// overwrite a letter still to be moved.
		Letter[] oldletters = new Letter[getLetters().length];

		// Reset the bag
		for (int i=0; i<oldletters.length; i++)
		{
			oldletters[i] = getLetter(i);
			getLetters()[i] = null;
		}
		
		for (int i=0; i<subst.size(); i++)
		{
			if (oldletters[i] != null)
			{
				// subst.get(i) is the target slot of the letter now at i; e.g. [2,0,1] sends slot
				// 0 to 2, 1 to 0 and 2 to 1. Targets must be distinct and in range, or letters are
				// lost or an exception is thrown.
				int ii = ((Integer)subst.get(i)).intValue();
				
				getLetters()[ii] = oldletters[i];
				// Each moved letter gets a fresh Location so it reports its new slot.
				getLetters()[ii].setLocation(new Location(this, ii));
			}
		}
	}
}
