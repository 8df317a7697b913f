/*
 * Shows a stats panel of MAXGAMES rows, each with a game title and a lowest, average and highest
 * column, and keeps the StatsUI objects behind those rows. The constructor only builds and adds
 * the labels, so load (or generate, when the file cannot be read) must run before updateValues,
 * updateStatsUI or save, which all read ivStatsUIs. load rebuilds one StatsUI per stored line, and
 * save writes each StatsUI's toString back in list order. updateStatsUI changes one game's entry
 * from a ScoreUI and then rewrites every label through updateValues. Each white label is paired
 * with a black copy one pixel lower and to the right, drawn underneath it as a drop shadow.
 */
package gui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**********************************************************
 ** StatsUIs contains the stats for ALL games.
 **********************************************************/

public final class StatsUIs extends JPanel
{
	// 11 games currently available.
	public static final int MAXGAMES = 11;

	/**
	 * Evaluates to "stats11.", so the stats file name depends on MAXGAMES; load and save both
	 * append the user directory before it and Security.getCode() after it.
	 */
	public static final String DEFAULTNAME = "stats" + MAXGAMES + ".";

	private static final Font FONTGAME = new Font("Dialog", Font.BOLD, 16);
	private static final Font FONTLINE = new Font("Dialog", Font.BOLD, 18);

	private static final Color COLORLABEL = Color.white;
	private static final Color COLORSHADOW = Color.black;

