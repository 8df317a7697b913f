/*
 * Builds the game screen as one Swing panel over a single Game that holds eleven boards, each
 * drawn by its own board view. The constructor loads the dictionary, creates the Game and the
 * board views, and registers this panel as the game's listener. initComponents then adds every
 * child, binds each board to its view, applies the skin and attaches the key and action listeners.
 * Buttons and keys go through actionPerformed and playKeyPressed, while game events go through
 * gameChanged, which updates the shared total and timer fields and ends a round. start() hides
 * every overlay, picks the current board view from Config and starts the Game; the end of a round
 * leads to updateScoreUIs, which records and saves the score.
 */
package gui;

import data.Game;
import data.GameEvent;
import data.GameListener;
import data.Score;

import java.util.TreeSet;

/**
 * Permet d'afficher le contenu d'un jeu : tableau, score, etc
 */
public final class GameUI extends javax.swing.JPanel implements
		java.awt.event.ActionListener, java.awt.event.KeyListener,
		GameListener {
	/** Contr√¥leur */
	private final Controler ivControler;

	/** Objet "Game" */
	private final Game ivGame;

	/**
	 * The board view for the game now being played, chosen only by start() from Config.getGame();
	 * it stays null until the first start, and gameOver and gameValidated call it.
	 */
	private BoardUI ivBoardUI;

	/**
	 * View of getBoard0(); start() selects it for Game.WORDSTWISTER.
	 */
	private final BoardUI0 ivBoardUI0;

	/**
	 * View of getBoard1(); start() selects it for Game.FIVEWORDS.
	 */
	private final BoardUI1 ivBoardUI1;

	/**
	 * View of getBoard2(); start() selects it for Game.ANAGRAMS.
	 */
	private final BoardUI2 ivBoardUI2;

	/**
	 * View of getBoard3(); start() selects it for Game.CROSSWORDS.
	 */
	private final BoardUI3 ivBoardUI3;

	/**
	 * View of getBoard4(); start() selects it for Game.HIDDENWORDS.
	 */
	private final BoardUI4 ivBoardUI4;

	/**
	 * View of getBoard5(); start() selects it for Game.CHAINEDWORDS.
	 */
	private final BoardUI5 ivBoardUI5;

	/**
	 * View of getBoard6(); start() selects it for Game.ONEMORELETTER.
	 */
	private final BoardUI6 ivBoardUI6;

	/**
	 * View of getBoard7(); start() selects it for Game.LETTERH.
	 */
	private final BoardUI7 ivBoardUI7;

	/**
	 * View of getBoard8(); start() selects it for Game.BROKENWORDS.
	 */
	private final BoardUI8 ivBoardUI8;

    /**
     * View of getBoard9(); start() selects it for Game.MISSINGLETTERS.
     */
    private final BoardUI9 ivBoardUI9;

    /**
     * View of getBoard10(); start() selects it for Game.THESCALE.
     */
    private final BoardUI10 ivBoardUI10;

	/**
	 * This button and the ones below are created lazily by their getters, so the code always
	 * reaches them through the getter and never through the field.
	 */
	private javax.swing.JButton ivButtonExit;

	private javax.swing.JButton ivButtonFullscreen;

	private javax.swing.JButton ivButtonHelp;

	private javax.swing.JButton ivButtonPlay;

	/**
	 * The Easy and Hard toggles mirror Config.getDifficulty(); initComponents sets them from it,
	 * and actionPerformed keeps exactly one of them selected.
	 */
	private javax.swing.JToggleButton ivButtonEasy;

	private javax.swing.JToggleButton ivButtonHard;

	private javax.swing.JButton ivButtonReplay;

	private javax.swing.JButton ivButtonPause;

	/**
	 * For the Sounds and Music toggles, the selected state is copied into Config on each click.
	 */
	private javax.swing.JToggleButton ivButtonSounds;

	private javax.swing.JToggleButton ivButtonMusic;

	private javax.swing.JButton ivButtonStats;

	private javax.swing.JButton ivButtonAbout;

	/**
	 * The component that paints the version and licence text; its anonymous paint method reads
	 * this field to find its own size.
	 */
	java.awt.Component ivComponentVersion;

	/**
	 * The score total last shown; setTotal repaints the total component only when this value
	 * changes.
	 */
	private int ivTotal = 0;

	private javax.swing.JComponent ivComponentTotal;

	/**
	 * Remaining time rounded up to a multiple of five by gameUpdated; the timer component uses it
	 * to pick the icon named "GameUITimer" + value + "Icon".
	 */
	int ivTimer = 0;

	private javax.swing.JComponent ivComponentTimer;

	/**
	 * The overlay panels below are created hidden on first access and added once by
	 * initComponents.
	 */
	private SelectUI ivSelectUI;

	private PlayerUI ivPlayerUI;

	private HelpUI ivHelpUI;

	private RegisterUI ivRegisterUI;

	private PauseUI ivPauseUI;

	private ScoreUIs ivScoreUIs;

	private StatsUIs ivStatsUIs;

	/**
	 * Cr√©ateur de l'objet "GameUI"
	 * @param pControler Contr√¥leur
	 */
    public GameUI(Controler pControler) {
        // Null layout, so each child is placed by the setBounds calls in updateSkin; the second
        // argument turns double buffering off.
        super(null, false);
        // If loading the dictionary fails, the error is reported and the Game is still built, with
        // a null dictionary.
        TreeSet dico = null;
        try {
			dico = ResMgr.getDico("data.dat");
		} catch (Exception e) {
			Errors.reportError(e);
		}
		ivControler = pControler;
		ivGame = new Game(dico);
		// Registered before the views exist, so all Game events reach gameChanged.
		ivGame.setListener(this);
		// Each view wraps the matching board model; the model's listener is attached later in
		// initComponents.
		ivBoardUI0 = new BoardUI0(ivGame.getBoard0());
        ivBoardUI1 = new BoardUI1(ivGame.getBoard1());
        ivBoardUI2 = new BoardUI2(ivGame.getBoard2());
        ivBoardUI3 = new BoardUI3(ivGame.getBoard3());
        ivBoardUI4 = new BoardUI4(ivGame.getBoard4());
        ivBoardUI5 = new BoardUI5(ivGame.getBoard5());
        ivBoardUI6 = new BoardUI6(ivGame.getBoard6());
        ivBoardUI7 = new BoardUI7(ivGame.getBoard7());
        ivBoardUI8 = new BoardUI8(ivGame.getBoard8());
        ivBoardUI9 = new BoardUI9(ivGame.getBoard9());
        ivBoardUI10 = new BoardUI10(ivGame.getBoard10());
		// Must run after every board view is built, because it adds them, binds them to their
		// boards and applies their skins.
		initComponents();
	}

	/**
	 * G√®re les actions
	 * @param pActionEvent Comportementde l'action en question
	 */
	public void actionPerformed(java.awt.event.ActionEvent pActionEvent) {
		// Play sound
		Skin.playSound("ClipButtonAction");
		// Set buttons
		if (pActionEvent.getSource() == getButtonExit()) {
			// The button checks form one else-if chain, since one event has only one source.
			getControler().exitGame();
		} else if (pActionEvent.getSource() == getButtonFullscreen()) {
			getControler().switchFullScreen();
		} else if (pActionEvent.getSource() == getButtonHelp()) {
			displayHelp();
		} else if (pActionEvent.getSource() == getButtonPlay()) {
			// Play only opens the selection panel; the game starts when that panel's Apply button
			// is pressed.
			getSelectUI().setVisible(true);
		} else if (pActionEvent.getSource() == getButtonEasy()) {
			// The two difficulty buttons are kept mutually exclusive by hand.
			Config.setDifficulty(Game.EASY);
			getButtonEasy().setSelected(true);
			getButtonHard().setSelected(false);
		} else if (pActionEvent.getSource() == getButtonHard()) {
			Config.setDifficulty(Game.HARD);
			getButtonHard().setSelected(true);
			getButtonEasy().setSelected(false);
		} else if (pActionEvent.getSource() == getButtonReplay()) {
			// Replay restarts at once with the game and difficulty already in Config, skipping the
			// selection panel.
			start();
		} else if (pActionEvent.getSource() == getButtonPause()) {
			// This only pauses; resuming goes through the pause panel's exit button (hidePause) or
			// the space key (pause).
			displayPause();
		} else if (pActionEvent.getSource() == getButtonSounds()) {
			// Swing flips a toggle's selection before firing the action, so isSelected() is
			// already the new state.
			Config.setSoundsOn(getButtonSounds().isSelected());
		} else if (pActionEvent.getSource() == getButtonMusic()) {
			Config.setMusicOn(getButtonMusic().isSelected());
			// Music starts or stops at once; musicPlay checks Config again, so the two stay in
			// step.
			if (Config.isMusicOn()) {
				musicPlay();
			} else {
				musicStop();
			}
		} else if (pActionEvent.getSource() == getButtonStats()) {
			// Stats shows and hides its panel each time it is pressed.
			getStatsUIs().setVisible(!getStatsUIs().isVisible());
		} else if (pActionEvent.getSource() == getButtonAbout()) {
			// About hands the homepage address to the controller, which opens it.
			getControler().displayURL(Security.getHomepage());
		}
		// Set Select
		if (pActionEvent.getSource() == getSelectUI().getButtonApply()) {
			// The eleven game buttons also send events here, but only Apply acts; the first
			// selected button in this order sets the game, and if none is selected Config keeps
			// its previous game.
			if (getSelectUI().getButtonGame0().isSelected()) {
				Config.setGame(Game.WORDSTWISTER);
			}else if (getSelectUI().getButtonGame1().isSelected()) {
				Config.setGame(Game.FIVEWORDS);
			} else if (getSelectUI().getButtonGame2().isSelected()) {
				Config.setGame(Game.ANAGRAMS);
			} else if (getSelectUI().getButtonGame3().isSelected()) {
				Config.setGame(Game.CROSSWORDS);
			} else if (getSelectUI().getButtonGame4().isSelected()) {
				Config.setGame(Game.HIDDENWORDS);
			} else if (getSelectUI().getButtonGame5().isSelected()) {
				Config.setGame(Game.CHAINEDWORDS);
			} else if (getSelectUI().getButtonGame6().isSelected()) {
				Config.setGame(Game.ONEMORELETTER);
			} else if (getSelectUI().getButtonGame7().isSelected()) {
				Config.setGame(Game.LETTERH);
			} else if (getSelectUI().getButtonGame8().isSelected()) {
				Config.setGame(Game.BROKENWORDS);
			} else if (getSelectUI().getButtonGame9().isSelected()) {
				Config.setGame(Game.MISSINGLETTERS);
            } else if (getSelectUI().getButtonGame10().isSelected()) {
                Config.setGame(Game.THESCALE);
			}
			// The game starts even when no game button was selected, using whatever Config already
			// holds.
			start();
		}
		// Set pause
		if (pActionEvent.getSource() == getPauseUI().getButtonExit()) {
			// Leaving the pause panel resumes the game through hidePause.
			hidePause();
		}
		// Set help
		if (pActionEvent.getSource() == getHelpUI().getButtonExit()) {
			// Closing help re-enables the help button but does not resume a game that displayHelp
			// paused.
			hideHelp();
		}
		// Set player
		if (pActionEvent.getSource() == getPlayerUI().getButtonApply()) {
			// Records the finished round's score under the name typed in the player panel.
			updatePlayer();
		}
		// Set Register
		if (pActionEvent.getSource() == getRegisterUI().getButtonApply()) {
			// Apply tests the typed key and code, and Exit tries to close the register panel.
			updateRegister();
		} else if (pActionEvent.getSource() == getRegisterUI().getButtonExit()) {
			hideRegister();
		} else if (pActionEvent.getSource() == getRegisterUI().getButtonHelp()) {
            // Any failure to build or open the registration help address is reported, not thrown.
            try {
                getControler().displayURL(ResMgr.getRegisterURL().toString());
            } catch (Exception e) {
                Errors.reportError(e);
            }
        } else if (pActionEvent.getSource() == getRegisterUI().getButtonWeb()) {
			getControler().displayURL(Security.getHomepage());
		}
		// Set focus
		requestFocus();
	}

	/**
	 * Affiche l'aide
	 */
	private void displayHelp() {
		// Pauses first so the clock does not run while help is read; if no round is being played,
		// displayPause does nothing.
		displayPause();
		try {
			// Loads help/help.htm into the panel and shows it.
			getHelpUI().display(ResMgr.getHelpURL());
		} catch (Exception e) {
			getHelpUI().setVisible(true);
		}
		// The help button stays disabled until hideHelp or start() enables it again.
		getButtonHelp().setEnabled(false);
	}

	/**
	 * Affiche le message de pause
	 */
	private void displayPause() {
		// The null check guards calls made before the Game exists.
		if (getGame() == null) {
			return;
		}
		// Pausing applies only while the status is PLAYING. In any other state this does nothing,
		// so the pause button stays enabled.
		if (getGame().getStatus() != Game.PLAYING) {
			return;
		}
		// Game.pause() moves the status to PAUSED, which isPaused and hidePause test later.
		getGame().pause();
		getPauseUI().setVisible(true);
		// The disabled pause button blocks a second pause; hidePause and start() enable it again.
		getButtonPause().setEnabled(false);
	}

	/**
	 * Affiche le message d'enregistrement
	 * 
	 * @param pPause D√©finit si le jeu doit √™tre display en pause
	 * @param pTrial Essai restant
	 */
	private void displayRegister(boolean pPause, int pTrial) {
		// Pause console
		if (pPause) {
			// Both callers in this class pass false, so the game keeps its current state behind
			// the register panel.
			displayPause();
		}
		// Disable buttons
		getButtonPlay().setEnabled(false);
		getButtonReplay().setEnabled(false);
		getButtonPause().setEnabled(false);
		getButtonHelp().setEnabled(false);
		// Display
		getRegisterUI().display(pTrial);
	}

	/**
	 * Fin de vie de l'objet
	 */
	protected void finalize() throws Throwable {
		// stop() silences music and warning clips, stops the Game and shows the score list; then
		// the listener is cleared so the Game no longer calls back here.
		stop();
		getGame().setListener(null);
		super.finalize();
	}

	/**
	 * GÈrent les changements de jeu
	 * @param pGameEvent Objet "GameEvent"
	 */
	public void gameChanged(GameEvent pGameEvent) {
		// COMPLETEDPARTIAL and COMPLETEDSUCCESS are handled the same way, as a validated board.
		// TIMEOVER ends the game, and any type not listed is ignored.
		switch (pGameEvent.getType()) {
			// A plain update only refreshes the total and the timer display.
			case GameEvent.UPDATE:
				gameUpdated(pGameEvent);
				break;
			case GameEvent.TIMEOVER:
				// gameOver is reached only with TIMEOVER.
				gameOver(pGameEvent);
				break;
			case GameEvent.COMPLETEDPARTIAL:
				gameValidated(pGameEvent);
				break;
			case GameEvent.COMPLETEDSUCCESS:
				gameValidated(pGameEvent);
				break;
			case GameEvent.NEWLEVEL:
				gameNewLevelStarted(pGameEvent);
				break;
			default:
				break;
		}
	}

	/**
	 * Gestion du lancement du nouveau niveau
	 * @param pGameEvent Evenement de jeu
	 */
	private void gameNewLevelStarted(GameEvent pGameEvent) {
		// Play music
		musicPlay();
		// Chek registration
		if (!Security.isRegistered()
				&& Security.getTrials() > 2
				&& getGame().getLevel() > 2) {
			// Shown only when unregistered, with more than two trials and past level two; the
			// figure is trials + 2 x level, so 4 trials at level 3 gives 4 + 6 = 10.
			displayRegister(false, Security.getTrials() * 1
					+ getGame().getLevel() * 2);
		}
	}

	/**
	 * Gestion d'un jeu perdu
	 * @param pGameEvent Evenement de jeu
	 */
	private void gameOver(GameEvent pGameEvent) {
		// Refreshes the total and timer from the event's score before the end sequence runs.
		gameUpdated(pGameEvent);
		musicStop();
		// Both timer warning clips are stopped so they do not keep playing over the end sound.
		Skin.playStopSound("ClipTime05");
		Skin.playStopSound("ClipTime20");
		if (pGameEvent.getType() == GameEvent.TIMEOVER) {
			Skin.playSound("ClipTimeOver");
		} else {
			Skin.playSound("ClipGameOver");
		}
		// Passes zero bonus and zero time, unlike gameValidated, which passes the score's bonus
		// and time.
		getBoardUI().doGameOver(0, 0);
		try {
			// sleep is a static method, so the calling thread pauses for one second before the
			// score step; an interruption is ignored.
			Thread.currentThread().sleep(1000);
		} catch (Exception e) {}
		// A total that ScoreUIs ranks below MAX_SCORES qualifies for the list. Only a Frame
		// controller asks for a player name. Otherwise, or when the total does not qualify, the
		// score is stored at once under the configured player.
		if ((getScoreUIs().checkTotal(getGame().getScore().getTotal()) < ScoreUIs.MAX_SCORES)) {
			if (getControler() instanceof java.awt.Frame) {
				// The score is recorded later, when this panel's Apply button reaches
				// updatePlayer.
				getPlayerUI().setVisible(true);
				requestFocus();
			} else {
				// A Frame-less controller records the score under the configured player without
				// asking.
				updateScoreUIs(Config.getPlayer());
			}
		} else {
			updateScoreUIs(Config.getPlayer());
		}
	}

	/**
	 * Interruption provenant du jeu
	 */
	private void gameUpdated(GameEvent pGameEvent) {
		// Display values come from the event's Score, not from the Game.
		Score score = pGameEvent.getScore();
		int left = score.getTime();
		if (left > 0) {
			// Rounds up to a multiple of five: 12 gives (11 / 5) x 5 + 5 = 15, 15 stays 15, 1
			// gives 5, and 0 or less is left as it is.
			left = ((left - 1) / 5) * 5 + 5;
		}
		// setTotal and setTimer repaint only when the value changes.
		setTotal(score.getTotal());
		setTimer(left);
		// Runs on every update, so a warning clip plays on each event in range: 5 or less (zero
		// included) plays ClipTime05, 10 and 15 play ClipTime20.
		if (getTimer() <= 5) {
			Skin.playSound("ClipTime05");
		} else if (getTimer() <= 15) {
			Skin.playSound("ClipTime20");
		}
	}

	/**
	 * Gestion d'un tableau valide
	 */
	private void gameValidated(GameEvent pGameEvent) {
		gameUpdated(pGameEvent);
		musicStop();
		Skin.playStopSound("ClipTime05");
		Skin.playStopSound("ClipTime20");
		Skin.playSound("ClipGameOver");
		// The board view gets the bonus and the remaining time to show with its end display.
		getBoardUI().doGameOver(pGameEvent.getScore().getBonus(),
				pGameEvent.getScore().getTime());
		try {
			// A half-second pause on the calling thread before control returns to the Game; an
			// interruption is ignored.
			Thread.currentThread().sleep(500);
		} catch (Exception e) {}
	}

	/**
	 * Retourne l'interface du tableau en cours
	 * @return Objet "BoardUI"
	 */
	protected final BoardUI getBoardUI() {
		// This is null until start() has run once.
		return ivBoardUI;
	}

	/**
	 * Retourne l'interface du tableau 0
	 * @return Objet "BoardUI0"
	 */
	protected final BoardUI0 getBoardUI0() {
		return ivBoardUI0;
	}

	/**
	 * Retourne l'interface du tableau 1
	 * @return Objet "BoardUI1"
	 */
	protected final BoardUI1 getBoardUI1() {
		return ivBoardUI1;
	}

	/**
	 * Retourne l'interface du tableau 2
	 * @return Objet "BoardUI2"
	 */
	protected final BoardUI2 getBoardUI2() {
		return ivBoardUI2;
	}

	/**
	 * Retourne l'interface du tableau 3
	 * @return Objet "BoardUI3"
	 */
	protected final BoardUI3 getBoardUI3() {
		return ivBoardUI3;
	}

	/**
	 * Retourne l'interface du tableau 4
	 * @return Objet "BoardUI4"
	 */
	protected final BoardUI4 getBoardUI4() {
		return ivBoardUI4;
	}

	/**
	 * Retourne l'interface du tableau 5
	 * @return Objet "BoardUI5"
	 */
	protected final BoardUI5 getBoardUI5() {
		return ivBoardUI5;
	}

	/**
	 * Retourne l'interface du tableau 6
	 * @return Objet "BoardUI6"
	 */
	protected final BoardUI6 getBoardUI6() {
		return ivBoardUI6;
	}

	/**
	 * Retourne l'interface du tableau 7
	 * @return Objet "BoardUI7"
	 */
	protected final BoardUI7 getBoardUI7() {
		return ivBoardUI7;
	}

	/**
	 * Retourne l'interface du tableau 8
	 * @return Objet "BoardUI8"
	 */
	protected final BoardUI8 getBoardUI8() {
		return ivBoardUI8;
	}

    /**
     * Retourne l'interface du tableau 9
     * @return Objet "BoardUI9"
     */
    protected final BoardUI9 getBoardUI9() {
        return ivBoardUI9;
    }

    /**
     * Retourne l'interface du tableau 10
     * @return Objet "BoardUI10"
     */
    protected final BoardUI10 getBoardUI10() {
        return ivBoardUI10;
    }

	/**
	 * Bouton A propos
	 * @return Objet "JButton"
	 */
	protected javax.swing.JButton getButtonAbout() {
		// Each lazily built button in this class has the same setup: no painted background, border
		// or focus ring, rollover icons on, and no focus taken on click, so keys keep reaching
		// this panel.
		if (ivButtonAbout == null) {
			ivButtonAbout = new javax.swing.JButton();
			ivButtonAbout.setOpaque(false);
			ivButtonAbout.setContentAreaFilled(false);
			ivButtonAbout.setBorderPainted(false);
			ivButtonAbout.setFocusPainted(false);
			ivButtonAbout.setRolloverEnabled(true);
			ivButtonAbout.setRequestFocusEnabled(false);
		}
		return ivButtonAbout;
	}

	/**
	 * Bouton Easy
	 * @return Objet "JToggleButton"
	 */
	protected javax.swing.JToggleButton getButtonEasy() {
		// The Easy toggle keeps its selection through the selected icons set in updateSkin.
		if (ivButtonEasy == null) {
			ivButtonEasy = new javax.swing.JToggleButton();
			ivButtonEasy.setOpaque(false);
			ivButtonEasy.setContentAreaFilled(false);
			ivButtonEasy.setBorderPainted(false);
			ivButtonEasy.setFocusPainted(false);
			ivButtonEasy.setRolloverEnabled(true);
			ivButtonEasy.setRequestFocusEnabled(false);
		}
		return ivButtonEasy;
	}

	/**
	 * Bouton Exit
	 * @return Objet "JButton"
	 */
	protected javax.swing.JButton getButtonExit() {
		// Exit is disabled in initComponents when the controller is an Applet.
		if (ivButtonExit == null) {
			ivButtonExit = new javax.swing.JButton();
			ivButtonExit.setOpaque(false);
			ivButtonExit.setContentAreaFilled(false);
			ivButtonExit.setBorderPainted(false);
			ivButtonExit.setFocusPainted(false);
			ivButtonExit.setRolloverEnabled(true);
			ivButtonExit.setRequestFocusEnabled(false);
		}
		return ivButtonExit;
	}

	/**
	 * Boutton plein Ècran
	 * @return Objet Jbouton
	 */
	protected javax.swing.JButton getButtonFullscreen() {
		// Fullscreen is disabled in initComponents when the controller is an Applet; updateSkin
		// gives it a disabled icon for that case.
		if (ivButtonFullscreen == null) {
			ivButtonFullscreen = new javax.swing.JButton();
			ivButtonFullscreen.setOpaque(false);
			ivButtonFullscreen.setContentAreaFilled(false);
			ivButtonFullscreen.setBorderPainted(false);
			ivButtonFullscreen.setFocusPainted(false);
			ivButtonFullscreen.setRolloverEnabled(true);
			ivButtonFullscreen.setRequestFocusEnabled(false);
		}
		return ivButtonFullscreen;
	}

	/**
	 * Bouton Hard
	 * @return Objet "JToggleButton"
	 */
	protected javax.swing.JToggleButton getButtonHard() {
		if (ivButtonHard == null) {
			ivButtonHard = new javax.swing.JToggleButton();
			ivButtonHard.setOpaque(false);
			ivButtonHard.setContentAreaFilled(false);
			ivButtonHard.setBorderPainted(false);
			ivButtonHard.setFocusPainted(false);
			ivButtonHard.setRolloverEnabled(true);
			ivButtonHard.setRequestFocusEnabled(false);
		}
		return ivButtonHard;
	}

	/**
	 * Bouton d'aide
	 * @return Objet Jbouton
	 */
	protected javax.swing.JButton getButtonHelp() {
		// Help is disabled while help or the register panel is open; updateSkin gives it a
		// disabled icon.
		if (ivButtonHelp == null) {
			ivButtonHelp = new javax.swing.JButton();
			ivButtonHelp.setOpaque(false);
			ivButtonHelp.setContentAreaFilled(false);
			ivButtonHelp.setBorderPainted(false);
			ivButtonHelp.setFocusPainted(false);
			ivButtonHelp.setRolloverEnabled(true);
			ivButtonHelp.setRequestFocusEnabled(false);
		}
		return ivButtonHelp;
	}

	/**
	 * Bouton musique
	 * @return Objet "JToggleButton"
	 */
	protected javax.swing.JToggleButton getButtonMusic() {
		if (ivButtonMusic == null) {
			ivButtonMusic = new javax.swing.JToggleButton();
			ivButtonMusic.setOpaque(false);
			ivButtonMusic.setContentAreaFilled(false);
			ivButtonMusic.setBorderPainted(false);
			ivButtonMusic.setFocusPainted(false);
			ivButtonMusic.setRolloverEnabled(true);
			ivButtonMusic.setRequestFocusEnabled(false);
		}
		return ivButtonMusic;
	}

	/**
	 * Bouton pause
	 * @return Objet Jbouton
	 */
	protected javax.swing.JButton getButtonPause() {
		// Pause is disabled while paused and while the register panel is open.
		if (ivButtonPause == null) {
			ivButtonPause = new javax.swing.JButton();
			ivButtonPause.setOpaque(false);
			ivButtonPause.setContentAreaFilled(false);
			ivButtonPause.setBorderPainted(false);
			ivButtonPause.setFocusPainted(false);
			ivButtonPause.setRolloverEnabled(true);
			ivButtonPause.setRequestFocusEnabled(false);
		}
		return ivButtonPause;
	}

	/**
	 * Bouton jouer
	 * @return Objet Jbouton
	 */
	protected javax.swing.JButton getButtonPlay() {
		// Play is disabled while the player panel or the register panel is waiting for input.
		if (ivButtonPlay == null) {
			ivButtonPlay = new javax.swing.JButton();
			ivButtonPlay.setOpaque(false);
			ivButtonPlay.setContentAreaFilled(false);
			ivButtonPlay.setBorderPainted(false);
			ivButtonPlay.setFocusPainted(false);
			ivButtonPlay.setRolloverEnabled(true);
			ivButtonPlay.setRequestFocusEnabled(false);
		}
		return ivButtonPlay;
	}

	/**
	 * Bouton rejouer
	 * @return Objet "JButton"
	 */
	protected javax.swing.JButton getButtonReplay() {
		if (ivButtonReplay == null) {
			ivButtonReplay = new javax.swing.JButton();
			ivButtonReplay.setOpaque(false);
			ivButtonReplay.setContentAreaFilled(false);
			ivButtonReplay.setBorderPainted(false);
			ivButtonReplay.setFocusPainted(false);
			ivButtonReplay.setRolloverEnabled(true);
			ivButtonReplay.setRequestFocusEnabled(false);
		}
		return ivButtonReplay;
	}

	/**
	 * Bouton de son
	 * @return Objet "JToggleButton"
	 */
	protected javax.swing.JToggleButton getButtonSounds() {
		if (ivButtonSounds == null) {
			ivButtonSounds = new javax.swing.JToggleButton();
			ivButtonSounds.setOpaque(false);
			ivButtonSounds.setContentAreaFilled(false);
			ivButtonSounds.setBorderPainted(false);
			ivButtonSounds.setFocusPainted(false);
			ivButtonSounds.setRolloverEnabled(true);
			ivButtonSounds.setRequestFocusEnabled(false);
		}
		return ivButtonSounds;
	}

	/**
	 * Bouton des Stats
	 * @return Objet "JButton"
	 */
	protected javax.swing.JButton getButtonStats() {
		if (ivButtonStats == null) {
			ivButtonStats = new javax.swing.JButton();
			ivButtonStats.setOpaque(false);
			ivButtonStats.setContentAreaFilled(false);
			ivButtonStats.setBorderPainted(false);
			ivButtonStats.setFocusPainted(false);
			ivButtonStats.setRolloverEnabled(true);
			ivButtonStats.setRequestFocusEnabled(false);
		}
		return ivButtonStats;
	}

	/**
	 * Composant dans lequel est affichÈ le timer
	 * @return Objet "JComponent"
	 */
	protected javax.swing.JComponent getComponentTimer() {
		if (ivComponentTimer == null) {
			// The painted image depends only on ivTimer, so the skin needs an icon for every value
			// gameUpdated can produce.
			ivComponentTimer = new javax.swing.JComponent() {
				public void paint(java.awt.Graphics pGraphics) {
					pGraphics.drawImage(Skin.getIcon(
							"GameUITimer" + ivTimer + "Icon").getImage(),
							0, 0, null);
				}
			};
			ivComponentTimer.setOpaque(false);
		}
		return ivComponentTimer;
	}

	/**
	 * Composant dans lequel est affichÈ le total
	 * @return Objet "JComponent"
	 */
	protected javax.swing.JComponent getComponentTotal() {
		if (ivComponentTotal == null) {
			ivComponentTotal = new javax.swing.JComponent() {
				public void paint(java.awt.Graphics pGraphics) {
					// Affichage
					String total = String.valueOf(getTotal());
					// Only strings of length 1 to 4 draw anything, so a total of five or more
					// digits leaves the component empty.
					if (total.length() == 4) {
						pGraphics.drawImage(Skin.getNumber(new Integer(total
								.substring(0, 1)).intValue()), 0, 0, null);
						pGraphics.drawImage(Skin.getNumber(new Integer(total
								.substring(1, 2)).intValue()), 0, 40, null);
						pGraphics.drawImage(Skin.getNumber(new Integer(total
								.substring(2, 3)).intValue()), 0, 80, null);
						pGraphics.drawImage(Skin.getNumber(new Integer(total
								.substring(3, 4)).intValue()), 0, 120, null);
					} else if (total.length() == 3) {
						pGraphics.drawImage(Skin.getNumberNull(), 0, 0, null);
						pGraphics.drawImage(Skin.getNumber(new Integer(total
								.substring(0, 1)).intValue()), 0, 40, null);
						pGraphics.drawImage(Skin.getNumber(new Integer(total
								.substring(1, 2)).intValue()), 0, 80, null);
						pGraphics.drawImage(Skin.getNumber(new Integer(total
								.substring(2, 3)).intValue()), 0, 120, null);
					} else if (total.length() == 2) {
						pGraphics.drawImage(Skin.getNumberNull(), 0, 0, null);
						pGraphics.drawImage(Skin.getNumberNull(), 0, 40, null);
						pGraphics.drawImage(Skin.getNumber(new Integer(total
								.substring(0, 1)).intValue()), 0, 80, null);
						pGraphics.drawImage(Skin.getNumber(new Integer(total
								.substring(1, 2)).intValue()), 0, 120, null);
					} else if (total.length() == 1) {
						pGraphics.drawImage(Skin.getNumberNull(), 0, 0, null);
						pGraphics.drawImage(Skin.getNumberNull(), 0, 40, null);
						pGraphics.drawImage(Skin.getNumberNull(), 0, 80, null);
						pGraphics.drawImage(Skin.getNumber(new Integer(total
								.substring(0, 1)).intValue()), 0, 120, null);
					}
				}
			};
			ivComponentTotal.setOpaque(false);
		}
		return ivComponentTotal;
	}

	/**
	 * Composant dans lequel est affichÈ la version
	 * @return Objet "Component"
	 */
	public java.awt.Component getComponentVersion() {
		if (ivComponentVersion == null) {
			ivComponentVersion = new java.awt.Component() {
				public void paint(java.awt.Graphics pGraphics) {
					// Text
					StringBuffer Txt = new StringBuffer();
					Txt.append(ResMgr.translate("GAMEUI-VERSION"));
					Txt.append(" ");
					Txt.append(Security.getVersion());
					Txt.append(" ");
					// TRIALWARE is the only case with a registration state. For any status not
					// listed, only the version is shown.
					if (Security.getStatus() == Security.FREEWARE) {
						Txt.append(ResMgr.translate("GAMEUI-FREEWARE"));
					} else if (Security.getStatus() == Security.COMMERCIAL) {
						Txt.append(ResMgr.translate("GAMEUI-COMMERCIAL"));
					} else if (Security.getStatus() == Security.WRAPPED) {
						Txt.append(ResMgr.translate("GAMEUI-WRAPPED"));
					} else if (Security.getStatus() == Security.TRIALWARE) {
						if (Security.isRegistered()) {
							Txt.append(ResMgr.translate("GAMEUI-REGISTERED"));
						} else {
							Txt.append(ResMgr.translate("GAMEUI-UNREGISTERED"));
							Txt.append(" - ");
							Txt.append(Security.getTrials());
							Txt.append(" / ");
							Txt.append(Trialware.MAXTRIALS);
						}
					}
					// Coordinates
					int x = ivComponentVersion.getWidth() / 2;
					int y = ivComponentVersion.getHeight() / 2;
					// Display
					java.awt.Point point = new java.awt.Point(x, y);
					Skin.drawText(pGraphics, ivComponentVersion, Txt
							.toString(), Skin.getTextPolicy("GameUIVersion"),
							point, 1.0F);
				}
			};
		}
		return ivComponentVersion;
	}

	/**
	 * Retourne le contrÙleur attachÈ
	 * @return ContrÙleur
	 */
	public final Controler getControler() {
		return ivControler;
	}

	/**
	 * Retourne l'objet "Game"
	 * @return Objet "Game"
	 */
	protected Game getGame() {
		return ivGame;
	}

	/**
	 * Retourne l'objet "HelpUI"
	 * @return Objet "HelpUI"
	 */
	protected HelpUI getHelpUI() {
		// The same instance must be returned every time, because initComponents adds it to this
		// panel and initListeners listens to its button.
		if (ivHelpUI == null) {
			ivHelpUI = new HelpUI();
			ivHelpUI.setVisible(false);
		}
		return ivHelpUI;
	}

	/**
	 * Retourne l'objet "PauseUI"
	 * @return Objet "PauseUI"
	 */
	protected PauseUI getPauseUI() {
		if (ivPauseUI == null) {
			ivPauseUI = new PauseUI();
			ivPauseUI.setVisible(false);
		}
		return ivPauseUI;
	}

	/**
	 * Retourne l'objet "PlayerUI"
	 * @return Objet "PlayerUI"
	 */
	protected PlayerUI getPlayerUI() {
		if (ivPlayerUI == null) {
			ivPlayerUI = new PlayerUI();
			ivPlayerUI.setVisible(false);
		}
		return ivPlayerUI;
	}

	/**
	 * Retourne l'objet "RegisterUI"
	 * @return Objet "RegisterUI"
	 */
	protected RegisterUI getRegisterUI() {
		if (ivRegisterUI == null) {
			ivRegisterUI = new RegisterUI();
			ivRegisterUI.setVisible(false);
		}
		return ivRegisterUI;
	}

	/**
	 * Retourne l'objet "ScoreUIs"
	 * @return Objet "ScoreUIs"
	 */
	protected ScoreUIs getScoreUIs() {
		if (ivScoreUIs == null) {
			ivScoreUIs = new ScoreUIs();
			ivScoreUIs.setVisible(false);
		}
		return ivScoreUIs;
	}

	/**
	 * Retourne l'objet "SelectUI"
	 * @return Objet "SelectUI"
	 */
	protected SelectUI getSelectUI() {
		if (ivSelectUI == null) {
			ivSelectUI = new SelectUI();
			ivSelectUI.setVisible(false);
		}
		return ivSelectUI;
	}

	/**
	 * Retourne l'objet "StatsUIs"
	 * @return Objet "StatsUIs"
	 */
	protected StatsUIs getStatsUIs() {
		if (ivStatsUIs == null) {
			ivStatsUIs = new StatsUIs();
			ivStatsUIs.setVisible(false);
		}
		return ivStatsUIs;
	}

	/**
	 * Retourne le timer
	 * 
	 * @return Timer
	 */
	private int getTimer() {
		return ivTimer;
	}

	/**
	 * Retourne le montant
	 * 
	 * @return Montant
	 */
	final int getTotal() {
		return ivTotal;
	}

	/**
	 * GÈre l'aide
	 */
	private void help() {
		// Toggles help visibility and takes the focus back; unlike displayHelp, it neither pauses
		// the game nor disables the help button.
		getHelpUI().setVisible(!getHelpUI().isVisible());
		requestFocus();
	}

	/**
	 * Cache l'aide
	 */
	private void hideHelp() {
		// Only hides help; a game paused by displayHelp stays paused with the pause panel showing
		// until that panel is closed.
		getHelpUI().setVisible(false);
		getButtonHelp().setEnabled(true);
	}

	/**
	 * Cache la pause
	 */
	private void hidePause() {
		// The null check guards calls made before the Game exists.
		if (getGame() == null) {
			return;
		}
		// Resumes only from PAUSED; in any other state the pause panel and button are left as
		// they are.
		if (!isPaused()) {
			return;
		}
		// Game.resume() leaves PAUSED, so isPaused is false afterwards.
		getGame().resume();
		getPauseUI().setVisible(false);
		// Matches the disable done in displayPause.
		getButtonPause().setEnabled(true);
	}

	/**
	 * Cacher l'enregistrement
	 */
	private void hideRegister() {
		// Check if registered
		if (Security.isRegistered()) {
			// When registered, the thanks message is set and the code goes on to close the panel
			// and enable the buttons.
			getRegisterUI().setMessage(ResMgr.translate("REGISTERUI-THANKS"));
		} else if (Security.isOutOfTrials()) {
			// When out of trials, the panel stays open with the buttons disabled, so this exit
			// cannot dismiss it.
			getRegisterUI().setMessage(ResMgr.translate("REGISTERUI-SORRY"));
		    return;
        }
		// Enable buttons
		getButtonPlay().setEnabled(true);
		getButtonReplay().setEnabled(true);
		getButtonPause().setEnabled(true);
		getButtonHelp().setEnabled(true);
		// Hide
		getRegisterUI().setVisible(false);
		// Repaints the version text so it shows the new registration state.
		getComponentVersion().repaint();
	}

	/**
	 * Initialise les composants
	 */
	private void initComponents() {
		// Add components
		add(getRegisterUI());
		add(getPlayerUI());
		add(getSelectUI());
		add(getHelpUI());
		add(getPauseUI());
		add(getStatsUIs());
		add(getScoreUIs());
		add(getComponentTotal());
		add(getComponentVersion());
		add(getButtonExit());
		add(getButtonFullscreen());
		add(getButtonHelp());
		add(getButtonPlay());
		add(getButtonEasy());
		add(getButtonHard());
		add(getButtonReplay());
		add(getButtonPause());
		add(getButtonSounds());
		add(getButtonMusic());
		add(getButtonStats());
		add(getButtonAbout());
		add(getComponentTimer());
		// Set components
		getButtonSounds().setSelected(Config.isSoundsOn());
		getButtonMusic().setSelected(Config.isMusicOn());
		getButtonEasy().setSelected(
				Config.getDifficulty() == Game.EASY);
		getButtonHard().setSelected(
				Config.getDifficulty() == Game.HARD);
		// An Applet controller cannot quit or switch to full screen, so both buttons are disabled.
		if (getControler() instanceof java.applet.Applet) {
			getButtonExit().setEnabled(false);
			getButtonFullscreen().setEnabled(false);
		}
		// Statistics are loaded only for a Frame controller, the same condition under which
		// updateScoreUIs saves them.
		if (getControler() instanceof java.awt.Frame) {
			try {
				getStatsUIs().load();
			} catch (Exception e) {
				Errors.reportError(e);
			}
		}
		// Add boards
		add(getBoardUI0());
		getBoardUI0().setVisible(false);
		getGame().getBoard0().setListener(getBoardUI0());
		add(getBoardUI1());
		getBoardUI1().setVisible(false);
		getGame().getBoard1().setListener(getBoardUI1());
		add(getBoardUI2());
		getBoardUI2().setVisible(false);
		getGame().getBoard2().setListener(getBoardUI2());
		add(getBoardUI3());
		getBoardUI3().setVisible(false);
		getGame().getBoard3().setListener(getBoardUI3());
		add(getBoardUI4());
		getBoardUI4().setVisible(false);
		getGame().getBoard4().setListener(getBoardUI4());
		add(getBoardUI5());
		getBoardUI5().setVisible(false);
		getGame().getBoard5().setListener(getBoardUI5());
		add(getBoardUI6());
		getBoardUI6().setVisible(false);
		getGame().getBoard6().setListener(getBoardUI6());
		add(getBoardUI7());
		getBoardUI7().setVisible(false);
		getGame().getBoard7().setListener(getBoardUI7());
		add(getBoardUI8());
		getBoardUI8().setVisible(false);
		getGame().getBoard8().setListener(getBoardUI8());
        add(getBoardUI9());
        getBoardUI9().setVisible(false);
        getGame().getBoard9().setListener(getBoardUI9());
        add(getBoardUI10());
        getBoardUI10().setVisible(false);
        getGame().getBoard10().setListener(getBoardUI10());
		// Update skin
		updateSkin();
		// Listeners
		initListeners();
		// Display help on first trial, select ui otherwise
		if (!Security.isRegistered() && Security.getTrials() == 1) {
			displayHelp();
		} else {
			getSelectUI().setVisible(true);
		}
		// Beyond two trials an unregistered copy also shows the register panel over the selection
		// panel, with the trial count as the figure; for example, 3 trials passes 3.
		if (!Security.isRegistered() && Security.getTrials() > 2) {
			displayRegister(false, Security.getTrials() * 1);
		}
		// Focus
		requestFocus();
	}

	/**
	 * Initialise les listeners
	 */
	private void initListeners() {
		// Key presses go to playKeyPressed. The board views take the focus after each click, so
		// they hand their keys on too.
		addKeyListener(this);
		// Only children that are BoardUI instances get the key listener; buttons and overlays do
		// not.
		for (int i = 0; i < getComponentCount(); i++) {
			if (getComponent(i) instanceof BoardUI) {
				getComponent(i).addKeyListener(this);
			}
		}
		getButtonExit().addActionListener(this);
		getButtonFullscreen().addActionListener(this);
		getButtonHelp().addActionListener(this);
		getButtonPlay().addActionListener(this);
		getButtonEasy().addActionListener(this);
		getButtonHard().addActionListener(this);
		getButtonReplay().addActionListener(this);
		getButtonPause().addActionListener(this);
		getButtonSounds().addActionListener(this);
		getButtonMusic().addActionListener(this);
		getButtonStats().addActionListener(this);
		getButtonAbout().addActionListener(this);
		// Apply starts the game; the game buttons are listened to as well, though actionPerformed
		// acts only on Apply.
		getSelectUI().getButtonApply().addActionListener(this);
		getSelectUI().getButtonGame0().addActionListener(this);
		getSelectUI().getButtonGame1().addActionListener(this);
		getSelectUI().getButtonGame2().addActionListener(this);
		getSelectUI().getButtonGame3().addActionListener(this);
		getSelectUI().getButtonGame4().addActionListener(this);
		getSelectUI().getButtonGame5().addActionListener(this);
		getSelectUI().getButtonGame6().addActionListener(this);
		getSelectUI().getButtonGame7().addActionListener(this);
		getSelectUI().getButtonGame8().addActionListener(this);
        getSelectUI().getButtonGame9().addActionListener(this);
        getSelectUI().getButtonGame10().addActionListener(this);
		getPauseUI().getButtonExit().addActionListener(this);
		getHelpUI().getButtonExit().addActionListener(this);
		getPlayerUI().getButtonApply().addActionListener(this);
		getRegisterUI().getButtonApply().addActionListener(this);
		getRegisterUI().getButtonExit().addActionListener(this);
		getRegisterUI().getButtonHelp().addActionListener(this);
		getRegisterUI().getButtonWeb().addActionListener(this);
	}

	/**
	 * Retourne l'Ètat du jeu "Pause"
	 * @return Objet du jeu "Pause"
	 */
	public boolean isPaused() {
		// PAUSED is the only paused state.
		if (getGame().getStatus() != Game.PAUSED) {
			return false;
		}
		return true;
	}

	/**
	 * Retourne l'Ètat du jeu "Jeu"
	 * @return Objet du jeu "Jeu"
	 */
	public boolean isPlaying() {
		// Any status other than STOPPED counts as playing, including the paused state.
		if (getGame().getStatus() == Game.STOPPED) {
			return false;
		}
		return true;
	}

	/**
	 * GÈre les touches enfoncÈes
	 * 
	 * @param pKeyEvent Objet "KeyEvent"
	 */
	public void keyPressed(java.awt.event.KeyEvent pKeyEvent) {
		// Only key presses matter; releases and typed characters are ignored.
		playKeyPressed(pKeyEvent);
	}

	/**
	 * GÈrent les entrÈes relachÈes
	 * 
	 * @param pKeyEvent Objet "KeyEvent"
	 */
	public void keyReleased(java.awt.event.KeyEvent pKeyEvent) {}

	/**
	 * GÈre les caractËres frappÈs
	 * @param pKeyEvent Objet "KeyEvent"
	 */
	public void keyTyped(java.awt.event.KeyEvent pKeyEvent) {}

	/**
	 * Lance la musique
	 */
	private void musicPlay() {
		// Starts the looping music only if Config has music on; called at each start and each new
		// level.
		if (Config.isMusicOn()) {
			Skin.playLoopMusic();
		}
	}

	/**
	 * ArrÓte la musique
	 */
	private void musicStop() {
		// Stops music whatever Config says, so turning music off or ending a round always silences
		// it.
		Skin.playStopMusic();
	}

	/**
	 * Peinture du composant
	 * 
	 * @param pGraphics ReprÈsentation graphique du composant
	 */
	public void paint(java.awt.Graphics pGraphics) {
		// Draws the skin background image and then the children, skipping the panel's own
		// background and border painting.
		pGraphics.drawImage(Skin.getIcon("GameUIIcon").getImage(), 0, 0,
				null);
		super.paintChildren(pGraphics);
	}

	/**
	 * GÈre la pause
	 */
	private void pause() {
		// Toggle pause
		if (isPaused()) {
			// Toggles between PAUSED and PLAYING; in any other state nothing changes. Unlike
			// displayPause and hidePause, it leaves the pause button's enabled state alone.
			getGame().resume();
		} else if (getGame().getStatus() == Game.PLAYING) {
			getGame().pause();
		}
		// Display pauseUI
		if (isPaused()) {
			getPauseUI().setVisible(true);
		} else {
			getPauseUI().setVisible(false);
		}
	}

	/**
	 * Gestion des interarctions clavier
	 * @param pKeyEvent Evenement clavier
	 */
	private void playKeyPressed(java.awt.event.KeyEvent pKeyEvent) {
		// Enter acts on the first visible overlay in this order: help and scores swallow it,
		// player and register press Apply, and pause presses its exit button.
		if (pKeyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			if (getHelpUI().isVisible()){
                return;
            }else if (getPlayerUI().isVisible()) {
				getPlayerUI().getButtonApply().doClick();
                return;
            }else if (getScoreUIs().isVisible()){
			    return;
            }else if (getRegisterUI().isVisible()) {
				getRegisterUI().getButtonApply().doClick();
                return;
            }else if (getPauseUI().isVisible()) {
				getPauseUI().getButtonExit().doClick();
                return;
            }
		}
		// Escape closes help or the register panel, is swallowed by player, scores and pause, and
		// with no overlay falls through to the checks below.
		if (pKeyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
			if (getHelpUI().isVisible()) {
				getHelpUI().getButtonExit().doClick();
                return;
			} else if (getPlayerUI().isVisible()){
                return;
            }else if (getScoreUIs().isVisible()){
			    return;
            } else if (getRegisterUI().isVisible()) {
				getRegisterUI().getButtonExit().doClick();
                return;
			} else if (getPauseUI().isVisible()){
                return;
            }
		}
		// F1 opens help through the help button, so it runs the same path as a click, including
		// the sound and the pause.
		if (pKeyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_F1) {
			if (!getHelpUI().isVisible()) {
				getButtonHelp().doClick();
                return;
			}
		}
		// Space toggles pause whatever overlay is showing.
		if (pKeyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_SPACE) {
			pause();
		}
	}

	/**
	 * GÈre l'enregistrement
	 */
	private void register() {
		// Pause
		if (!isPaused()) {
			pause();
		}
		// Display
		getRegisterUI().display(Security.getTrials());
	}

	/**
	 * DÈfinit l'interface du jeu en cours
	 */
	private void setBoardUI(BoardUI pBoardUI) {
		ivBoardUI = pBoardUI;
	}

	/**
	 * DÈfinit le "timer"
	 * 
	 * @param pTimer Timer
	 */
	private void setTimer(int pTimer) {
		// paintImmediately redraws at once rather than queuing a repaint, and is skipped when the
		// value is unchanged.
		if (ivTimer != pTimer) {
			ivTimer = pTimer;
			getComponentTimer().paintImmediately(0, 0,
					getComponentTimer().getWidth(),
					getComponentTimer().getHeight());
		}
	}

	/**
	 * DÈfinit le montant
	 * 
	 * @param pTotal Montant
	 */
	private void setTotal(int pTotal) {
		// Same change-only immediate repaint as setTimer, for the total component.
		if (ivTotal != pTotal) {
			ivTotal = pTotal;
			getComponentTotal().paintImmediately(0, 0,
					getComponentTotal().getWidth(),
					getComponentTotal().getHeight());
		}
	}

	/**
	 * DÈmarre le jeu
	 */
	private void start() {
		// Garbage collection
		System.gc();
		// Hide
		getHelpUI().setVisible(false);
		getButtonHelp().setEnabled(true);
		getPauseUI().setVisible(false);
		getButtonPause().setEnabled(true);
		getPlayerUI().setVisible(false);
		getScoreUIs().setVisible(false);
		getStatsUIs().setVisible(false);
		getSelectUI().setVisible(false);
		getBoardUI0().setVisible(false);
		getBoardUI1().setVisible(false);
		getBoardUI2().setVisible(false);
		getBoardUI3().setVisible(false);
		getBoardUI4().setVisible(false);
		getBoardUI5().setVisible(false);
		getBoardUI6().setVisible(false);
		getBoardUI7().setVisible(false);
		getBoardUI8().setVisible(false);
        getBoardUI9().setVisible(false);
        getBoardUI10().setVisible(false);
		// Set game
		if (Config.getGame() == Game.WORDSTWISTER) {
			setBoardUI(getBoardUI0());
		} else if (Config.getGame() == Game.FIVEWORDS) {
			setBoardUI(getBoardUI1());
		} else if (Config.getGame() == Game.ANAGRAMS) {
			setBoardUI(getBoardUI2());
		} else if (Config.getGame() == Game.CROSSWORDS) {
			setBoardUI(getBoardUI3());
		} else if (Config.getGame() == Game.HIDDENWORDS) {
			setBoardUI(getBoardUI4());
		} else if (Config.getGame() == Game.CHAINEDWORDS) {
			setBoardUI(getBoardUI5());
		} else if (Config.getGame() == Game.ONEMORELETTER) {
			setBoardUI(getBoardUI6());
		} else if (Config.getGame() == Game.LETTERH) {
			setBoardUI(getBoardUI7());
		} else if (Config.getGame() == Game.BROKENWORDS) {
			setBoardUI(getBoardUI8());
        } else if (Config.getGame() == Game.MISSINGLETTERS) {
            setBoardUI(getBoardUI9());
        }else if (Config.getGame() == Game.THESCALE) {
			setBoardUI(getBoardUI10());
		}
		// The view is reset before Game.start, so the view is cleared before the new round's
		// events arrive.
		getBoardUI().reset();
		getGame().start(Config.getGame(), Config.getDifficulty());
		if (getControler() instanceof java.awt.Frame) {
			try {
				// Loads the score list for this game so that gameOver ranks totals against it; any
				// failure is silently ignored.
				getScoreUIs().load(Config.getGame());
			} catch (Exception e) {}
		}
		// Play music
		musicPlay();
		// StopSound
		Skin.playStopSound("ClipTime05");
		Skin.playStopSound("ClipTime20");
	}

	/**
	 * Stoppe le jeu en cours
	 */
	protected void stop() {
		// StopMusic
		musicStop();
		// StopSound
		Skin.playStopSound("ClipTime05");
		Skin.playStopSound("ClipTime20");
		// Stop game
		getGame().stop();
		// Display ScoreUIs
		getScoreUIs().setVisible(true);
	}

	/**
	 * Mise ‡ jour des joueurs
	 */
	private void updatePlayer() {
		// Player name, defaults to the configured one
		String player;
		// An empty name falls back to the configured player; a typed name becomes the new default
		// after the score is recorded.
		if (getPlayerUI().getText1().getText().length() == 0) {
			player = Config.getPlayer();
		} else {
			player = getPlayerUI().getText1().getText();
		}
		// Update
		updateScoreUIs(player);
		// Store
		Config.setPlayer(player);
		// Hide
		getPlayerUI().setVisible(false);
		// Re-enables play and pause, which the register panel may have disabled.
		getButtonPlay().setEnabled(true);
		getButtonPause().setEnabled(true);
	}

	/**
	 * Enregistre le joueur
	 */
	private void updateRegister() {
		// Get buffers
		String key = getRegisterUI().getText1().getText();
		String code = getRegisterUI().getText2().getText();
		// Test registration
		try {
			// An exception here is reported, and the result is then read from
			// Security.isRegistered().
			Security.testRegistration(key, code);
		} catch (Exception e) {
			Errors.reportError(e);
		}
		// Check if ok
		if (Security.isRegistered()) {
			// On success hideRegister shows thanks, enables the buttons and hides the panel;
			// otherwise the panel stays open with the sorry message.
			hideRegister();
		} else {
			getRegisterUI().setMessage(ResMgr.translate("REGISTERUI-SORRY"));
		}
	}

    /**
	 * Met ‡ jour les scores obtenus
	 * 
	 * @param pPlayer Joueur
	 */
	private void updateScoreUIs(String pPlayer) {
		// Construct scoreUI
		ScoreUI scoreUI = new ScoreUI(pPlayer, getGame().getType(),
				getGame().getDifficulty(), getGame().getLevel(),
				getGame().getScore().getElapsed() * getGame().getDelay()
						/ 1000, getGame().getScore().getTotal());
		// Add score
		try {
			// Adding errors are dropped. A failed score or statistics save is reported.
			getScoreUIs().addScoreUI(scoreUI);
		} catch (Exception e) {}
		// Scores are saved only for a Frame controller, so other controllers keep them in memory
		// only.
		if (getControler() instanceof java.awt.Frame) {
			try {
				getScoreUIs().save(getGame().getType());
			} catch (Exception e) {
				Errors.reportError(e);
			}
		}
		// Add game
		if (getControler() instanceof java.awt.Frame) {
			try {
				// A failed statistics update is ignored, but a failed statistics save is reported.
				getStatsUIs().updateStatsUI(scoreUI);
			} catch (Exception e) {}
			try {
				getStatsUIs().save();
			} catch (Exception e) {
				Errors.reportError(e);
			}
		}
		// Hide boards
		getBoardUI0().setVisible(false);
		getBoardUI1().setVisible(false);
		getBoardUI2().setVisible(false);
		getBoardUI3().setVisible(false);
		getBoardUI4().setVisible(false);
		getBoardUI5().setVisible(false);
		getBoardUI6().setVisible(false);
		getBoardUI7().setVisible(false);
		getBoardUI8().setVisible(false);
        getBoardUI9().setVisible(false);
        getBoardUI10().setVisible(false);
		// Display
		getScoreUIs().setVisible(true);
	}

	/**
	 * Met ‡ jour l'habillage
	 */
	protected void updateSkin() {
        // Each button's position and size come from the skin, since the null layout sets none.
        getButtonExit().setBounds(Skin.getBounds("GameUIExit"));
		getButtonExit().setIcon(Skin.getIcon("GameUIExitIcon"));
		getButtonExit().setPressedIcon(
				Skin.getIcon("GameUIExitPressedIcon"));
		getButtonExit().setRolloverIcon(
				Skin.getIcon("GameUIExitRolloverIcon"));
		getButtonFullscreen().setBounds(Skin.getBounds("GameUIFullscreen"));
        getButtonFullscreen().setIcon(Skin.getIcon("GameUIFullscreenIcon"));
		getButtonFullscreen().setPressedIcon(
				Skin.getIcon("GameUIFullscreenPressedIcon"));
		getButtonFullscreen().setRolloverIcon(
				Skin.getIcon("GameUIFullscreenRolloverIcon"));
		getButtonFullscreen().setDisabledIcon(
				Skin.getIcon("GameUIFullscreenDisabledIcon"));
        getButtonHelp().setBounds(Skin.getBounds("GameUIHelp"));
		getButtonHelp().setIcon(Skin.getIcon("GameUIHelpIcon"));
		getButtonHelp()
				.setPressedIcon(Skin.getIcon("GameUIHelpPressedIcon"));
		getButtonHelp().setRolloverIcon(
				Skin.getIcon("GameUIHelpRolloverIcon"));
		getButtonHelp()
				.setDisabledIcon(Skin.getIcon("GameUIHelpDisabledIcon"));
        getButtonPlay().setBounds(Skin.getBounds("GameUIPlay"));
		getButtonPlay().setIcon(Skin.getIcon("GameUIPlayIcon"));
		getButtonPlay()
				.setPressedIcon(Skin.getIcon("GameUIPlayPressedIcon"));
		getButtonPlay().setRolloverIcon(
				Skin.getIcon("GameUIPlayRolloverIcon"));
		getButtonPlay()
				.setDisabledIcon(Skin.getIcon("GameUIPlayDisabledIcon"));
        getButtonEasy().setBounds(Skin.getBounds("GameUIEasy"));
		getButtonEasy().setIcon(Skin.getIcon("GameUIEasyIcon"));
		getButtonEasy().setPressedIcon(
				Skin.getIcon("GameUIEasyPressedIcon"));
		getButtonEasy().setRolloverIcon(
				Skin.getIcon("GameUIEasyRolloverIcon"));
		// Selected toggles reuse the pressed and rollover icons, so a selected toggle looks held
		// down.
		getButtonEasy().setSelectedIcon(
				Skin.getIcon("GameUIEasyPressedIcon"));
		getButtonEasy().setRolloverSelectedIcon(
				Skin.getIcon("GameUIEasyRolloverIcon"));
        getButtonHard().setBounds(Skin.getBounds("GameUIHard"));
        getButtonHard().setIcon(Skin.getIcon("GameUIHardIcon"));
        getButtonHard().setPressedIcon(
				Skin.getIcon("GameUIHardPressedIcon"));
		getButtonHard().setRolloverIcon(
				Skin.getIcon("GameUIHardRolloverIcon"));
		getButtonHard().setSelectedIcon(
				Skin.getIcon("GameUIHardPressedIcon"));
		getButtonHard().setRolloverSelectedIcon(
				Skin.getIcon("GameUIHardRolloverIcon"));
        getButtonReplay().setBounds(Skin.getBounds("GameUIReplay"));
		getButtonReplay().setIcon(Skin.getIcon("GameUIReplayIcon"));
		getButtonReplay().setPressedIcon(
				Skin.getIcon("GameUIReplayPressedIcon"));
		getButtonReplay().setRolloverIcon(
				Skin.getIcon("GameUIReplayRolloverIcon"));
		getButtonReplay().setDisabledIcon(
				Skin.getIcon("GameUIReplayDisabledIcon"));
        getButtonPause().setBounds(Skin.getBounds("GameUIPause"));
		getButtonPause().setIcon(Skin.getIcon("GameUIPauseIcon"));
		getButtonPause().setPressedIcon(
				Skin.getIcon("GameUIPausePressedIcon"));
		getButtonPause().setRolloverIcon(
				Skin.getIcon("GameUIPauseRolloverIcon"));
		getButtonPause().setDisabledIcon(
				Skin.getIcon("GameUIPauseDisabledIcon"));
        getButtonSounds().setBounds(Skin.getBounds("GameUISounds"));
		getButtonSounds().setIcon(Skin.getIcon("GameUISoundsIcon"));
		getButtonSounds().setPressedIcon(
				Skin.getIcon("GameUISoundsPressedIcon"));
		getButtonSounds().setRolloverIcon(
				Skin.getIcon("GameUISoundsRolloverIcon"));
		getButtonSounds().setSelectedIcon(
				Skin.getIcon("GameUISoundsPressedIcon"));
		getButtonSounds()
				.setRolloverSelectedIcon(
						Skin.getIcon("GameUISoundsRolloverIcon"));
        getButtonMusic().setBounds(Skin.getBounds("GameUIMusic"));
		getButtonMusic().setIcon(Skin.getIcon("GameUIMusicIcon"));
		getButtonMusic().setPressedIcon(
				Skin.getIcon("GameUIMusicPressedIcon"));
		getButtonMusic().setRolloverIcon(
				Skin.getIcon("GameUIMusicRolloverIcon"));
		getButtonMusic().setSelectedIcon(
				Skin.getIcon("GameUIMusicPressedIcon"));
		getButtonMusic().setRolloverSelectedIcon(
				Skin.getIcon("GameUIMusicRolloverIcon"));
        getButtonStats().setBounds(Skin.getBounds("GameUIStats"));
		getButtonStats().setIcon(Skin.getIcon("GameUIStatsIcon"));
		getButtonStats().setPressedIcon(
				Skin.getIcon("GameUIStatsPressedIcon"));
		getButtonStats().setRolloverIcon(
				Skin.getIcon("GameUIStatsRolloverIcon"));
		getButtonStats().setDisabledIcon(
				Skin.getIcon("GameUIStatsDisabledIcon"));
        getButtonAbout().setBounds(Skin.getBounds("GameUIAbout"));
		getButtonAbout().setIcon(Skin.getIcon("GameUIAboutIcon"));
		getButtonAbout().setPressedIcon(
				Skin.getIcon("GameUIAboutPressedIcon"));
		getButtonAbout().setRolloverIcon(
				Skin.getIcon("GameUIAboutRolloverIcon"));
        // The total, timer and version components get their bounds here; their paint methods read
        // those sizes.
        getComponentTotal().setBounds(Skin.getBounds("GameUIComponentTotal"));
        getComponentTimer().setBounds(Skin.getBounds("GameUIComponentTimer"));
        getComponentVersion().setBounds(Skin.getBounds("GameUIComponentVersion"));
        // Each overlay and board view then reloads its own skin, so a skin change reaches every
        // child.
        getHelpUI().updateSkin();
        getPlayerUI().updateSkin();
        getScoreUIs().updateSkin();
        getStatsUIs().updateSkin();
        getRegisterUI().updateSkin();
        getPauseUI().updateSkin();
        getSelectUI().updateSkin();
        getBoardUI0().updateSkin();
        getBoardUI1().updateSkin();
        getBoardUI2().updateSkin();
        getBoardUI3().updateSkin();
        getBoardUI4().updateSkin();
        getBoardUI5().updateSkin();
        getBoardUI6().updateSkin();
        getBoardUI7().updateSkin();
        getBoardUI8().updateSkin();
        getBoardUI9().updateSkin();
        getBoardUI10().updateSkin();
		// Window
		repaint();
	}
}
