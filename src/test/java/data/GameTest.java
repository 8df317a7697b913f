/*
 * Loads the word list resource once into a static sorted set shared by every test, then builds a
 * fresh Game over it for each test, with a listener that records each event type and the bonus of
 * a COMPLETEDSUCCESS event. Helpers drive the boards the way clicks would: placeRightLetter fills
 * one empty answer slot with the matching reference letter through the board's own playAction, and
 * solveRow reorders a Board1 row by swapping pairs. The tests then check single moves on each game
 * type, scoring, the time a rejected word costs, level progression and the end of a game when time
 * runs out.
 */
package data;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Plays each game one correct move over the real word list, then the rules the games rest on.
 */
public class GameTest
{
	/**
	 * Static because JUnit builds a new GameTest instance for each test; only the first setUp
	 * fills it.
	 */
	private static TreeSet cvDico;
	private Game ivGame;
	/**
	 * Event types in the order they arrive, so a test can compare the positions of two types.
	 */
	private final List ivEvents = new ArrayList();
	/**
	 * Stays -1 until a COMPLETEDSUCCESS event arrives.
	 */
	private int ivBonus = -1;

	@Before
	public void setUp() throws Exception
	{
		// Reads the word list only on the first setUp; each line of the resource becomes one word.
		if (cvDico == null)
		{
			cvDico = new TreeSet();
			// If the resource is absent, getResourceAsStream returns null and building the
			// InputStreamReader throws, which fails setUp.
			BufferedReader br = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/resources/data.dat")));
			for (String line; (line = br.readLine()) != null;)
				cvDico.add(line);
			br.close();
		}
		ivGame = new Game(cvDico);
		ivGame.setListener(new GameListener() {
			public void gameChanged(GameEvent e) {
				ivEvents.add(new Integer(e.getType()));
				if (e.getType() == GameEvent.COMPLETEDSUCCESS) ivBonus = e.getScore().getBonus();
			}
		});
	}

	@After
	public void tearDown()
	{
		// Each test starts a game on ivGame, so it is stopped here before the next setUp builds
		// another.
		ivGame.stop();
	}

	/** Selects the reference letter that belongs at an empty answer slot and moves it there. */
	private void placeRightLetter(Board board, Bag ref, Bag[] tmp, Bag[] rnd)
	{
		// A slot qualifies when the tmp bag is empty at that index while the rnd bag of the same
		// word has a letter there; the first reference letter with that char is then moved, and
		// the search ends at the first success.
		for (int w = 0; w < tmp.length; w++)
			for (int i = 0; i < tmp[w].getLetters().length; i++)
				if (tmp[w].getLetter(i) == null && rnd[w].getLetter(i) != null)
					for (int k = 0; k < ref.getLetters().length; k++)
					{
						Letter l = ref.getLetter(k);
						if (l != null && l.getCharValue() == rnd[w].getLetter(i).getCharValue())
						{
							// The first action selects the letter and the second drops it in the
							// slot; the asserts check the selection, the placement and that the
							// reference slot was emptied.
							playAction(board, ref, k);
							assertSame(l, board.getSelectedLetter());
							playAction(board, tmp[w], i);
							assertSame(l, tmp[w].getLetter(i));
							assertNull(ref.getLetter(k));
							return;
						}
					}
		// Reached only when no empty slot has a matching letter left in the reference bag.
		fail("no letter to place");
	}

	private void playAction(Board board, Bag bag, int index)
	{
		// Casts to the concrete board class to reach its playAction; a board of any other class
		// gets no action.
		if (board instanceof Board5) ((Board5) board).playAction(bag, index);
		if (board instanceof Board6) ((Board6) board).playAction(bag, index);
		if (board instanceof Board7) ((Board7) board).playAction(bag, index);
		if (board instanceof Board8) ((Board8) board).playAction(bag, index);
		if (board instanceof Board9) ((Board9) board).playAction(bag, index);
		if (board instanceof Board10) ((Board10) board).playAction(bag, index);
	}

	/** Puts the row's letters in the order of its answer by swapping pairs. */
	private void solveRow(Board1 b, int set)
	{
		Bag ref = b.getRefBag(set);
		Bag rnd = b.getRndBag(set);
		// A row that already reads as its answer leaves the swap loop below nothing to do, so hint
		// is asked for that set first.
		if (ref.toString().equals(rnd.toString()))
			b.hint(set);
		// For each position i whose letter differs from the rnd bag's letter there, a later j
		// holding the wanted char is found and i then j are clicked to swap them; the inner
		// condition stops once i is right. Example: ref "TAC", rnd "CAT": i=0 wants C, j=2 holds
		// C, one swap gives "CAT".
		for (int i = 0; i < ref.getLetters().length && !ref.isCompleted(); i++)
			for (int j = i + 1; j < ref.getLetters().length && ref.getLetter(i).getCharValue() != rnd.getLetter(i).getCharValue(); j++)
				if (ref.getLetter(j).getCharValue() == rnd.getLetter(i).getCharValue())
				{
					b.playLetter(ref.getLetter(i));
					b.playLetter(ref.getLetter(j));
				}
	}

