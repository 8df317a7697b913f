package data;

import java.util.ArrayList;
import java.util.List;

/**
 * Board4.java
 *
 * Word-search board: words are formed by selecting adjacent letters of the grid.
 * Each level requires three more words to be found.
 */
public final class Board4
   extends Board {

   /**
    * The maximum number of letters in the first bag
    */
   public static final int MAXREFERENCELETTERS = 35;

   /**
    * The maximum number of columns in the board
    */
   public static final int MAXCOLS = 7;

   /**
    * The maximum number of rows in the board
    */
   public static final int MAXROWS = 5;

   /**
    * The maximum number of letters in the temporary bag
    */
   public static final int MAXTEMPORARYLETTERS = 7;

   /**
    * The maximum words in this level
    */
   public static final int MAXWORDS = 30;

   /**
    * The indexes of cancelled spaces in the board
    */
   public static final int[] CANCELLEDINDEXES = {
      0, 1, 5, 6,
      7, 13,
      21, 27,
      28, 29, 33, 34
   };

   /**
    * The bag containing the reference letters (bag type 1)
    */
   private final Bag ivRefBag = new Bag(
      Bag.REFERENCE,
      new Letter[MAXREFERENCELETTERS],
      CANCELLEDINDEXES);

   /**
    * The bag containing the selected letters (bag type 2)
    */
   private final Bag ivTmpBag = new Bag(
      Bag.TEMPORARY,
      new Letter[MAXTEMPORARYLETTERS]);

   /**
    * The list of words found so-far
    */
   private final List ivFoundWords = new ArrayList(MAXWORDS);

   /**
    * The list of letters currently selected
    */
   private final List ivSelectedLetters = new ArrayList(MAXTEMPORARYLETTERS);

   /**
    * Board4.java
    *
    * Creates a Board4 object.
    *
    * @param pGame The parent Game.
    */
   public Board4(final Game pGame) {
      super(pGame);
   }

   /**
    * areLettersAdjacent
    *
    * Checks if two letters are adjacent in the reference bag.
    *
    * @param pLetter1 The first letter.
    * @param pLetter2 The second letter.
    * @return True if the letters are adjacent, false otherwise.
    */
   public boolean areLettersAdjacent(final Letter pLetter1, final Letter pLetter2) {
      // Returns false when either letter has no location, so a null location is never dereferenced
      // below.
      final Location lLoc1 = pLetter1.getLocation();
      final Location lLoc2 = pLetter2.getLocation();
      int r1, c1, r2, c2;

      if (lLoc1 == null || lLoc2 == null) return false;

      // Get coordinates for first location
      Bag bag1 = lLoc1.getBag();
      int index1 = lLoc1.getIndex();

      // Get coordinates for second location
      Bag bag2 = lLoc2.getBag();
      int index2 = lLoc2.getIndex();

      // Both letters must be in the reference bag
      if (bag1 != getRefBag() || bag2 != getRefBag()) return false;

      // Calculate row and column
      r1 = index1 / MAXCOLS;
      c1 = index1 % MAXCOLS;

      r2 = index2 / MAXCOLS;
      c2 = index2 % MAXCOLS;

      // Check adjacent
      if ((r2 != r1-1 && r2 != r1 && r2 != r1+1) ||
          (c2 != c1-1 && c2 != c1 && c2 != c1+1))
         return false;

      // Adjacent
      return true;
   }

   /**
    * clearLetter
    *
    * Empty the temporary bag from the specified letter.
    *
    * @param pLetter The letter to replace.
    * @return -1
    */
   private int clearLetter(final Letter pLetter) {
      int lIndex = pLetter.getLocation().getIndex();

      // Empty the temporary bag from specified letter
      for (int i = getTmpBag().getLetters().length-1; i >= lIndex; i--) {
         if (getTmpBag().getLetter(i) != null) {
            // Each call passes a letter that is already selected, so selectLetter takes its
            // removal branch and drops the bag's last letter.
            selectLetter(
               (Letter)getSelectedLetters().get(
               getSelectedLetters().size()-1));
         }
      }

      return Board.ERROR_NOERROR;
   }

   /**
    * clearLetters
    *
    * Empty the temporary bag.
    */
   public void clearLetters() {
      // Clearing from index 0 empties the whole bag; an empty bag has nothing to clear.
      if (getTmpBag().getLetter(0) != null) clearLetter(getTmpBag().getLetter(0));
   }

   /**
    * enterWord
    *
    * Check if array of selected letters, form a valid word and
    * it has not been entered yet.
    *
    * @return -1 if the word is accepted, otherwise the error code
    *         (0: too short, 1: unknown word, 2: already found).
    */
   public int enterWord() {
      int lReturnCode = Board.ERROR_NOERROR;
      String lWord = getTmpBag().toString();

      // Check word
      if (lWord.length() < 3)
         lReturnCode = Board.ERROR_SHORTWORD;
      if (!getGame().getDico().checkWord(lWord))
         lReturnCode = Board.ERROR_UNKNOWNWORD;
      if (getFoundWords().contains(lWord))
         lReturnCode = Board.ERROR_ALREADYFOUNDWORD;

      // Check for error
      if (lReturnCode != Board.ERROR_NOERROR) {
         // Every rejected word costs a penalty of 1, whatever the error code.
         getGame().boardPenalty(Game.PENALTYLIGHT);

         return lReturnCode;
      }

      // Evaluate word
      getGame().computePointsForWord(lWord);

      // Update view
      fireBoardEvent(new BoardEventFoundWord(lWord, getFoundWords().size()));
      getGame().boardFoundWord(lWord);

      // Add word to the found words list
      getFoundWords().add(lWord);

      // Reset the bags
      clearLetters();

      // Check if board is validated
      if (getFoundWords().size() == MAXWORDS) {
         validate();
      }

      return Board.ERROR_NOERROR;
   }

   /**
    * getFoundWords
    *
    * Returns the list of words found so-far.
    *
    * @return the list of words found so-far
    */
   public final List getFoundWords() {
      return ivFoundWords;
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
         lBag = getTmpBag();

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
    * getSelectedLetters
    *
    * Returns the list of selected letters.
    *
    * @return the list of selected letters
    */
   public final List getSelectedLetters() {
      return ivSelectedLetters;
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

      // Temporary bag
      if (pBag.getType() == Bag.TEMPORARY) return 0;

      return -1;
   }

   /**
    * getTmpBag
    *
    * Returns the temporary bag.
    *
    * @return the temporary bag
    */
   public final Bag getTmpBag() {
      return ivTmpBag;
   }

   /**
    * isFull
    *
    * Returns whether this board is full: that is all words have been found.
    *
    * @return true if this board is full
    */
   public boolean isFull() {
      if (getFoundWords().size() == MAXWORDS) return true;
      return false;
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
      // The minimum grows by three words a level: level 4 needs 12 found words.
      if (getFoundWords().size() >= getGame().getLevel() * 3) return true;
      return false;
   }

   /**
    * playLetter
    *
    * Play the specified letter: move a letter from/to the temporary bag, and
    * the reference bag (in both ways).
    *
    * Select a letter and move it to the temporary bag.
    *
    * @param pLetter The letter to move.
    * @return -1, or 3 if the letter is not adjacent to the last selected one
    */
   public int playLetter(final Letter pLetter) {
      int lLetterIndex;

      if (pLetter == null) return Board.ERROR_NOERROR;

      Location lLoc = pLetter.getLocation();
      lLetterIndex = lLoc.getIndex();

      // Letter in reference bag?
      if (pLetter.getLocation().getBag() == getRefBag()) {
         // Jump cancelled spaces
         if (getRefBag().isCancelledIndex(lLetterIndex)) return Board.ERROR_NOERROR;

         // Find out if letter is already selected
         int lIndex = getSelectedLetters().lastIndexOf(pLetter);

         // Not selected
         if (lIndex == -1) {
            // Check length of temporary bag
            if (!getSelectedLetters().isEmpty()) {
               // Check if the letter is adjacent to the last selected letter
               if (!areLettersAdjacent(pLetter,
                  (Letter)getSelectedLetters().get(getSelectedLetters().size()-1))) {
                  return Board.ERROR_NONADJACENTLETTERS;
               }
            }

            // Update selected letters
            return selectLetter(pLetter);
         }
         else {
            // Already selected, unselect it by clearing temporary bag from this point
            return clearLetter(getTmpBag().getLetter(lIndex));
         }
      }
      // Letter must be in temporary bag
      // clear all letters from pLetter onwards
      else {
         // A click in the temporary bag drops that letter and every letter after it.
         return clearLetter(pLetter);
      }
   }

   /**
    * selectLetter
    *
    * Move a letter to the temporary bag, and toggle the selection.
    *
    * @param pLetter The letter to move.
    * @return -1
    */
   private int selectLetter(final Letter pLetter) {
      int lTmpIndex;

      // Toggle: a selected letter is removed from the bag's last slot, not its own slot, so
      // callers must remove in reverse order.
      if (getSelectedLetters().contains(pLetter)) {
         int lIndex = getTmpBag().getLastLetter().getLocation().getIndex();

         getTmpBag().removeLetter(lIndex);

         getSelectedLetters().remove(pLetter);

         fireBoardEvent(new BoardEventSelectLetter(
            pLetter,
            new Location(getTmpBag(), lIndex),
            null));
      }
      else {
         // A full temporary bag takes no more letters, so the letter is not selected.
         if (getTmpBag().findNextFreeSpace() == -1) return Board.ERROR_NOERROR;

         getSelectedLetters().add(pLetter);

         lTmpIndex = getTmpBag().findNextFreeSpace();

         // The event is fired before the bag is filled so the view can animate into the empty
         // slot.
         fireBoardEvent(new BoardEventSelectLetter(
            pLetter,
            null,
            new Location(getTmpBag(), lTmpIndex)));

         // The temporary bag receives a copy, leaving the grid letter in place for reuse by later
         // words.
         getTmpBag().replaceLetter(lTmpIndex, new Letter(pLetter.getCharValue()));
      }

      return Board.ERROR_NOERROR;
   }

   /**
    * startLevel
    *
    * Starts a new level, shuffle the content of the reference bag.
    *
    * @param pLevel The level.
    */
   protected void startLevel(final int pLevel) {
      String lReference;

      // Reinit bags and available letters
      getRefBag().reset();
      getTmpBag().reset();
      getFoundWords().clear();
      getSelectedLetters().clear();

      // Build a reference word for this level
      StringBuffer lRef = new StringBuffer();
      // Ten 3-letter words and one 5-letter word give 35 letters, one per grid cell; the 12
      // cancelled cells skip theirs, leaving 23 shown.
      lRef.append(getGame().getRandomWord(3));
      lRef.append(getGame().getRandomWord(3));
      lRef.append(getGame().getRandomWord(3));
      lRef.append(getGame().getRandomWord(3));
      lRef.append(getGame().getRandomWord(3));
      lRef.append(getGame().getRandomWord(3));
      lRef.append(getGame().getRandomWord(3));
      lRef.append(getGame().getRandomWord(3));
      lRef.append(getGame().getRandomWord(3));
      lRef.append(getGame().getRandomWord(3));
      lRef.append(getGame().getRandomWord(5));

      // Shuffle the letters
      lReference = shuffleWord(lRef.toString());

      // Place generated letters in the reference bag
      for (int lIndex = 0; lIndex < MAXREFERENCELETTERS; lIndex++) {
         // Letters at cancelled indices are skipped, not shifted, so those characters of the
         // shuffled string are never shown.
         if (getRefBag().isCancelledIndex(lIndex)) continue;

         Letter lLetter = new Letter(lReference.charAt(lIndex));
         fireBoardEvent(new BoardEventInsertLetter(
            lLetter,
            new Location(getRefBag(), lIndex)));
         getRefBag().replaceLetter(lIndex, lLetter);
      }

      // Inform view
      fireBoardEvent(new BoardEventNewLevel(pLevel));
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