	/**
	 * Stays null until load or generate runs; entry i feeds row i of every label array.
	 */
	private List ivStatsUIs; // list of StatsUI
	private JLabel[] ivLabelGames;
	private JLabel[] ivLabelAverages;
	private JLabel[] ivLabelLowests;
	private JLabel[] ivLabelHighests;
	/**
	 * Shadow arrays mirror the label arrays index for index but use COLORSHADOW, and updateSkin
	 * places them one pixel lower and to the right.
	 */
	private JLabel[] ivShadowGames;
	private JLabel[] ivShadowAverages;
	private JLabel[] ivShadowLowests;
	private JLabel[] ivShadowHighests;

/**
 * Constructor, initializes the GUI.
 */
public StatsUIs()
{
	// no layout manager, no double buffering.
	super(null, false);
	// No stats exist yet at this point, so all labels stay empty until load or generate fills
	// them.
	initComponents();
}

/**
 * generate a new set of default data.
 */
private void generate()
{
	// StatsUI(int) is given the game index, so entry i holds the defaults for game i.
	ivStatsUIs = new ArrayList(MAXGAMES);
	for (int i=0; i<MAXGAMES; i++)
	{
		ivStatsUIs.add(new StatsUI(i));
	}
	updateValues();
}

/**
 * @return JLabel[]
 */
public JLabel[] getLabelAverages()
{
	// Each getter builds its array on first call and returns that same array afterwards, so
	// initComponents, updateSkin and updateValues all work on the same label instances.
	if (ivLabelAverages == null)
	{
		ivLabelAverages = new JLabel[MAXGAMES];
		for (int i=0; i<MAXGAMES; i++)
		{
			ivLabelAverages[i] = new JLabel();
			ivLabelAverages[i].setHorizontalAlignment(SwingConstants.CENTER);
			ivLabelAverages[i].setVerticalAlignment(SwingConstants.CENTER);
			ivLabelAverages[i].setForeground(COLORLABEL);
			ivLabelAverages[i].setFont(FONTLINE);
			ivLabelAverages[i].setOpaque(false);
			ivLabelAverages[i].setRequestFocusEnabled(false);
		}
	}
	return ivLabelAverages;
}

/**
 * @return JLabel[]
 */
public JLabel[] getLabelGames()
{
	if (ivLabelGames == null)
	{
		ivLabelGames = new JLabel[MAXGAMES];
		for (int i=0; i<MAXGAMES; i++)
		{
			// Game titles are left-aligned in FONTGAME, while the three number columns are
			// centered in the larger FONTLINE.
			ivLabelGames[i] = new JLabel();
			ivLabelGames[i].setHorizontalAlignment(SwingConstants.LEFT);
			ivLabelGames[i].setVerticalAlignment(SwingConstants.CENTER);
			ivLabelGames[i].setForeground(COLORLABEL);
			ivLabelGames[i].setFont(FONTGAME);
			ivLabelGames[i].setOpaque(false);
			ivLabelGames[i].setRequestFocusEnabled(false);
		}
	}
	return ivLabelGames;
}

/**
 * @return JLabel[]
 */
public JLabel[] getLabelHighests()
{
	if (ivLabelHighests == null)
	{
		ivLabelHighests = new JLabel[MAXGAMES];
		for (int i=0; i<MAXGAMES; i++)
		{
			ivLabelHighests[i] = new JLabel();
			ivLabelHighests[i].setHorizontalAlignment(SwingConstants.CENTER);
			ivLabelHighests[i].setVerticalAlignment(SwingConstants.CENTER);
			ivLabelHighests[i].setForeground(COLORLABEL);
			ivLabelHighests[i].setFont(FONTLINE);
			ivLabelHighests[i].setOpaque(false);
			ivLabelHighests[i].setRequestFocusEnabled(false);
		}
	}
	return ivLabelHighests;
}

/**
 * @return JLabel[]
 */
public JLabel[] getLabelLowests()
{
	if (ivLabelLowests == null)
	{
		ivLabelLowests = new JLabel[MAXGAMES];
		for (int i=0; i<MAXGAMES; i++)
		{
			ivLabelLowests[i] = new JLabel();
			ivLabelLowests[i].setHorizontalAlignment(SwingConstants.CENTER);
			ivLabelLowests[i].setVerticalAlignment(SwingConstants.CENTER);
			ivLabelLowests[i].setForeground(COLORLABEL);
			ivLabelLowests[i].setFont(FONTLINE);
			ivLabelLowests[i].setOpaque(false);
			ivLabelLowests[i].setRequestFocusEnabled(false);
		}
	}
	return ivLabelLowests;
}

/**
 * @return JLabel[]
 */
public JLabel[] getShadowAverages()
{
	if (ivShadowAverages == null)
	{
		// Same settings as the matching white labels except for the colour, so the text lines up
		// exactly behind them.
		ivShadowAverages = new JLabel[MAXGAMES];
		for (int i=0; i<MAXGAMES; i++)
		{
			ivShadowAverages[i] = new JLabel();
			ivShadowAverages[i].setHorizontalAlignment(SwingConstants.CENTER);
			ivShadowAverages[i].setVerticalAlignment(SwingConstants.CENTER);
			ivShadowAverages[i].setForeground(COLORSHADOW);
			ivShadowAverages[i].setFont(FONTLINE);
			ivShadowAverages[i].setOpaque(false);
			ivShadowAverages[i].setRequestFocusEnabled(false);
		}
	}
	return ivShadowAverages;
}

/**
 * @return JLabel[]
 */
public JLabel[] getShadowGames()
{
	if (ivShadowGames == null)
	{
		ivShadowGames = new JLabel[MAXGAMES];
		for (int i=0; i<MAXGAMES; i++)
		{
			ivShadowGames[i] = new JLabel();
			ivShadowGames[i].setHorizontalAlignment(SwingConstants.LEFT);
			ivShadowGames[i].setVerticalAlignment(SwingConstants.CENTER);
			ivShadowGames[i].setForeground(COLORSHADOW);
			ivShadowGames[i].setFont(FONTGAME);
			ivShadowGames[i].setOpaque(false);
			ivShadowGames[i].setRequestFocusEnabled(false);
		}
	}
	return ivShadowGames;
}

/**
 * @return JLabel[]
 */
public JLabel[] getShadowHighests()
{
	if (ivShadowHighests == null)
	{
		ivShadowHighests = new JLabel[MAXGAMES];
		for (int i=0; i<MAXGAMES; i++)
		{
			ivShadowHighests[i] = new JLabel();
			ivShadowHighests[i].setHorizontalAlignment(SwingConstants.CENTER);
			ivShadowHighests[i].setVerticalAlignment(SwingConstants.CENTER);
			ivShadowHighests[i].setForeground(COLORSHADOW);
			ivShadowHighests[i].setFont(FONTLINE);
			ivShadowHighests[i].setOpaque(false);
			ivShadowHighests[i].setRequestFocusEnabled(false);
		}
	}
	return ivShadowHighests;
}

/**
 * @return JLabel[]
 */
public JLabel[] getShadowLowests()
{
	if (ivShadowLowests == null)
	{
		ivShadowLowests = new JLabel[MAXGAMES];
		for (int i=0; i<MAXGAMES; i++)
		{
			ivShadowLowests[i] = new JLabel();
			ivShadowLowests[i].setHorizontalAlignment(SwingConstants.CENTER);
			ivShadowLowests[i].setVerticalAlignment(SwingConstants.CENTER);
			ivShadowLowests[i].setForeground(COLORSHADOW);
			ivShadowLowests[i].setFont(FONTLINE);
			ivShadowLowests[i].setOpaque(false);
			ivShadowLowests[i].setRequestFocusEnabled(false);
		}
	}
	return ivShadowLowests;
}

/**
 * @return List -- list of StatsUI
 */
protected List getStatsUIs()
{
	// Returns the list held in the field, so entries changed through it show up on the next
	// updateValues.
	return ivStatsUIs;
}

/**
 * Creates the visual representation of the StatsUIs with all details.
 */
private void initComponents()
{
	for (int i=0; i<MAXGAMES; i++)
	{
		// Add order sets the z-order: components added first are painted on top, so each white
		// label stays above the black shadow added after it.
		add(getLabelGames()[i]);
		add(getLabelLowests()[i]);
		add(getLabelAverages()[i]);
		add(getLabelHighests()[i]);
		add(getShadowGames()[i]);
		add(getShadowLowests()[i]);
		add(getShadowAverages()[i]);
		add(getShadowHighests()[i]);
	}
	enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
}

/**
 * load all stats.
 */
protected void load() throws Exception
{
	String filename = ResMgr.getDirForUser() + DEFAULTNAME + Security.getCode();
	Object[] lines = null;
	try
	{
		// Any failure while reading, such as a missing file, falls back to fresh defaults and
		// returns; nothing is written until save is called.
		lines = ResMgr.getFileContentFromSystem(filename);
	}
	catch (Exception ex)
	{
		generate();
		return;
	}

	// create and fill the entire StatsUis.
	ivStatsUIs = new ArrayList(MAXGAMES);
	// The list gets one entry per stored line rather than exactly MAXGAMES; updateValues reads
	// indexes 0 to MAXGAMES-1, so the file needs at least that many lines.
	for (int i=0; i<lines.length; i++)
	{
		ivStatsUIs.add(new StatsUI((String) lines[i]));
	}
	updateValues();
}

/**
 * Paints the background image.
 * @param g  Graphics.
 */
public void paintComponent(Graphics g)
{
	// Draws the skin image at the panel origin as the background behind the labels.
	g.drawImage(Skin.getIcon("StatsUIsIcon").getImage(), 0, 0, null);
}

/**
 * save all stats.
 */
protected void save() throws Exception
{
	String filename = ResMgr.getDirForUser() + DEFAULTNAME + Security.getCode();
	// One string per entry in list order, so line i of the file rebuilds entry i on the next load.
	List vector = new ArrayList(ivStatsUIs.size());
	for (int i=0; i<ivStatsUIs.size(); i++)
	{
		vector.add(((StatsUI) ivStatsUIs.get(i)).toString());
	}
	ResMgr.setFileContentFromSystem(filename, vector);
}

/**
 * Update all positions on the layout.
 */
protected void updateSkin()
{
	// update its layout.
	setBounds(Skin.getBounds("StatsUIs"));
	for (int k=0; k<MAXGAMES; k++)
	{
		// Rows are 40 pixels apart starting at y=109: row 0 sits at 109 and row 10 at 509, with
		// its shadow at x 21, y 510.
		getLabelGames()[k].setBounds(20, 109+k*40, 330, 22);
		getShadowGames()[k].setBounds(21, 110+k*40, 330, 22);

		// Number columns start at x 340, 410 and 480, each 60 wide; the game column is 330 wide
		// from x 20, so it overlaps the start of the lowest column.
		getLabelLowests()[k].setBounds(340, 109+k*40, 60, 22);
		getShadowLowests()[k].setBounds(341, 110+k*40, 60, 22);

		getLabelAverages()[k].setBounds(410, 109+k*40, 60, 22);
		getShadowAverages()[k].setBounds(411, 110+k*40, 60, 22);

		getLabelHighests()[k].setBounds(480, 109+k*40, 60, 22);
		getShadowHighests()[k].setBounds(481, 110+k*40, 60, 22);
	}
}

/**
 * Update the stats of the game of the given score.
 * @param  ui ScoreUI
 */
protected void updateStatsUI(ScoreUI ui)
{
	// 1st update the ivStatsUis.
	((StatsUI) getStatsUIs().get(ui.getGame())).update(ui);
	// next, update the UI copy of the ivStatsUis.
	updateValues();
}

/**
 * Set values from ivStatsUIs to the UI.
 */
protected void updateValues()
{
	StatsUI statsUI = null;
	for (int i=0; i<MAXGAMES; i++)
	{
		statsUI = (StatsUI) ivStatsUIs.get(i);
		// The title reads as the translated game name, four spaces, then "( ", the translated
		// played word, " : " and the count, then " )"; for a count of 3 it ends in ": 3 )".
		getLabelGames()[i].setText(ResMgr.translate("STATSUI-GAME-" + statsUI.getGame()) +
			"    ( " + ResMgr.translate("STATSUI-PLAYED") + " : " + statsUI.getPlayed() + " )");
		// The shadow gets identical text so both layers stay aligned.
		getShadowGames()[i].setText(ResMgr.translate("STATSUI-GAME-" + statsUI.getGame()) +
			"    ( " + ResMgr.translate("STATSUI-PLAYED") + " : " + statsUI.getPlayed() + " )");
		// if "played" == 0, then set everything else to a single "-".
		if (statsUI.getPlayed() > 0)
		{
			getLabelLowests()[i].setText(String.valueOf(statsUI.getLowest()));
			getShadowLowests()[i].setText(String.valueOf(statsUI.getLowest()));
		}
		else
		{
			getLabelLowests()[i].setText("-");
			getShadowLowests()[i].setText("-");
		}
		// Each of the three columns tests the played count separately, but all three switch to "-"
		// together when it is 0.
		if (statsUI.getPlayed() > 0)
		{
			getLabelAverages()[i].setText(String.valueOf(statsUI.getAverage()));
			getShadowAverages()[i].setText(String.valueOf(statsUI.getAverage()));
		}
		else
		{
			getLabelAverages()[i].setText("-");
			getShadowAverages()[i].setText("-");
		}
		if (statsUI.getPlayed() > 0)
		{
			getLabelHighests()[i].setText(String.valueOf(statsUI.getHighest()));
			getShadowHighests()[i].setText(String.valueOf(statsUI.getHighest()));
		}
		else
		{
			getLabelHighests()[i].setText("-");
			getShadowHighests()[i].setText("-");
		}
	}
	// Repaints once after all rows are set rather than once per label.
	repaint();
}

}
