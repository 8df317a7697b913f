/*
 * Runs a three-set anagram board in which each set s, from 0 to 2, has a random, a reference and a
 * temporary bag of 6, 7 and 8 slots. startLevel picks one word per set, fills the random bag with
 * it and fills the reference bag with a shorter anagram plus the one missing char, leaving the
 * temporary bag empty. Calls to playAction select a letter and then move it with moveLetter into
 * an empty slot of a bag from the same set. Each move rescores both bags with checkWord, and
 * updateWordsValues stores the score, fires an event and calls validate once every set has a
 * scored word.
 */
package data;

import java.util.Iterator;
import java.util.TreeSet;

public final class Board6 extends Board
{
  /**
   * Slot count of the largest set; sets 0 and 1 use two and one fewer, matching the 6-, 7- and
   * 8-letter words drawn in startLevel.
   */
  public static final int MAXREFERENCELETTERS = 8;
  public static final int MAXTEMPORARYLETTERS = 8;
  public static final int MAXWORDS = 3;
  
  // bag types : 1 = reference, 2 = temporary, 3 = random
  private Bag[] ivRndBags = new Bag[]
  {
    new Bag(Bag.RANDOM, new Letter[MAXTEMPORARYLETTERS-2]),
    new Bag(Bag.RANDOM, new Letter[MAXTEMPORARYLETTERS-1]),
    new Bag(Bag.RANDOM, new Letter[MAXTEMPORARYLETTERS])
  };
  
  /**
   * Sized from MAXTEMPORARYLETTERS, which equals MAXREFERENCELETTERS here, so each reference bag
   * has as many slots as the random bag of its set.
   */
  private Bag[] ivRefBags = new Bag[]
  {
    new Bag(Bag.REFERENCE, new Letter[MAXTEMPORARYLETTERS-2]),
    new Bag(Bag.REFERENCE, new Letter[MAXTEMPORARYLETTERS-1]),
    new Bag(Bag.REFERENCE, new Letter[MAXTEMPORARYLETTERS])
  };
  
  /**
   * Index s in all three arrays belongs to the same set, which getSet, clearLetters, hint and
   * playAction rely on.
   */
  private Bag[] ivTmpBags = new Bag[]
  {
    new Bag(Bag.TEMPORARY, new Letter[MAXTEMPORARYLETTERS-2]),
    new Bag(Bag.TEMPORARY, new Letter[MAXTEMPORARYLETTERS-1]),
    new Bag(Bag.TEMPORARY, new Letter[MAXTEMPORARYLETTERS])
  };
  
  /**
   * Letter picked by the last playAction on a filled slot; every move, hint and clearLetters sets
   * it back to null.
   */
  private Letter ivSelectedLetter;
  
  public Board6(Game pGame)
  {
    super(pGame);
  }
  
  /**
   * Rescores one bag after a move: a temporary bag gets 0 unless it is full and its word is found
   * by the dictionary.
   */
  private void checkWord(Bag pBag)
  {
    if (pBag.getType() != Bag.TEMPORARY) return;	// only temporary bags hold words
    String aWord = pBag.toString();
    // A string shorter than the slot count means some slots are still empty, so the set scores 0.
    if (aWord.length() < pBag.getLetters().length)	// not a full word ?
    {
      updateWordsValues(pBag,0);
    }
    else if (!getGame().getDico().checkWord(aWord))	// word not possible ?
    {
      updateWordsValues(pBag,0);
    }
    else		// word valid
    {
      // Only a full word that the dictionary accepts earns points and marks the bag completed.
      int aPoints = getGame().computePointsForWord(aWord);
      pBag.setCompleted(true);
      updateWordsValues(pBag,aPoints);
    }
  }
  
  /**
   * Sends every letter of the set's temporary bag back to a free slot of the reference bag of the
   * same set. An id outside 0 to 2 gives a null temporary bag, and nothing moves.
   */
  public void clearLetters(int pWordId)
  {
    setSelectedLetter(null);
    Bag aTmpBag = getTmpBag(pWordId);
    Bag aRefBag = getRefBag(pWordId);
    if (aTmpBag == null) return;
    for (int l=0; l<aTmpBag.getLetters().length; l++)	// for each temporary letter
    {
      Letter aLetter = aTmpBag.getLetter(l);
      if (aLetter != null)		// if a letter is there
      {
	// The free slot is looked up again for each letter, so returned letters fill the reference bag
	// one after another, and each move rescores the temporary bag down to 0.
	moveLetter(aLetter,aLetter.getLocation(),new Location(aRefBag,aRefBag.findNextFreeSpace()));
      }
    }
  }
  