	@Test
	public void wordsTwisterScoresAWordOfTheAnswer()
	{
		ivGame.start(Game.WORDSTWISTER, Game.EASY);
		Board0 b = ivGame.getBoard0();
		// The first word of the sorted set of possible words, so the test always plays the same
		// word for a given board.
		String word = (String) b.getPossibleWords().first();
		for (int i = 0; i < word.length(); i++)
			for (int k = 0; k < Board0.MAXLETTERS; k++)
				if (b.getRefBag().getLetter(k) != null && b.getRefBag().getLetter(k).getCharValue() == word.charAt(i))
				{
					b.playLetter(b.getRefBag().getLetter(k));
					break;
				}
		assertEquals(Board.ERROR_NOERROR, b.enterWord());
		assertEquals(word, b.getFoundWords().get(0));
		// The word is the only scoring move of the game so far, so the whole total must be its
		// points.
		assertEquals(ivGame.computePointsForWord(word), ivGame.getScore().getTotal());
		assertTrue(b.getTmpBag().isEmpty());
	}

	@Test
	public void fiveWordsSolvesARowBySwaps()
	{
		ivGame.start(Game.FIVEWORDS, Game.HARD);
		solveRow(ivGame.getBoard1(), 0);
		assertTrue(ivGame.getBoard1().getRefBag(0).isCompleted());
		assertEquals(ivGame.computePointsForWord(ivGame.getBoard1().getRefBag(0).toString()), ivGame.getScore().getTotal());
	}

	@Test
	public void anagramsMovesALetterToARow()
	{
		ivGame.start(Game.ANAGRAMS, Game.EASY);
		Board2 b = ivGame.getBoard2();
		Letter l = b.getLetter(Bag.REFERENCE, 0, 0);
		b.playAction(b.getRefBag(), 0);
		b.playAction(b.getTmpBag(1), 0);
		assertSame(l, b.getLetter(Bag.TEMPORARY, 1, 0));
		// One letter has left the reference bag, leaving 15.
		assertEquals(15, b.getRefBag().countLetters());
	}

	@Test
	public void crosswordsPlacesALetterOnTheGrid()
	{
		ivGame.start(Game.CROSSWORDS, Game.EASY);
		Board3 b = ivGame.getBoard3();
		Letter l = b.getLetter(Bag.REFERENCE, 0, 0);
		b.playAction(b.getRefBag(), 0);
		b.playAction(b.getTmpBag(1), 0);
		assertSame(l, b.getTmpBag(1).getLetter(0));
		// Answer slots start at set 1 here, not 0; 13 reference letters remain after the move.
		assertEquals(13, b.getRefBag().countLetters());
	}

	@Test
	public void hiddenWordsSelectsALetter()
	{
		ivGame.start(Game.HIDDENWORDS, Game.EASY);
		Board4 b = ivGame.getBoard4();
		// Cancelled indexes are skipped to reach the first letter that can be picked.
		int k = 0;
		while (b.getRefBag().isCancelledIndex(k)) k++;
		assertEquals(-1, b.playLetter(b.getRefBag().getLetter(k)));
		assertSame(b.getRefBag().getLetter(k), b.getSelectedLetters().get(0));
		assertEquals(b.getRefBag().getLetter(k).getCharValue(), b.getTmpBag().getLetter(0).getCharValue());
	}

	@Test
	public void hiddenWordsTakesSevenLettersAtMost()
	{
		ivGame.start(Game.HIDDENWORDS, Game.EASY);
		Board4 b = ivGame.getBoard4();
		b.clearLetters();
		// Eight picks; the test expects only seven to be kept.
		int[] path = { 8, 9, 10, 11, 12, 19, 18, 17 };
		for (int i = 0; i < path.length; i++)
			assertEquals(-1, b.playLetter(b.getRefBag().getLetter(path[i])));
		assertEquals(7, b.getSelectedLetters().size());
		b.clearLetters();
		assertTrue(b.getSelectedLetters().isEmpty());
		assertTrue(b.getTmpBag().isEmpty());
	}

	@Test
	public void chainedWordsPlacesALetter()
	{
		ivGame.start(Game.CHAINEDWORDS, Game.EASY);
		Board5 b = ivGame.getBoard5();
		placeRightLetter(b, b.getRefBag(), b.getTmpBags(), b.getRndBags());
	}

