/*
 * Runs a board of three 9-letter words: each has a random bag holding the target and a temporary
 * bag to fill, and all three share one 12-slot reference bag of missing letters. startLevel builds
 * the second and third words' lookup patterns from letters of the earlier words, places the given
 * letters marked completed, and loads the rest into the reference bag. playAction moves letters
 * between bags while skipping completed ones, and moveLetter rescores both bags through checkWord,
 * which locks and scores a temporary bag that matches its target. Validation runs once all three
 * words score and the reference bag is empty.
 */
package data;

public final class Board7 extends Board
{
  /**
   * Twelve slots fit the most missing letters there can be: positions 1, 3, 5 and 7 in each of
   * three 9-letter words.
   */
  public static final int MAXREFERENCELETTERS = 12;
  public static final int MAXTEMPORARYLETTERS = 9;
  public static final int MAXWORDS = 3;
  
  // bag types : 1 = reference, 2 = temporary, 3 = random
  private Bag[] ivRndBags = new Bag[]
  {
    new Bag(Bag.RANDOM, new Letter[MAXTEMPORARYLETTERS]),
    new Bag(Bag.RANDOM, new Letter[MAXTEMPORARYLETTERS]),
    new Bag(Bag.RANDOM, new Letter[MAXTEMPORARYLETTERS])
  };
  
  /**
   * The single reference bag shared by all three words; getSet maps it to set 0.
   */
  private Bag ivRefBag = new Bag(Bag.REFERENCE, new Letter[MAXREFERENCELETTERS]);
  
  private Bag[] ivTmpBags = new Bag[]
  {
    new Bag(Bag.TEMPORARY, new Letter[MAXTEMPORARYLETTERS]),
    new Bag(Bag.TEMPORARY, new Letter[MAXTEMPORARYLETTERS]),
    new Bag(Bag.TEMPORARY, new Letter[MAXTEMPORARYLETTERS])
  };
  
  private Letter ivSelectedLetter;
  
  public Board7(Game pGame)
  {
    super(pGame);
  }
  
  /**
   * A temporary bag scores only when its letters spell exactly the target in the random bag of the
   * same set. A match marks every slot's location completed, so playAction and clearLetters no
   * longer touch those letters.
   */
  private void checkWord(Bag pBag)
  {
    if (pBag.getType() != Bag.TEMPORARY) return;	// only temporary bags hold words
    String aWord = pBag.toString();
    if (!aWord.equals(getRndBag(getSet(pBag)).toString()))	// word not completed ?
    {
      updateWordsValues(pBag,0);
    }
    else		// word valid
    {
      for (int l=0; l<pBag.getLetters().length; l++)
      {
        pBag.getLetter(l).getLocation().setCompleted(true);
      }
      int aPoints = getGame().computePointsForWord(aWord);
      updateWordsValues(pBag,aPoints);
    }
  }
  
  /**
   * Returns only unlocked letters of one word to the shared reference bag; given letters and
   * letters of a matched word stay put.
   */
  public void clearLetters(int pWordId)
  {
    setSelectedLetter(null);
    Bag aTmpBag = getTmpBag(pWordId);
    Bag aRefBag = getRefBag();
    if (aTmpBag == null) return;
    for (int l=0; l<aTmpBag.getLetters().length; l++)	// for each temporary letter
    {
      Letter aLetter = aTmpBag.getLetter(l);
      if (aLetter != null && !aLetter.getLocation().isCompleted())		// if a free letter is there
      {
	moveLetter(aLetter,aLetter.getLocation(),new Location(aRefBag,aRefBag.findNextFreeSpace()));
      }
    }
  }
  
  public Letter getLetter(int pBagType, int pWordId, int pIndex)
  {
    Bag aBag = null;
    if (pBagType == Bag.REFERENCE) aBag = getRefBag();
    else if (pBagType == Bag.TEMPORARY) aBag = getTmpBag(pWordId);
    else if (pBagType == Bag.RANDOM) aBag = getRndBag(pWordId);
    return(getLetter(aBag,pIndex));
  }
  
