/*
 * Starts the program twice in one JVM, with a temporary working folder whose skins, help and music
 * link to target/run and a temporary user home, so the first FrmMain counts as the first trial and
 * the second as a later one. A security manager turns System.exit into a SecurityException so that
 * exiting can be tested. The tests drive the second frame's GameUI through button clicks and
 * synthetic mouse and key events, each run on the event thread through edt, then check the game
 * state. Pages handed to the browser are read back from target/browser.log. All tests share one
 * frame and one user home, so each test opens the screen it needs itself.
 */
package gui;

import static org.junit.Assert.*;

import data.Bag;
import data.Board;
import data.Board4;
import data.Game;
import data.Letter;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program as FrmMain starts it, in a fresh run folder and a fresh user home, with the
 * stand-in browser of stubs/ (BROWSER and BROWSER_LOG are set by the build).
 */
public class FrmMainTest
{
	/**
	 * Made absolute when the class loads, before start changes user.dir, so it stays under the
	 * project's target folder.
	 */
	private static final File LOG = new File("target/browser.log").getAbsoluteFile();
	private static FrmMain cvFirst;
	private static FrmMain cvFrame;
	/** What the second start showed, before the other tests change it. */
	private static boolean cvSelectShown, cvHelpShown;

	/**
	 * Lets the lambdas passed to edt throw checked exceptions.
	 */
	interface Action { void run() throws Exception; }

	@BeforeClass
	public static void start() throws Exception
	{
		// System.exit (Exit, Errors) throws here instead of ending the tests.
		System.setSecurityManager(new SecurityManager() {
			// Every permission is granted, so the manager changes nothing but exit.
			public void checkPermission(Permission p) { }
			public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		// Symbolic links share the built resources without copying them; creating them can fail
		// where the system does not allow links.
		File run = Files.createTempDirectory("run").toFile();
		for (String dir : new String[] { "skins", "help", "music" })
			Files.createSymbolicLink(new File(run, dir).toPath(), new File("target/run/" + dir).getAbsoluteFile().toPath());
		// Set before any frame is built, so trials, settings and scores go to the fresh folders.
		System.setProperty("user.dir", run.getPath());
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		// Removed so that browsed only sees what this run writes.
		LOG.delete();
		cvFirst = new FrmMain();
		cvFrame = new FrmMain();
		// Captured right after construction, before any test changes which screen is visible.
		cvSelectShown = cvFrame.getGameUI().getSelectUI().isVisible();
		cvHelpShown = cvFrame.getGameUI().getHelpUI().isVisible();
	}

	@AfterClass
	public static void stop() throws Exception
	{
		// Frames are disposed on the event thread; the security manager is removed afterwards so
		// the JVM can exit.
		edt(() -> { cvFirst.dispose(); cvFrame.dispose(); });
		System.setSecurityManager(null);
	}

	private static void edt(Action a) throws Exception
	{
		// invokeAndWait blocks until the action ends and wraps what it throws in an
		// InvocationTargetException; a checked exception is first wrapped in a RuntimeException
		// here.
		SwingUtilities.invokeAndWait(() -> {
			try { a.run(); } catch (Exception e) { throw new RuntimeException(e); }
		});
	}

	private GameUI ui()
	{
		return cvFrame.getGameUI();
	}

	/** Chooses a game on the select screen and starts it with Apply. */
	private void play(int game) throws Exception
	{
		edt(() -> {
			// The game button is looked up by a name built from the game number, as getButtonGame
			// followed by that number.
			ui().getButtonPlay().doClick();
			((javax.swing.AbstractButton) SelectUI.class.getDeclaredMethod("getButtonGame" + game).invoke(ui().getSelectUI())).doClick();
			ui().getSelectUI().getButtonApply().doClick();
		});
		// Checked after edt returns, when the clicks have been handled.
		assertEquals(game, ui().getGame().getType());
		assertEquals(Game.PLAYING, ui().getGame().getStatus());
		assertTrue(ui().getBoardUI().isVisible());
	}

	private void click(BoardUI view, int type, int set, int index) throws Exception
	{
		// Only a press is sent, at the centre of the letter's bounds; no release or click follows.
		Rectangle r = view.getLetterBounds(type, set, index);
		edt(() -> view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, r.x + r.width / 2, r.y + r.height / 2, 1, false)));
	}