  /**
   * Maps a bag type constant and a set index to a bag, then defers to the inherited getLetter(Bag,
   * int); an unknown type passes a null bag.
   */
  public Letter getLetter(int pBagType, int pWordId, int pIndex)
  {
    Bag aBag = null;
    if (pBagType == Bag.REFERENCE) aBag = getRefBag(pWordId);
    else if (pBagType == Bag.TEMPORARY) aBag = getTmpBag(pWordId);
    else if (pBagType == Bag.RANDOM) aBag = getRndBag(pWordId);
    return(getLetter(aBag,pIndex));
  }
  
  public Bag getRefBag(int pWordId)
  {
    // Returns null for an index outside 0 to 2 instead of throwing.
    if (pWordId < 0 || pWordId >= getRefBags().length) return(null);
    return(getRefBags()[pWordId]);
  }
  
  public final Bag[] getRefBags()
  {
    return(ivRefBags);
  }
  
  public Bag getRndBag(int pWordId)
  {
    if (pWordId < 0 || pWordId >= getRndBags().length) return(null);
    return(getRndBags()[pWordId]);
  }
  
  public final Bag[] getRndBags()
  {
    return(ivRndBags);
  }
  
  public Letter getSelectedLetter()
  {
    return(this.ivSelectedLetter);
  }
  
  /**
   * Finds a bag's set index by identity within the array for its type, so a bag that is not one of
   * this board's own objects gives -1, as does null.
   */
  public int getSet(Bag pBag)
  {
    if (pBag == null) return(-1);
    if (pBag.getType() == Bag.REFERENCE)	// if reference set
    {
      for (int s=0; s<getRefBags().length; s++)
      {
	if (pBag == getRefBag(s)) return(s);
      }
    }
    if (pBag.getType() == Bag.TEMPORARY)	// if temporary set
    {
      for (int s=0; s<getTmpBags().length; s++)
      {
	if (pBag == getTmpBag(s)) return(s);
      }
    }
    if (pBag.getType() == Bag.RANDOM)	// if random set
    {
      for (int s=0; s<getRndBags().length; s++)
      {
	if (pBag == getRndBag(s)) return(s);
      }
      return(-1);
    }
    return(-1);
  }
  
  public Bag getTmpBag(int pWordId)
  {
    if (pWordId < 0 || pWordId >= getTmpBags().length) return(null);
    return(getTmpBags()[pWordId]);
  }
  
  public final Bag[] getTmpBags()
  {
    return(ivTmpBags);
  }
  
  /**
   * Sums the stored values of the three temporary bags; incomplete or rejected words hold 0.
   */
  public int getScore()
  {
    int aPoints = 0;
    for (int w=0; w<getTmpBags().length; w++)
    {
      aPoints += getTmpBag(w).getValue();
    }
    return(aPoints);
  }
  
  /**
   * Moves the last letter of the set's reference bag to the first empty temporary slot whose char
   * in the random bag matches it. The id must be 0 to 2, because the bags are used without a null
   * check. The penalty is charged whenever the reference bag was not empty, even if no slot
   * matched and nothing moved.
   */
  public void hint(int pWordId)
  {
    setSelectedLetter(null);
    Letter aLetter = getRefBag(pWordId).getLastLetter();	// last letter from reference word
    if (aLetter == null) return;	// all letters are there
    boolean aLetterFound = false;
    for (int l=0; l<getTmpBag(pWordId).getLetters().length; l++)	// for each temporary letter
    {
      if (getTmpBag(pWordId).getLetter(l) == null)		// empty letter
      {
	// The random bag holds the drawn word, so index l in it gives the char that belongs in
	// temporary slot l.
	if (getRndBag(pWordId).getLetter(l).getCharValue() == aLetter.getCharValue())
	{
          moveLetter(aLetter,aLetter.getLocation(),new Location(getTmpBag(pWordId),l));
	  aLetterFound = true;
	}
      }
      if (aLetterFound) break;
    }
    getGame().boardPenalty(Game.PENALTYHEAVY);	// penalty : 3 points
  }
  
  /**
   * True once every temporary bag has a nonzero value, that is, when each set holds a scored word.
   */
  public boolean isFull()
  {
    for (int w=0; w<getTmpBags().length; w++)		// for each word
    {
      if (getTmpBag(w).getValue() == 0) return(false);	// not completed word found
    }
    return(true);		// all words completed
  }
  