	@Test
	public void oneMoreLetterPlacesALetter()
	{
		ivGame.start(Game.ONEMORELETTER, Game.EASY);
		Board6 b = ivGame.getBoard6();
		placeRightLetter(b, b.getRefBag(0), new Bag[] { b.getTmpBag(0) }, new Bag[] { b.getRndBag(0) });
	}

	@Test
	public void letterHPlacesALetter()
	{
		ivGame.start(Game.LETTERH, Game.EASY);
		Board7 b = ivGame.getBoard7();
		placeRightLetter(b, b.getRefBag(), b.getTmpBags(), b.getRndBags());
	}

	@Test
	public void brokenWordsPlacesALetter()
	{
		ivGame.start(Game.BROKENWORDS, Game.EASY);
		Board8 b = ivGame.getBoard8();
		placeRightLetter(b, b.getRefBag(), b.getTmpBags(), b.getRndBags());
	}

	@Test
	public void missingLettersPlacesALetter()
	{
		ivGame.start(Game.MISSINGLETTERS, Game.EASY);
		Board9 b = ivGame.getBoard9();
		placeRightLetter(b, b.getRefBag(), b.getTmpBags(), b.getRndBags());
	}

	@Test
	public void theScalePlacesALetter()
	{
		ivGame.start(Game.THESCALE, Game.EASY);
		Board10 b = ivGame.getBoard10();
		placeRightLetter(b, b.getRefBag(), b.getTmpBags(), b.getRndBags());
	}

	/** Clearing a row at level 4, when the reference bag is full, keeps the row's given letters. */
	@Test
	public void clearingARowKeepsItsGivenLetters() throws Exception
	{
		// These boards are different classes, so their methods are looked up by name through
		// reflection.
		int[] types = { Game.CHAINEDWORDS, Game.LETTERH, Game.BROKENWORDS, Game.MISSINGLETTERS, Game.THESCALE };
		for (int t = 0; t < types.length; t++)
		{
			ivGame.start(types[t], Game.EASY);
			// Advances levels without playing, up to level 4, where the reference bag is expected
			// to have no free space.
			while (ivGame.getLevel() < 4)
				ivGame.boardValidated();
			Board b = ivGame.getBoard();
			Bag ref = (Bag) b.getClass().getMethod("getRefBag").invoke(b);
			Bag row = (Bag) b.getClass().getMethod("getTmpBag", int.class).invoke(b, 0);
			String given = row.toString();
			assertEquals(-1, ref.findNextFreeSpace());
			b.getClass().getMethod("clearLetters", int.class).invoke(b, 0);
			assertEquals(given, row.toString());
			// After the clear the reference bag is still full, so none of the row's letters went
			// back into it.
			assertEquals(ref.getLetters().length, ref.countLetters());
		}
	}

	@Test
	public void aRejectedWordCostsTime()
	{
		ivGame.start(Game.WORDSTWISTER, Game.EASY);
		assertEquals(Board.ERROR_UNKNOWNWORD, ivGame.getBoard0().enterWord());
		assertEquals(98, ivGame.getScore().getTime());
		// A new start resets the time, so the HARD check does not carry the EASY penalty.
		ivGame.start(Game.WORDSTWISTER, Game.HARD);
		ivGame.getBoard0().enterWord();
		assertEquals(97, ivGame.getScore().getTime());
	}

	@Test
	public void aFullBoardGivesTheBonusAndTheNextLevel()
	{
		ivGame.start(Game.FIVEWORDS, Game.EASY);
		for (int set = 0; set < Board1.MAXWORDS; set++)
			solveRow(ivGame.getBoard1(), set);
		// Solving every row completes the board: the bonus is 100 and COMPLETEDSUCCESS comes
		// before NEWLEVEL.
		assertEquals(100, ivBonus);
		assertTrue(ivEvents.indexOf(new Integer(GameEvent.COMPLETEDSUCCESS)) < ivEvents.indexOf(new Integer(GameEvent.NEWLEVEL)));
		assertEquals(2, ivGame.getLevel());
		assertEquals(92, ivGame.getScore().getTime());
		// Row 0 of the new level's board starts unsolved.
		assertFalse(ivGame.getBoard1().getRefBag(0).isCompleted());
	}

	@Test
	public void timeRunningOutEndsTheGame()
	{
		ivGame.start(Game.WORDSTWISTER, Game.EASY);
		// At 2 units a rejected word, 50 rejections use up all the time, so the last event must be
		// TIMEOVER.
		for (int i = 0; i < 50; i++)
			ivGame.getBoard0().enterWord();
		assertEquals(new Integer(GameEvent.TIMEOVER), ivEvents.get(ivEvents.size() - 1));
		assertEquals(Game.STOPPED, ivGame.getStatus());
	}
}