  public final Bag getRefBag()
  {
    return(ivRefBag);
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
  
  public int getSet(Bag pBag)
  {
    if (pBag == null) return(-1);
    if (pBag.getType() == Bag.REFERENCE)	// if reference set, there is only one set
    {
      return(0);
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
   * Takes the last reference letter and puts it in the first empty temporary slot whose target
   * char matches, scanning words 0 to 2. The heavy penalty is charged twice whenever the reference
   * bag was not empty, even if no slot matched.
   */
  public void hint()
  {
    setSelectedLetter(null);
    Letter aLetter = getRefBag().getLastLetter();	// last letter from the reference word
    if (aLetter == null) return;	// all letters are there
    boolean aLetterFound = false;
    for (int w=0; w<MAXWORDS; w++)
    {
      for (int l=0; l<getTmpBag(w).getLetters().length; l++)	// for each temporary letter
      {
        if (getTmpBag(w).getLetter(l) == null)		// empty letter
        {
          if (getRndBag(w).getLetter(l).getCharValue() == aLetter.getCharValue())
          {
            moveLetter(aLetter,aLetter.getLocation(),new Location(getTmpBag(w),l));
            aLetterFound = true;
          }
        }
        if (aLetterFound) break;
      }
      if (aLetterFound) break;
    }
    getGame().boardPenalty(Game.PENALTYHEAVY);	// penalty : 3 points
    getGame().boardPenalty(Game.PENALTYHEAVY);  // penalty : 3 points
  }
  
  public boolean isFull()
  {
    for (int w=0; w<getTmpBags().length; w++)		// for each word
    {
      if (getTmpBag(w).getValue() == 0) return(false);	// not completed word found
    }
    // Besides every word scoring, the shared reference bag must be empty, so leftover letters
    // block validation.
    if (!getRefBag().isEmpty()) return(false);		// reference still contains letters
    return(true);		// all words completed
  }
  
  public boolean isReady()
  {
    int aCount = 0;
    for (int w=0; w<getTmpBags().length; w++)
    {
      if (getTmpBag(w).getValue() > 0) aCount++;		// if a completed word is found
    }
    // The count of scored words must reach the game level, capped at three.
    if (aCount < Math.min(getTmpBags().length,getGame().getLevel())) return(false);
		// not enough completed words
    return(true);
  }
  
  private void moveLetter(Letter pLetter, Location pSource, Location pDestination)
  {
    setSelectedLetter(null);
    pSource.getBag().removeLetter(pSource.getIndex());
    fireBoardEvent(new BoardEventMoveLetter(pLetter,pSource,pDestination));
    pDestination.getBag().replaceLetter(pDestination.getIndex(),pLetter);
    checkWord(pSource.getBag());
    checkWord(pDestination.getBag());
  }
  
  public void playAction(Bag pBag, int pIndex)
  {
    if (pBag == null) return;
    Letter aLetter = pBag.getLetter(pIndex);

    // Letters in completed locations, whether given or part of a matched word, ignore clicks
    // entirely.
    if (aLetter != null && aLetter.getLocation().isCompleted()) return;

    if (aLetter == null)	// if target is empty
    {
      // No set check here: a selected letter can go to any empty slot of any bag.
      if (getSelectedLetter() == null) return;
      Location aDestinationLocation = new Location(pBag,pIndex);
      moveLetter(getSelectedLetter(),getSelectedLetter().getLocation(),aDestinationLocation);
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
  
  public void setSelectedLetter(Letter pLetter)
  {
    this.ivSelectedLetter = pLetter;
    fireBoardEvent(new BoardEventSelectLetter(this.ivSelectedLetter));
  }
  
  protected void startLevel(int pLevel)
  {
    for (int w=0; w<getRndBags().length; w++)	// clear all random bags
    {
      getRndBag(w).reset();
    }
    getRefBag().reset();
    for (int w=0; w<getTmpBags().length; w++)	// clear all temporary bags
    {
      getTmpBag(w).reset();
    }

    setSelectedLetter(null);

    // Words
    String[] aWords = new String[MAXWORDS];

    // Redraws all three words until both pattern lookups return a word; aWords[2] is looked up
    // only when aWords[1] exists, since its pattern is built from it.
    do
    {
      aWords[0] = getGame().getRandomWord(MAXTEMPORARYLETTERS);
      // The pattern is aWords[0]'s char at index 4 followed by eight '*' chars.
      aWords[1] = getGame().getRandomWord(MAXTEMPORARYLETTERS,aWords[0].substring(4,5) + "********");
      // The pattern puts aWords[1]'s last char, at index 8, between two runs of four '*' chars.
      aWords[2] = (aWords[1] == null) ? null : getGame().getRandomWord(MAXTEMPORARYLETTERS,"****" + aWords[1].substring(8,9) + "****");
    }
    while (aWords[1] == null || aWords[2] == null);
    
    for (int s=0; s<getRndBags().length; s++)	// for each word
    {
      for (int l=0; l<MAXTEMPORARYLETTERS; l++)	// for each letter
      {
	Letter aRndLetter = new Letter(aWords[s].charAt(l));
	getRndBag(s).replaceLetter(l,aRndLetter);
      }
    }
    
    // -1 marks letters already placed in the temporary bags
    int[][] aPattern = new int[][]
    {
      new int[] {-1,0,-1,0,-1,0,-1,0,-1},
      new int[] {-1,0,-1,0,-1,0,-1,0,-1},
      new int[] {-1,0,-1,0,-1,0,-1,0,-1}
    };
    
    // Even positions are always given, which covers index 0, 4 and 8, the ones the patterns take
    // from other words; lower levels also give some odd positions. Level 1 leaves 6 letters
    // missing, level 2 leaves 8, level 3 leaves 10, and any other level leaves all 12.
    if (pLevel == 1)
    {
      aPattern[0][1] = aPattern[0][7] = aPattern[1][3] = aPattern[1][5] = aPattern[2][1] = aPattern[2][7] = -1;
    }
    else if (pLevel == 2)
    {
      aPattern[0][1] = aPattern[0][7] = aPattern[2][1] = aPattern[2][7] = -1;
    }
    else if (pLevel == 3)
    {
      aPattern[0][1] = aPattern[2][1] = -1;
    }
    
    // Missing letters are gathered word by word in slot order; shuffleWord's result then fills the
    // reference bag from slot 0, and slots past its length are not written.
    StringBuffer aTmpString = new StringBuffer();
    for (int s=0; s<MAXWORDS; s++)
    {
      for (int l=0; l<MAXTEMPORARYLETTERS; l++)
      {
        Letter aTmpLetter = new Letter(aWords[s].charAt(l));
        if (aPattern[s][l] == -1)	// letter given
        {
	  getTmpBag(s).replaceLetter(l,aTmpLetter);
          // Marking the given letter's location completed keeps it fixed, because playAction and
          // clearLetters skip completed letters.
          aTmpLetter.getLocation().setCompleted(true);
        }
        else
        {
          aTmpString.append(aTmpLetter.getCharValue());
        }
      }
    }

    String aMissingStrings = shuffleWord(aTmpString.toString());

    // Filling the reference bag
    for (int l=0; l<aMissingStrings.length(); l++)
    {
      Letter aRefLetter = new Letter(aMissingStrings.charAt(l));
      // The insert event fires before the letter is placed in its slot.
      fireBoardEvent(new BoardEventInsertLetter(aRefLetter,new Location(getRefBag(),l)));
      getRefBag().replaceLetter(l,aRefLetter);
    }
    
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
  
  public void validate()
  {
    getGame().boardValidated();
  }
}