  /**
   * Needs as many scored words as the game level, capped at three: level 1 needs one, level 2
   * needs two, and level 3 or higher needs all three.
   */
  public boolean isReady()
  {
    int aCount = 0;
    for (int w=0; w<getTmpBags().length; w++)
    {
      if (getTmpBag(w).getValue() > 0) aCount++;		// if a completed word is found
    }
    if (aCount < Math.min(getTmpBags().length,getGame().getLevel())) return(false);
		// not enough completed words
    return(true);
  }
  
  /**
   * Order matters: the source slot is emptied before the destination is filled, and the move event
   * fires between the two. Both bags are rescored afterwards, so a temporary bag that loses a
   * letter falls back to 0 and one that gains its last letter can score.
   */
  private void moveLetter(Letter pLetter, Location pSource, Location pDestination)
  {
    setSelectedLetter(null);
    pSource.getBag().removeLetter(pSource.getIndex());
    fireBoardEvent(new BoardEventMoveLetter(pLetter,pSource,pDestination));
    pDestination.getBag().replaceLetter(pDestination.getIndex(),pLetter);
    checkWord(pSource.getBag());
    checkWord(pDestination.getBag());
  }
  
  /**
   * On an empty slot, it moves the selected letter there when the target bag has the same set
   * index as the letter's bag. On a filled slot, it selects the letter, deselects it if it was
   * already selected, or switches the selection to it.
   */
  public void playAction(Bag pBag, int pIndex)
  {
    if (pBag == null) return;
    Letter aLetter = pBag.getLetter(pIndex);

    if (aLetter == null)	// if target is empty
    {
      if (getSelectedLetter() == null) return;
      if (getSet(pBag) == getSet(getSelectedLetter().getLocation().getBag()))
		// letter can only be moved between reference and temporary bags from the same set
      {
        Location aDestinationLocation = new Location(pBag,pIndex);
        moveLetter(getSelectedLetter(),getSelectedLetter().getLocation(),aDestinationLocation);
      }
      return;
    }

    if (getSelectedLetter() == null)	// nothing previously selected
    {
      setSelectedLetter(aLetter);
      return;
    }

    if (getSelectedLetter() == aLetter)	// same letter selected : deselect
    {
      setSelectedLetter(null);
      return;
    }

    setSelectedLetter(aLetter);	// new letter selected
  }
  
  private String randomWord(TreeSet pSet)
  {
          // Picks an index below the set size and walks the TreeSet in its sorted order to that
          // position; startLevel only calls this with a non-empty set.
          int pick = Game.RAND.nextInt(pSet.size());
          int i = 0;
          for (Iterator aIterator=pSet.iterator(); aIterator.hasNext();)
          {
            String aString = (String)aIterator.next();
            if (i == pick) return(aString);
            i++;
          }
          return((String)pSet.first());
  }
  
  // returns the char of pStringA that is missing from pStringB, or a blank
  private String searchMissingChar(String pStringA, String pStringB)
  {
    int aLengthA = pStringA.length();
    int aLengthB = pStringB.length();
    // Only a length gap of exactly one is handled; any other gap gives a blank.
    if (aLengthA-aLengthB != 1) return(" ");
    char[] aCharsA = pStringA.toCharArray();
    char[] aCharsB = pStringB.toCharArray();

    // Example: 'planet' against 'plate' matches p, l, a, then finds no 'n' and returns 'n'.
    for (int a=0; a<aLengthA; a++)
    {
      char aChar = aCharsA[a];
      boolean aFound = true;
      for (int b=0; b<aLengthB; b++)
      {
        if (aCharsB[b] == aChar)
        {
          // Blanking the matched char stops it from matching a repeated char of pStringA twice:
          // 'letter' against 'leter' uses up the only 't' on the first one and returns the second
          // 't'. aFound stays true only when no match was found.
          aCharsB[b] = ' ';
          aFound = false;
          break;
        }
      }
      if (aFound)
      {
        return(String.valueOf(aChar));
      }
    }
    return(" ");
  }
  
  /**
   * The select event fires even when the value is unchanged or null, so listeners also see a
   * selection being cleared.
   */
  public void setSelectedLetter(Letter pLetter)
  {
    this.ivSelectedLetter = pLetter;
    fireBoardEvent(new BoardEventSelectLetter(this.ivSelectedLetter));
  }
  
