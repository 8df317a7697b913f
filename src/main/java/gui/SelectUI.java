/*
 * Builds a panel where the user picks one of eleven games with radio buttons, plus an apply
 * button, all drawn with skin images. The constructor creates every button through lazily
 * initialising getters and adds them to the panel. It groups the radio buttons so that at most one
 * is selected, and preselects the button that matches Config.getGame(). The panel has no layout
 * manager, so nothing gets a size, position or icon until updateSkin() copies them from Skin.
 * paintComponent draws the skin background behind the transparent buttons, and other gui classes
 * reach the same button instances through the protected getters.
 */
package gui;

import data.Game;

import java.awt.AWTEvent;
import java.awt.Graphics;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class SelectUI extends JPanel {

	/**
	 * Apply button, created on the first call to getButtonApply; it is not in the radio-button
	 * group, so pressing it never changes which game is selected.
	 */
	private JButton ivButtonApply;
	/**
	 * Radio buttons for games 0 to 10, each created on the first call to its getter; button n is
	 * placed by the skin key "SelectUIGame" plus n and is preselected when Config.getGame() equals
	 * the n-th game tested in initComponents.
	 */
	private JRadioButton ivButtonGame0;
	private JRadioButton ivButtonGame1;
	private JRadioButton ivButtonGame2;
	private JRadioButton ivButtonGame3;
	private JRadioButton ivButtonGame4;
	private JRadioButton ivButtonGame5;
	private JRadioButton ivButtonGame6;
	private JRadioButton ivButtonGame7;
	private JRadioButton ivButtonGame8;
	private JRadioButton ivButtonGame9;
	private JRadioButton ivButtonGame10;

	public SelectUI() {
		// The null layout manager makes children keep exactly the bounds set in updateSkin, and
		// false turns off double buffering; initComponents reads Config here, so the current game
		// must already be set when the panel is constructed.
		super(null, false);
		initComponents();
	}

	/**
	 * Builds the button on the first call and returns that same instance afterwards, which lets
	 * initComponents and updateSkin call the getter many times. Opacity, fill, border and focus
	 * painting are off so only the skin icons show over the background, and rollover is on so the
	 * rollover icon from updateSkin appears.
	 */
	protected JButton getButtonApply() {
		if (ivButtonApply == null) {
			ivButtonApply = new JButton();
			ivButtonApply.setOpaque(false);
			ivButtonApply.setContentAreaFilled(false);
			ivButtonApply.setBorderPainted(false);
			ivButtonApply.setFocusPainted(false);
			ivButtonApply.setRolloverEnabled(true);
			// Clicking does not pull keyboard focus to the button.
			ivButtonApply.setRequestFocusEnabled(false);
		}
		return ivButtonApply;
	}

	/**
	 * Same lazy creation and transparent styling as the apply button; preselected when the current
	 * game is WORDSTWISTER.
	 */
	protected JRadioButton getButtonGame0() {
		if (ivButtonGame0 == null) {
			ivButtonGame0 = new JRadioButton();
			ivButtonGame0.setOpaque(false);
			ivButtonGame0.setContentAreaFilled(false);
			ivButtonGame0.setBorderPainted(false);
			ivButtonGame0.setFocusPainted(false);
			ivButtonGame0.setRolloverEnabled(true);
			ivButtonGame0.setRequestFocusEnabled(false);
		}
		return ivButtonGame0;
	}

	/**
	 * Preselected when the current game is FIVEWORDS.
	 */
	protected JRadioButton getButtonGame1() {
		if (ivButtonGame1 == null) {
			ivButtonGame1 = new JRadioButton();
			ivButtonGame1.setOpaque(false);
			ivButtonGame1.setContentAreaFilled(false);
			ivButtonGame1.setBorderPainted(false);
			ivButtonGame1.setFocusPainted(false);
			ivButtonGame1.setRolloverEnabled(true);
			ivButtonGame1.setRequestFocusEnabled(false);
		}
		return ivButtonGame1;
	}

	/**
	 * Preselected when the current game is ANAGRAMS.
	 */
	protected JRadioButton getButtonGame2() {
		if (ivButtonGame2 == null) {
			ivButtonGame2 = new JRadioButton();
			ivButtonGame2.setOpaque(false);
			ivButtonGame2.setContentAreaFilled(false);
			ivButtonGame2.setBorderPainted(false);
			ivButtonGame2.setFocusPainted(false);
			ivButtonGame2.setRolloverEnabled(true);
			ivButtonGame2.setRequestFocusEnabled(false);
		}
		return ivButtonGame2;
	}

	/**
	 * Preselected when the current game is CROSSWORDS.
	 */
	protected JRadioButton getButtonGame3() {
		if (ivButtonGame3 == null) {
			ivButtonGame3 = new JRadioButton();
			ivButtonGame3.setOpaque(false);
			ivButtonGame3.setContentAreaFilled(false);
			ivButtonGame3.setBorderPainted(false);
			ivButtonGame3.setFocusPainted(false);
			ivButtonGame3.setRolloverEnabled(true);
			ivButtonGame3.setRequestFocusEnabled(false);
		}
		return ivButtonGame3;
	}

	/**
	 * Preselected when the current game is HIDDENWORDS.
	 */
	protected JRadioButton getButtonGame4() {
		if (ivButtonGame4 == null) {
			ivButtonGame4 = new JRadioButton();
			ivButtonGame4.setOpaque(false);
			ivButtonGame4.setContentAreaFilled(false);
			ivButtonGame4.setBorderPainted(false);
			ivButtonGame4.setFocusPainted(false);
			ivButtonGame4.setRolloverEnabled(true);
			ivButtonGame4.setRequestFocusEnabled(false);
		}
		return ivButtonGame4;
	}

	/**
	 * Preselected when the current game is CHAINEDWORDS.
	 */
	protected JRadioButton getButtonGame5() {
		if (ivButtonGame5 == null) {
			ivButtonGame5 = new JRadioButton();
			ivButtonGame5.setOpaque(false);
			ivButtonGame5.setContentAreaFilled(false);
			ivButtonGame5.setBorderPainted(false);
			ivButtonGame5.setFocusPainted(false);
			ivButtonGame5.setRolloverEnabled(true);
			ivButtonGame5.setRequestFocusEnabled(false);
		}
		return ivButtonGame5;
	}

	/**
	 * Preselected when the current game is ONEMORELETTER.
	 */
	protected JRadioButton getButtonGame6() {
		if (ivButtonGame6 == null) {
			ivButtonGame6 = new JRadioButton();
			ivButtonGame6.setOpaque(false);
			ivButtonGame6.setContentAreaFilled(false);
			ivButtonGame6.setBorderPainted(false);
			ivButtonGame6.setFocusPainted(false);
			ivButtonGame6.setRolloverEnabled(true);
			ivButtonGame6.setRequestFocusEnabled(false);
		}
		return ivButtonGame6;
	}

	/**
	 * Preselected when the current game is LETTERH.
	 */
	protected JRadioButton getButtonGame7() {
		if (ivButtonGame7 == null) {
			ivButtonGame7 = new JRadioButton();
			ivButtonGame7.setOpaque(false);
			ivButtonGame7.setContentAreaFilled(false);
			ivButtonGame7.setBorderPainted(false);
			ivButtonGame7.setFocusPainted(false);
			ivButtonGame7.setRolloverEnabled(true);
			ivButtonGame7.setRequestFocusEnabled(false);
		}
		return ivButtonGame7;
	}

	/**
	 * Preselected when the current game is BROKENWORDS.
	 */
	protected JRadioButton getButtonGame8() {
		if (ivButtonGame8 == null) {
			ivButtonGame8 = new JRadioButton();
			ivButtonGame8.setOpaque(false);
			ivButtonGame8.setContentAreaFilled(false);
			ivButtonGame8.setBorderPainted(false);
			ivButtonGame8.setFocusPainted(false);
			ivButtonGame8.setRolloverEnabled(true);
			ivButtonGame8.setRequestFocusEnabled(false);
		}
		return ivButtonGame8;
	}

	/**
	 * Preselected when the current game is MISSINGLETTERS.
	 */
	protected JRadioButton getButtonGame9() {
		if (ivButtonGame9 == null) {
			ivButtonGame9 = new JRadioButton();
			ivButtonGame9.setOpaque(false);
			ivButtonGame9.setContentAreaFilled(false);
			ivButtonGame9.setBorderPainted(false);
			ivButtonGame9.setFocusPainted(false);
			ivButtonGame9.setRolloverEnabled(true);
			ivButtonGame9.setRequestFocusEnabled(false);
		}
		return ivButtonGame9;
	}

	/**
	 * Preselected when the current game is THESCALE; this is the last button in the group.
	 */
	protected JRadioButton getButtonGame10() {
		if (ivButtonGame10 == null) {
			ivButtonGame10 = new JRadioButton();
			ivButtonGame10.setOpaque(false);
			ivButtonGame10.setContentAreaFilled(false);
			ivButtonGame10.setBorderPainted(false);
			ivButtonGame10.setFocusPainted(false);
			ivButtonGame10.setRolloverEnabled(true);
			ivButtonGame10.setRequestFocusEnabled(false);
		}
		return ivButtonGame10;
	}

	private void initComponents() {

		// The getters create each button here on first use, so every later getter call returns
		// these instances.
		add(getButtonApply());
		add(getButtonGame0());
		add(getButtonGame1());
		add(getButtonGame2());
		add(getButtonGame3());
		add(getButtonGame4());
		add(getButtonGame5());
		add(getButtonGame6());
		add(getButtonGame7());
		add(getButtonGame8());
		add(getButtonGame9());
		add(getButtonGame10());

		// Selecting one game button now clears the others; the group is a local variable, but each
		// grouped button's model keeps a reference to it, so the grouping outlasts this method.
		ButtonGroup bg = new ButtonGroup();
		bg.add(getButtonGame0());
		bg.add(getButtonGame1());
		bg.add(getButtonGame2());
		bg.add(getButtonGame3());
		bg.add(getButtonGame4());
		bg.add(getButtonGame5());
		bg.add(getButtonGame6());
		bg.add(getButtonGame7());
		bg.add(getButtonGame8());
		bg.add(getButtonGame9());
		bg.add(getButtonGame10());

		// Maps the configured game to its button by position; for example, CROSSWORDS selects
		// getButtonGame3(). If the game matches none of the eleven constants, no button is
		// selected. Config.getGame() is read only here, so a later change does not show until a
		// new panel is built.
		if (Config.getGame() == Game.WORDSTWISTER)
			getButtonGame0().setSelected(true);
		else if (Config.getGame() == Game.FIVEWORDS)
			getButtonGame1().setSelected(true);
		else if (Config.getGame() == Game.ANAGRAMS)
			getButtonGame2().setSelected(true);
		else if (Config.getGame() == Game.CROSSWORDS)
			getButtonGame3().setSelected(true);
		else if (Config.getGame() == Game.HIDDENWORDS)
			getButtonGame4().setSelected(true);
		else if (Config.getGame() == Game.CHAINEDWORDS)
			getButtonGame5().setSelected(true);
		else if (Config.getGame() == Game.ONEMORELETTER)
			getButtonGame6().setSelected(true);
		else if (Config.getGame() == Game.LETTERH)
			getButtonGame7().setSelected(true);
		else if (Config.getGame() == Game.BROKENWORDS)
			getButtonGame8().setSelected(true);
		else if (Config.getGame() == Game.MISSINGLETTERS)
			getButtonGame9().setSelected(true);
		else if (Config.getGame() == Game.THESCALE)
			getButtonGame10().setSelected(true);

		// Mouse-motion events are delivered to this panel even when it has no mouse-motion
		// listener.
		enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	/**
	 * Paints only the skin image at the panel origin and does not call the superclass, so nothing
	 * is filled beneath it; with a null observer, no repaint is triggered while the image is still
	 * loading.
	 */
	public void paintComponent(Graphics g) {
		g.drawImage(Skin.getIcon("SelectUIIcon").getImage(), 0, 0, null);
	}

	/**
	 * This is the only place the panel and its buttons get a size and position, because there is
	 * no layout manager; until it runs they are zero-sized. The getters reuse the existing
	 * buttons, so calling this again restyles them instead of creating new ones.
	 */
	protected void updateSkin() {
		setBounds(Skin.getBounds("SelectUI"));

		getButtonApply().setBounds(Skin.getBounds("SelectUIApply"));
		getButtonApply().setIcon(Skin.getIcon("SelectUIApplyIcon"));
		getButtonApply().setPressedIcon(Skin.getIcon("SelectUIApplyPressedIcon"));
		getButtonApply().setRolloverIcon(Skin.getIcon("SelectUIApplyRolloverIcon"));

		// All game buttons share one icon set; the selected icon is the pressed image and the
		// rollover-selected icon is the rollover image, so the chosen game looks held down and
		// still highlights under the mouse.
		getButtonGame0().setBounds(Skin.getBounds("SelectUIGame0"));
		getButtonGame0().setIcon(Skin.getIcon("SelectUIGameIcon"));
		getButtonGame0().setPressedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame0().setRolloverIcon(Skin.getIcon("SelectUIGameRolloverIcon"));
		getButtonGame0().setSelectedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame0().setRolloverSelectedIcon(Skin.getIcon("SelectUIGameRolloverIcon"));

		getButtonGame1().setBounds(Skin.getBounds("SelectUIGame1"));
		getButtonGame1().setIcon(Skin.getIcon("SelectUIGameIcon"));
		getButtonGame1().setPressedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame1().setRolloverIcon(Skin.getIcon("SelectUIGameRolloverIcon"));
		getButtonGame1().setSelectedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame1().setRolloverSelectedIcon(Skin.getIcon("SelectUIGameRolloverIcon"));

		getButtonGame2().setBounds(Skin.getBounds("SelectUIGame2"));
		getButtonGame2().setIcon(Skin.getIcon("SelectUIGameIcon"));
		getButtonGame2().setPressedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame2().setRolloverIcon(Skin.getIcon("SelectUIGameRolloverIcon"));
		getButtonGame2().setSelectedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame2().setRolloverSelectedIcon(Skin.getIcon("SelectUIGameRolloverIcon"));

		getButtonGame3().setBounds(Skin.getBounds("SelectUIGame3"));
		getButtonGame3().setIcon(Skin.getIcon("SelectUIGameIcon"));
		getButtonGame3().setPressedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame3().setRolloverIcon(Skin.getIcon("SelectUIGameRolloverIcon"));
		getButtonGame3().setSelectedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame3().setRolloverSelectedIcon(Skin.getIcon("SelectUIGameRolloverIcon"));

		getButtonGame4().setBounds(Skin.getBounds("SelectUIGame4"));
		getButtonGame4().setIcon(Skin.getIcon("SelectUIGameIcon"));
		getButtonGame4().setPressedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame4().setRolloverIcon(Skin.getIcon("SelectUIGameRolloverIcon"));
		getButtonGame4().setSelectedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame4().setRolloverSelectedIcon(Skin.getIcon("SelectUIGameRolloverIcon"));

		getButtonGame5().setBounds(Skin.getBounds("SelectUIGame5"));
		getButtonGame5().setIcon(Skin.getIcon("SelectUIGameIcon"));
		getButtonGame5().setPressedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame5().setRolloverIcon(Skin.getIcon("SelectUIGameRolloverIcon"));
		getButtonGame5().setSelectedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame5().setRolloverSelectedIcon(Skin.getIcon("SelectUIGameRolloverIcon"));

		getButtonGame6().setBounds(Skin.getBounds("SelectUIGame6"));
		getButtonGame6().setIcon(Skin.getIcon("SelectUIGameIcon"));
		getButtonGame6().setPressedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame6().setRolloverIcon(Skin.getIcon("SelectUIGameRolloverIcon"));
		getButtonGame6().setSelectedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame6().setRolloverSelectedIcon(Skin.getIcon("SelectUIGameRolloverIcon"));

		getButtonGame7().setBounds(Skin.getBounds("SelectUIGame7"));
		getButtonGame7().setIcon(Skin.getIcon("SelectUIGameIcon"));
		getButtonGame7().setPressedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame7().setRolloverIcon(Skin.getIcon("SelectUIGameRolloverIcon"));
		getButtonGame7().setSelectedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame7().setRolloverSelectedIcon(Skin.getIcon("SelectUIGameRolloverIcon"));

		getButtonGame8().setBounds(Skin.getBounds("SelectUIGame8"));
		getButtonGame8().setIcon(Skin.getIcon("SelectUIGameIcon"));
		getButtonGame8().setPressedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame8().setRolloverIcon(Skin.getIcon("SelectUIGameRolloverIcon"));
		getButtonGame8().setSelectedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame8().setRolloverSelectedIcon(Skin.getIcon("SelectUIGameRolloverIcon"));

		getButtonGame9().setBounds(Skin.getBounds("SelectUIGame9"));
		getButtonGame9().setIcon(Skin.getIcon("SelectUIGameIcon"));
		getButtonGame9().setPressedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame9().setRolloverIcon(Skin.getIcon("SelectUIGameRolloverIcon"));
		getButtonGame9().setSelectedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame9().setRolloverSelectedIcon(Skin.getIcon("SelectUIGameRolloverIcon"));

		// Only the bounds key changes from one game button to the next.
		getButtonGame10().setBounds(Skin.getBounds("SelectUIGame10"));
		getButtonGame10().setIcon(Skin.getIcon("SelectUIGameIcon"));
		getButtonGame10().setPressedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame10().setRolloverIcon(Skin.getIcon("SelectUIGameRolloverIcon"));
		getButtonGame10().setSelectedIcon(Skin.getIcon("SelectUIGamePressedIcon"));
		getButtonGame10().setRolloverSelectedIcon(Skin.getIcon("SelectUIGameRolloverIcon"));

	}
}
