package data;

/**
 * Board5.java
 *
 * Board of six linked five-letter words to rebuild from their missing letters.
 */
public final class Board5
   extends Board {

   /**
    * The maximum number of letters in the reference bag
    */
   public static final int MAXREFERENCELETTERS = 12;

   /**
    * The maximum number of letters in the temporary bag
    */
   public static final int MAXTEMPORARYLETTERS = 5;

   /**
    * The maximum number of words in the level
    */
   public static final int MAXWORDS = 6;

   /**
    * The bag containing the original letters that can never be modified (bag type 3)
    */
   private Bag[] ivRndBags = {
      new Bag(Bag.RANDOM, new Letter[MAXTEMPORARYLETTERS]),
      new Bag(Bag.RANDOM, new Letter[MAXTEMPORARYLETTERS]),
      new Bag(Bag.RANDOM, new Letter[MAXTEMPORARYLETTERS]),
      new Bag(Bag.RANDOM, new Letter[MAXTEMPORARYLETTERS]),
      new Bag(Bag.RANDOM, new Letter[MAXTEMPORARYLETTERS]),
      new Bag(Bag.RANDOM, new Letter[MAXTEMPORARYLETTERS])
   };

   /**
    * The bag containing the not-yet-selected letters (bag type 1)
    */
   private Bag ivRefBag = new Bag(Bag.REFERENCE, new Letter[MAXREFERENCELETTERS]);

   /**
    * The bag containing the selected letters (bag type 2)
    */
   private Bag[] ivTmpBags = {
      new Bag(Bag.TEMPORARY, new Letter[MAXTEMPORARYLETTERS]),
      new Bag(Bag.TEMPORARY, new Letter[MAXTEMPORARYLETTERS]),
      new Bag(Bag.TEMPORARY, new Letter[MAXTEMPORARYLETTERS]),
      new Bag(Bag.TEMPORARY, new Letter[MAXTEMPORARYLETTERS]),
      new Bag(Bag.TEMPORARY, new Letter[MAXTEMPORARYLETTERS]),
      new Bag(Bag.TEMPORARY, new Letter[MAXTEMPORARYLETTERS])
   };

   /**
    * The letter currently selected: if null, no letter selected
    */
   private Letter ivSelectedLetter;

   /**
    * Board5.java
    *
    * Creates a Board5 object.
    *
    * @param pGame The parent Game.
    */
   public Board5(final Game pGame) {
      super(pGame);
   }

   /**
    * checkWord
    *
    * Check for the word in the temporary bag to match one of the original words.
    * Updates the word value and compute score.
    *
    * @param pBag Suspect bag in which we should check for word.
    */
   private void checkWord(final Bag pBag) {
      // Only temporary bags hold words; moves to or from the reference bag skip scoring.
      if (pBag.getType() != Bag.TEMPORARY) return;

      String lWord = pBag.toString();

      // If word is not the unscrambled one, return
      if (!lWord.equals(getRndBag(getSet(pBag)).toString())) {
         // A wrong or partial word drops the row's value to 0, which can cancel an earlier score.
         updateWordsValues(pBag, 0);
         return;
      }

      // Set temporary bag letters "not movable"
      for (int lIndex = 0; lIndex < pBag.getLetters().length; lIndex++) {
         // Once solved, every letter of the row is fixed and playAction will ignore it.
         pBag.getLetter(lIndex).getLocation().setCompleted(true);
      }

      // Evaluate word
      int lPoints = getGame().computePointsForWord(lWord);

      // Update view
      updateWordsValues(pBag, lPoints);
   }

   /**
    * clearLetters
    *
    * Empty the temporary bag.
    * Letters not completed go back to the next free spaces of the reference bag.
    *
    * @param pSet The index of temporary bag in this board.
    */
   public void clearLetters(final int pSet) {
      // Clearing any selection first stops a later move using a letter that has gone back to the
      // reference bag.
      setSelectedLetter(null);
      Bag lTmpBag = getTmpBag(pSet);
      Bag lRefBag = getRefBag();
      Letter lLetter;

      // Invalid set
      if (lTmpBag == null) return;

      // Empty the temporary bag
      for (int lIndex = 0; lIndex < lTmpBag.getLetters().length; lIndex++) {
         lLetter = lTmpBag.getLetter(lIndex);
         if (lLetter != null && !lLetter.getLocation().isCompleted()) {
            // Each letter not completed takes the next free reference slot, so returned letters
            // fill the first gaps.
            moveLetter(lLetter, lLetter.getLocation(),
               new Location(lRefBag, lRefBag.findNextFreeSpace()));
         }
      }
   }

   /**
    * getLetter
    *
    * Get letter in bag.
    *
    * @param pBagType The type of the bag that contains the letter.
    * @param pSet The index of bag in this board.
    * @param pIndex The index of letter in bag.
    */
   public Letter getLetter(final int pBagType, final int pSet, final int pIndex) {
      Bag lBag = null;
      if (pBagType == Bag.REFERENCE)
         lBag = getRefBag();
      else if (pBagType == Bag.TEMPORARY)
         lBag = getTmpBag(pSet);
      else if (pBagType == Bag.RANDOM)
         lBag = getRndBag(pSet);

      return getLetter(lBag, pIndex);
   }

   /**
    * getRefBag
    *
    * Returns the reference bag.
    *
    * @return the reference bag
    */
    public final Bag getRefBag() {
      return ivRefBag;
   }

   /**
    * getRndBag
    *
    * Returns the i-th original words bag or null if not valid set.
    *
    * @param pSet The index of temporary bag in this board.
    * @return the i-th "not movable" original word bag.
    */
   public Bag getRndBag(final int pSet) {
      if (pSet < 0 || pSet >= getRndBags().length)
         return null;

      return getRndBags()[pSet];
   }

   /**
    * getRndBags
    *
    * Returns the original letters bags.
    *
    * @return the original letters bags.
    */
   public final Bag[] getRndBags() {
      return ivRndBags;
   }

   /**
    * getSelectedLetter
    *
    * Returns the currently selected letter if any.
    *
    * @return the selected letter
    */
   public Letter getSelectedLetter() {
      return ivSelectedLetter;
   }

   /**
    * getSet
    *
    * Returns set number for the specified bag.
    *
    * @param pBag The bag to check.
    */
   public int getSet(final Bag pBag) {
      if (pBag == null) return -1;

      // Reference bag
      if (pBag.getType() == Bag.REFERENCE) return 0;

      // Temporary bags
      if (pBag.getType() == Bag.TEMPORARY) {
         for (int lIndex = 0; lIndex < getTmpBags().length; lIndex++) {
            if (pBag == getTmpBag(lIndex))
               return lIndex;
         }
      }

      // Original words bags
      if (pBag.getType() == Bag.RANDOM) {
         for (int lIndex = 0; lIndex < getRndBags().length; lIndex++) {
            if (pBag == getRndBag(lIndex))
               return lIndex;
         }

         // No bag found
         return -1;
      }

      return -1;
   }

   /**
    * getTmpBag
    *
    * Returns the temporary bag or null if not approriate set number.
    *
    * @param pSet The index of temporary bag in this board.
    * @return the i-th selectable word bag.
    */
   public Bag getTmpBag(final int pSet) {
      if (pSet < 0 || pSet >= getTmpBags().length)
         return null;

      return getTmpBags()[pSet];
   }

   /**
    * getTmpBags
    *
    * Returns the selectable letters bags.
    *
    * @return the selectable letters bags.
    */
   public final Bag[] getTmpBags() {
      return ivTmpBags;
   }

   /**
    * getScore
    *
    * Returns the current score: sum of score of all words.
    *
    * @return the current score.
    */
   public int getScore() {
      int lScore = 0;
      for (int i = 0; i < getTmpBags().length; i++) {
         lScore += getTmpBag(i).getValue();
      }
      return lScore;
   }

   /**
    * hint
    *
    * Assist the player by moving the last letter of the reference bag to the
    * first free place where it belongs. A penalty is applied.
    */
   public void hint() {
      setSelectedLetter(null);
      Letter lLetter;

      // Uses the reference bag's last letter; an empty bag gives no hint and no penalty.
      if ((lLetter = getRefBag().getLastLetter()) == null) return;

      boolean lDone = false;
      // Finds the first row and slot, in row order, that is empty and expects this character; the
      // flag stops both loops after one move.
      for (int i = 0; i < MAXWORDS; i++) {
         for (int j = 0; j < getTmpBag(i).getLetters().length; j++) {
            if (getTmpBag(i).getLetter(j) == null &&
                getRndBag(i).getLetter(j).getCharValue() == lLetter.getCharValue()) {
               moveLetter(lLetter, lLetter.getLocation(),
                  new Location(getTmpBag(i), j));
               lDone = true;
            }
            if (lDone)
               break;
         }
         if (lDone)
            break;
      }

      // Inform Game of penalty
      getGame().boardPenalty(Game.PENALTYHEAVY);
   }

   /**
    * isFull
    *
    * Returns whether this board is full: that is all words have been found.
    *
    * @return true if this board is full
    */
   public boolean isFull() {
      // Check if all letters have been set to their final location
      for (int i = 0; i < getTmpBags().length; i++) {
         // Any unsolved row means not full, even with the reference bag empty.
         if (getTmpBag(i).getValue() == 0) {
            return false;
         }
      }

      return getRefBag().isEmpty();
   }

   /**
    * isReady
    *
    * Returns whether this board is ready to be validated: that is the minimum amount
    * of words have been found.
    *
    * @return true if this board is ready to be validated
    */
   public boolean isReady() {
      int lComplete = 0;
      for (int i = 0; i < getTmpBags().length; i++) {
         if (getTmpBag(i).getValue() > 0)
            lComplete++;
      }
      // Level n needs n solved rows, capped at all six: level 8 still needs 6.
      if (lComplete < Math.min(getTmpBags().length, getGame().getLevel()))
         return false;
      else
         return true;
   }

   /**
    * moveLetter
    *
    * Move letter from temporary to reference bag (or any way).
    *
    * @param pLetter The letter to move.
    * @param pFrom The bag from which the letter should be moved.
    * @param pTo The bag to which the letter should be moved.
    */
   private void moveLetter(
      final Letter pLetter, final Location pFrom, final Location pTo) {
      // Any move clears the selection, so one click selects and the next click places.
      setSelectedLetter(null);
      // The source slot is cleared before the target is filled, so moving within one bag never
      // leaves a duplicate.
      pFrom.getBag().removeLetter(pFrom.getIndex());

      fireBoardEvent(new BoardEventMoveLetter(pLetter, pFrom, pTo));
      pTo.getBag().replaceLetter(pTo.getIndex(), pLetter);

      // Both bags are rechecked because a move can break the source's word as well as complete the
      // target's.
      checkWord(pFrom.getBag());
      checkWord(pTo.getBag());
   }

   /**
    * playAction
    *
    * Play the action associated with selected/Source cell.
    * This consists in first "selecting" a letter: clicking once on a letter
    * selects it. Clicking again on the chosen spot do one of two things:
    * - if the spot is empty, move the selected letter in this place,
    * - if the spot is not empty, the letter on it becomes the selected one
    *   (or is unselected if it already was).
    *
    * @param pBag The bag in which letter to play should be.
    * @param pIndex The index in the letter bag.
    */
   public void playAction(final Bag pBag, final int pIndex) {
      if (pBag == null) return;

      Letter lLetter = pBag.getLetter(pIndex);

      // Fixed letters cannot be played
      if (lLetter != null && lLetter.getLocation().isCompleted()) return;

      // Empty spot selected
      if (lLetter == null) {
         // No letter selected: abort move
         if (getSelectedLetter() == null) return;

         // Move the selected letter to the selected empty spot
         moveLetter(getSelectedLetter(), getSelectedLetter().getLocation(),
            new Location(pBag, pIndex));
      }
      // Letter selected
      else {
         // No letter selected : Select this letter
         if (getSelectedLetter() == null) {
            // Set this letter as selected
            setSelectedLetter(lLetter);
         }
         // This letter is already selected : unselect it
         else if (getSelectedLetter() == lLetter) {
            setSelectedLetter(null);
         }
         else {
            // Set this letter as selected
            setSelectedLetter(lLetter);
         }
      }
   }

   /**
    * setSelectedLetter
    *
    * Modifies the currently selected letter in the reference bag to pLetter.
    *
    * @param pLetter The selected letter.
    */
   public void setSelectedLetter(final Letter pLetter) {
      ivSelectedLetter = pLetter;

      // Inform view
      fireBoardEvent(new BoardEventSelectLetter(ivSelectedLetter));
   }

   /**
    * startLevel
    *
    * Builds a level.
    *
    * @param pLevel The level.
    */
   protected void startLevel(final int pLevel) {
      // Reinit bags and available letters
      for (int i = 0; i < getRndBags().length; i++) {
         getRndBag(i).reset();
      }

      getRefBag().reset();

      for (int i = 0; i < getTmpBags().length; i++) {
         getTmpBag(i).reset();
      }

      setSelectedLetter(null);

      // Build reference words
      String lReferences[] = new String[MAXWORDS];
      for (int i = 0; i < lReferences.length; i++) {
         // Each next word starts with the middle letter of the previous word
         if (i > 0) {
            lReferences[i] = getGame().getRandomWord(
               MAXTEMPORARYLETTERS,
               lReferences[i-1].substring(2, 3)+"****");
         }
         // First word is unconstrained
         else {
            lReferences[i] = getGame().getRandomWord(MAXTEMPORARYLETTERS);
         }
      }

      // Build an array of non-movable letters to boards
      for (int i = 0; i < getRndBags().length; i++) {
         for (int j = 0; j < MAXTEMPORARYLETTERS; j++) {
            Letter lLetter = new Letter(lReferences[i].charAt(j));
            getRndBag(i).replaceLetter(j, lLetter);
         }
      }

      // Set fixed letters in temporary bags
      int lLetters[][] = new int[MAXWORDS][MAXTEMPORARYLETTERS];
      // Positions 0, 2 and 4 are pre-placed in every row, so each word shows three of its five
      // letters.
      lLetters[0][0] = -1;
      lLetters[0][2] = -1;
      lLetters[0][4] = -1;
      lLetters[1][0] = -1;
      lLetters[1][2] = -1;
      lLetters[1][4] = -1;
      lLetters[2][0] = -1;
      lLetters[2][2] = -1;
      lLetters[2][4] = -1;
      lLetters[3][0] = -1;
      lLetters[3][2] = -1;
      lLetters[3][4] = -1;
      lLetters[4][0] = -1;
      lLetters[4][2] = -1;
      lLetters[4][4] = -1;
      lLetters[5][0] = -1;
      lLetters[5][2] = -1;
      lLetters[5][4] = -1;

      // Lower levels reveal more letters: level 1 fixes position 3 in all rows, level 2 in rows 0,
      // 2 and 4, level 3 in row 0 only, and later levels none.
      if (pLevel == 1) {
         lLetters[0][3] = -1;
         lLetters[1][3] = -1;
         lLetters[2][3] = -1;
         lLetters[3][3] = -1;
         lLetters[4][3] = -1;
         lLetters[5][3] = -1;
      }
      else if (pLevel == 2) {
         lLetters[0][3] = -1;
         lLetters[2][3] = -1;
         lLetters[4][3] = -1;
      }
      else if (pLevel == 3) {
         lLetters[0][3] = -1;
      }

      // Place non-fixed letters in reference bag
      StringBuffer lFreeLetters = new StringBuffer();
      // Letters not pre-placed go to the free pool: 12 at level 4 and above, filling the reference
      // bag exactly.
      for (int i = 0; i < MAXWORDS; i++) {
         for (int j = 0; j < MAXTEMPORARYLETTERS; j++) {
            Letter lLetter = new Letter(lReferences[i].charAt(j));

            if (lLetters[i][j] == -1) {
               getTmpBag(i).replaceLetter(j, lLetter);
               // The location is read after placement, so the flag marks that temporary-bag slot
               // as fixed.
               lLetter.getLocation().setCompleted(true);
            }
            else {
               lFreeLetters.append(lLetter.getCharValue());
            }
         }
      }

      // Reshuffle free letters for reference bag
      String lFree = shuffleWord(lFreeLetters.toString());
      for (int i = 0; i < (lFree.length()); i++) {
         Letter lLetter = new Letter(lFree.charAt(i));
         fireBoardEvent(new BoardEventInsertLetter(
            lLetter,
            new Location(getRefBag(), i)));
         getRefBag().replaceLetter(i, lLetter);
      }

      // Inform view
      fireBoardEvent(new BoardEventNewLevel(pLevel));
   }

   /**
    * updateWordsValues
    *
    * Update the list of words values in the bottom dash board.
    *
    * @param pBag The bag in which the word has been found.
    * @param pValue The value awarded for this word.
    */
   private void updateWordsValues(final Bag pBag, final int pValue) {
      // Nothing has changed
      if (pBag.getValue() == pValue) return;

      // That word has been modified
      pBag.setValue(pValue);

      // Update interface
      fireBoardEvent(new BoardEventFoundWord(String.valueOf(pValue), pBag));

      // Check if board is validated
      if (isFull()) {
         validate();
      }
   }

   /**
    * validate
    *
    * Validate the current level board.
    */
   public void validate() {
      getGame().boardValidated();
   }
}