  /**
   * Resets all nine bags and the selection before drawing words, so the new level starts from
   * empty bags.
   */
  protected void startLevel(int pLevel)
  {
    for (int w=0; w<getRndBags().length; w++)	// clear all random bags
    {
      getRndBag(w).reset();
    }
    for (int w=0; w<getRefBags().length; w++)	// clear all reference bags
    {
      getRefBag(w).reset();
    }
    for (int w=0; w<getTmpBags().length; w++)	// clear all temporary bags
    {
      getTmpBag(w).reset();
    }

    setSelectedLetter(null);

    // Words
    String[] aWords = new String[MAXWORDS];
    String[] aMissingStrings = new String[MAXWORDS];
    
    // First Set : 5-letter anagram from a 6-letter word
    TreeSet aTreeSet_1;
    // Redraws the 6-letter word until the dictionary returns at least one 5-letter anagram, so
    // randomWord always gets a non-empty set.
    do
    {
    aWords[0] = getGame().getRandomWord(MAXREFERENCELETTERS-2);
    aTreeSet_1 = getGame().getDico().searchAnagrams(aWords[0],5,5);
    }
    while (aTreeSet_1.isEmpty());
    String aRandomWord_1 = randomWord(aTreeSet_1);
    String aMissingString_1 = searchMissingChar(aWords[0],aRandomWord_1);
    // The reference letters are the anagram followed by its missing char, 6 in all: the word
    // 'planet' with the anagram 'plate' gives 'platen'.
    aMissingStrings[0] = aRandomWord_1 + aMissingString_1;
    
    // Second Set : 6-letter anagram from a 7-letter word
    TreeSet aTreeSet_2;
    do
    {
    aWords[1] = getGame().getRandomWord(MAXREFERENCELETTERS-1);
    aTreeSet_2 = getGame().getDico().searchAnagrams(aWords[1],6,6);
    }
    while (aTreeSet_2.isEmpty());
    String aRandomWord_2 = randomWord(aTreeSet_2);
    String aMissingString_2 = searchMissingChar(aWords[1],aRandomWord_2);
    aMissingStrings[1] = aRandomWord_2 + aMissingString_2;
    
    // Third Set : 7-letter anagram from an 8-letter word
    TreeSet aTreeSet_3;
    do
    {
    aWords[2] = getGame().getRandomWord(MAXREFERENCELETTERS);
    aTreeSet_3 = getGame().getDico().searchAnagrams(aWords[2],7,7);
    }
    while (aTreeSet_3.isEmpty());
    String aRandomWord_3 = randomWord(aTreeSet_3);
    String aMissingString_3 = searchMissingChar(aWords[2],aRandomWord_3);
    aMissingStrings[2] = aRandomWord_3 + aMissingString_3;

    // Filling the random bags
    for (int s=0; s<getRndBags().length; s++)	// for each word
    {
      for (int l=0; l<getRndBag(s).getLetters().length; l++)	// for each letter
      {
	// Random bag s has as many slots as aWords[s] has chars, so each slot gets the word's char at
	// the same index.
	Letter aRndLetter = new Letter(aWords[s].charAt(l));
	getRndBag(s).replaceLetter(l,aRndLetter);
      }
    }
    
    // Filling the reference bags
    for (int s=0; s<getRefBags().length; s++)	// for each word
    {
      for (int l=0; l<getRefBag(s).getLetters().length; l++)	// for each letter
      {
	Letter aRefLetter = new Letter(aMissingStrings[s].charAt(l));
        // The insert event fires before the letter is placed in its slot.
        fireBoardEvent(new BoardEventInsertLetter(aRefLetter,new Location(getRefBag(s),l)));
	getRefBag(s).replaceLetter(l,aRefLetter);
      }
    }
    
    // The new-level event comes last, after all reference inserts.
    fireBoardEvent(new BoardEventNewLevel(pLevel));
  }
  
  private void updateWordsValues(Bag pBag, int pPoints)
  {
    // Returning early when the value is unchanged avoids a duplicate found-word event and a
    // repeated validate call.
    if (pBag.getValue() == pPoints) return;
    pBag.setValue(pPoints);
    fireBoardEvent(new BoardEventFoundWord(String.valueOf(pPoints),pBag));
    if (isFull()) validate();
  }
  
  /**
   * Hands completion to the game; updateWordsValues reaches it when isFull holds.
   */
  public void validate()
  {
    getGame().boardValidated();
  }
}