	/** Clicks the first reference letter of a set, then the first empty answer slot from a set on. */
	private void moveLetter(int game, int refSet, int tmpSet) throws Exception
	{
		play(game);
		BoardUI view = ui().getBoardUI();
		Board board = view.getBoard();
		int i = 0;
		while (board.getLetter(Bag.REFERENCE, refSet, i) == null) i++;
		Letter letter = board.getLetter(Bag.REFERENCE, refSet, i);
		click(view, Bag.REFERENCE, refSet, i);
		assertSame(letter, board.getSelectedLetter());
		// Sets are walked from tmpSet on; within a set, indexes are tried while their bounds have
		// a width above zero, and the first empty slot takes the click.
		for (int s = tmpSet; ; s++)
			for (int j = 0; view.getLetterBounds(Bag.TEMPORARY, s, j).width > 0; j++)
				if (board.getLetter(Bag.TEMPORARY, s, j) == null)
				{
					click(view, Bag.TEMPORARY, s, j);
					assertSame(letter, board.getLetter(Bag.TEMPORARY, s, j));
					return;
				}
	}

	private void key(int code) throws Exception
	{
		BoardUI view = ui().getBoardUI();
		edt(() -> view.dispatchEvent(new KeyEvent(view, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

	private String helpText(GameUI ui) throws Exception
	{
		// Polls for up to 5 seconds (50 times 100 ms) for the page text, then returns whatever is
		// there.
		for (int i = 0; i < 50 && !ui.getHelpUI().getEditorPane().getText().contains("Five Words"); i++)
			Thread.sleep(100);
		return ui.getHelpUI().getEditorPane().getText();
	}

	private String browsed() throws Exception
	{
		// Waits up to 5 seconds for the log to appear, then 200 ms more so the writing can finish.
		for (int i = 0; i < 50 && !LOG.exists(); i++)
			Thread.sleep(100);
		Thread.sleep(200);
		return new String(Files.readAllBytes(LOG.toPath()));
	}

	@Test
	public void theFirstTrialShowsHelpALaterOneTheSelectScreen() throws Exception
	{
		assertTrue(cvFirst.getGameUI().getHelpUI().isVisible());
		assertFalse(cvFirst.getGameUI().getSelectUI().isVisible());
		assertTrue(helpText(cvFirst.getGameUI()).contains("Five Words"));
		// Both starts of the program counted as trials.
		assertEquals(2, Security.getTrials());
		assertTrue(cvFrame.isShowing());
		// COMPLETE means the skin's icon finished loading.
		assertEquals(java.awt.MediaTracker.COMPLETE, Skin.getIcon("GameUIIcon").getImageLoadStatus());
		assertFalse(cvHelpShown);
		assertTrue(cvSelectShown);
	}

	@Test
	public void wordsTwisterMovesAClickedLetterToTheWord() throws Exception
	{
		play(Game.WORDSTWISTER);
		Letter letter = ui().getBoardUI().getBoard().getLetter(Bag.REFERENCE, 0, 0);
		click(ui().getBoardUI(), Bag.REFERENCE, 0, 0);
		// In this game one click moves the letter straight into the word.
		assertSame(letter, ui().getBoardUI().getBoard().getLetter(Bag.TEMPORARY, 0, 0));
	}

	@Test
	public void fiveWordsSwapsTwoClickedLetters() throws Exception
	{
		play(Game.FIVEWORDS);
		Board board = ui().getBoardUI().getBoard();
		Letter first = board.getLetter(Bag.REFERENCE, 0, 0);
		Letter second = board.getLetter(Bag.REFERENCE, 0, 1);
		click(ui().getBoardUI(), Bag.REFERENCE, 0, 0);
		assertSame(first, board.getSelectedLetter());
		click(ui().getBoardUI(), Bag.REFERENCE, 0, 1);
		// The second click swaps the two letters.
		assertSame(second, board.getLetter(Bag.REFERENCE, 0, 0));
		assertSame(first, board.getLetter(Bag.REFERENCE, 0, 1));
	}

	@Test
	public void hiddenWordsSelectsAClickedLetter() throws Exception
	{
		play(Game.HIDDENWORDS);
		Board4 board = (Board4) ui().getBoardUI().getBoard();
		int k = 0;
		while (board.getRefBag().isCancelledIndex(k)) k++;
		click(ui().getBoardUI(), Bag.REFERENCE, 0, k);
		assertSame(board.getRefBag().getLetter(k), board.getSelectedLetters().get(0));
		assertEquals(board.getRefBag().getLetter(k).getCharValue(), board.getTmpBag().getLetter(0).getCharValue());
	}

	@Test
	public void theOtherGamesMoveAClickedLetterToAClickedSlot() throws Exception
	{
		moveLetter(Game.ANAGRAMS, 0, 0);
		moveLetter(Game.CROSSWORDS, 0, 1);
		moveLetter(Game.CHAINEDWORDS, 0, 0);
		moveLetter(Game.ONEMORELETTER, 0, 0);
		moveLetter(Game.LETTERH, 0, 0);
		moveLetter(Game.BROKENWORDS, 0, 0);
		moveLetter(Game.MISSINGLETTERS, 0, 0);
		moveLetter(Game.THESCALE, 0, 0);
	}

	@Test
	public void pauseStopsTheGameAndResumesIt() throws Exception
	{
		play(Game.WORDSTWISTER);
		edt(() -> ui().getButtonPause().doClick());
		assertEquals(Game.PAUSED, ui().getGame().getStatus());
		assertTrue(ui().getPauseUI().isVisible());
		edt(() -> ui().getPauseUI().getButtonExit().doClick());
		assertEquals(Game.PLAYING, ui().getGame().getStatus());
		assertFalse(ui().getPauseUI().isVisible());
	}

	@Test
	public void theHelpButtonShowsTheHelpPage() throws Exception
	{
		play(Game.WORDSTWISTER);
		edt(() -> ui().getButtonHelp().doClick());
		assertTrue(ui().getHelpUI().isVisible());
		assertTrue(helpText(ui()).contains("The Scale"));
		edt(() -> ui().getHelpUI().getButtonExit().doClick());
	}

	@Test
	public void keysOnABoardPauseResumeAndOpenAndCloseHelp() throws Exception
	{
		play(Game.ANAGRAMS);
		key(KeyEvent.VK_SPACE);
		assertEquals(Game.PAUSED, ui().getGame().getStatus());
		assertTrue(ui().getPauseUI().isVisible());
		key(KeyEvent.VK_SPACE);
		assertEquals(Game.PLAYING, ui().getGame().getStatus());
		assertFalse(ui().getPauseUI().isVisible());
		key(KeyEvent.VK_F1);
		assertTrue(ui().getHelpUI().isVisible());
		key(KeyEvent.VK_ESCAPE);
		assertFalse(ui().getHelpUI().isVisible());
	}

	@Test
	public void aGameOverTakesTheNameAndSavesTheScoreAndStatistics() throws Exception
	{
		edt(() -> ui().getButtonEasy().doClick());
		play(Game.WORDSTWISTER);
		BoardUI0 view = (BoardUI0) ui().getBoardUI();
		// each rejected word costs 2 units of time
		edt(() -> { while (ui().getGame().getStatus() == Game.PLAYING) view.getButtonEnter().doClick(); });
		assertEquals(0, ui().getGame().getScore().getTime());
		assertTrue(ui().getPlayerUI().isVisible());
		edt(() -> { ui().getPlayerUI().getText1().setText("Tester"); ui().getPlayerUI().getButtonApply().doClick(); });
		assertTrue(ui().getScoreUIs().isVisible());
		// Fresh ScoreUIs and StatsUIs read from disk, so the checks show what was saved, not what
		// the open screens hold.
		ScoreUIs scores = new ScoreUIs();
		scores.load(Game.WORDSTWISTER);
		assertEquals("Tester", ((ScoreUI) scores.getScoreUIs().get(0)).getPlayer());
		StatsUIs stats = new StatsUIs();
		stats.load();
		assertEquals(1, ((StatsUI) stats.getStatsUIs().get(Game.WORDSTWISTER)).getPlayed());
		edt(() -> ui().getButtonStats().doClick());
		assertTrue(ui().getStatsUIs().isVisible());
		assertTrue(ui().getStatsUIs().getLabelGames()[Game.WORDSTWISTER].getText().endsWith(": 1 )"));
	}

	@Test
	public void aWrongKeyIsRefused() throws Exception
	{
		edt(() -> {
			ui().getRegisterUI().getText1().setText("SOMEONE");
			// The key does not match the name, so the registration must stay off.
			ui().getRegisterUI().getText2().setText("WGM1-123");
			ui().getRegisterUI().getButtonApply().doClick();
		});
		assertFalse(Security.isRegistered());
		assertEquals(ResMgr.translate("REGISTERUI-SORRY"), ui().getRegisterUI().getMessage());
	}

	@Test
	public void aboutAndExitHandPagesToTheBrowserAndExitSavesTheSettings() throws Exception
	{
		edt(() -> ui().getButtonAbout().doClick());
		assertTrue(browsed().contains(Security.getHomepage()));
		// HARD is chosen so that the settings saved on exit differ from the default.
		edt(() -> ui().getButtonHard().doClick());
		try
		{
			// Exit calls System.exit, which the security manager turns into a SecurityException;
			// that exception arrives wrapped twice, first in edt's RuntimeException, then in
			// invokeAndWait's InvocationTargetException.
			edt(() -> ui().getButtonExit().doClick());
			fail("no exit");
		}
		catch (Exception e)
		{
			assertTrue(e.getCause().getCause() instanceof SecurityException);
		}
		// The log keeps every page handed over in this run, so the register page is looked for
		// among them.
		assertTrue(browsed().contains("help/register.htm"));
		Object[] config = ResMgr.getFileContentFromSystem(ResMgr.getDirForUser() + "config.wgm");
		// The second line of config.wgm is expected to read 1 after HARD was chosen.
		assertEquals("1", config[1]);
	}
}
