/*
 * Shows a table of up to fifteen high scores, kept in descending order of total, over a skin
 * image, and loads and saves them as text lines in a per-user file named from a numeric code.
 * addScoreUI inserts an entry at the place checkTotal finds, highlights it, trims the list to
 * MAX_SCORES, then refreshes the labels through updateValues. Labels are created lazily by their
 * getters, added once by the constructor, and only given position, font and text by updateSkin,
 * which must run before the table is visible in its layout.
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

public final class ScoreUIs
extends JPanel {

   /**
    * Row count of the table and the cap applied by purge; each label array has exactly this
    * length.
    */
   public static final int MAX_SCORES = 15;

   /**
    * Raw list of ScoreUI entries; addScoreUI keeps it sorted from highest to lowest total, while
    * load keeps the file's line order.
    */
   private List ivScoreUIs = new ArrayList();

   /**
    * Row drawn in green by updateValues; -1 means no row is highlighted.
    */
   private int ivHighlightedIndex = -1;

   private JLabel ivLabelTitle;

   private JLabel ivLabelTitlePlayer;

   private JLabel ivLabelTitleDifficulty;

   private JLabel ivLabelTitleTime;

   private JLabel ivLabelTitleTotal;

   private JLabel[] ivLabelPlayers;

   private JLabel[] ivLabelDifficulties;

   private JLabel[] ivLabelTimes;

   private JLabel[] ivLabelTotals;

   private JLabel ivLabelNext;

   /**
    * A null layout means every child is placed only by the setBounds calls in updateSkin; the
    * second argument turns double buffering off.
    */
   public ScoreUIs() {
      super(null,false);
      initComponents();
   }

   /**
    * The order matters: the highlight is set before purge and updateValues so that the new row is
    * coloured green when the labels are refreshed.
    */
   protected void addScoreUI(ScoreUI scoreUI)
   throws Exception {
      int index = checkTotal(scoreUI.getTotal());
      ivScoreUIs.add(index,scoreUI);
      // An index of MAX_SCORES or more means the new entry sorts below every kept row and purge
      // removes it. For example, with 15 entries all above the new total, index is 15, so nothing
      // is highlighted.
      if (index < MAX_SCORES) {
         setHighlightedIndex(index);
      } else {
         setHighlightedIndex(-1);
      }
      purge();
      updateValues();
   }

   /**
    * Returns the first index whose total is strictly below the given one, so ties go after
    * existing equal totals. For totals 500, 300, 300, 100 and a new total of 300, the loop stops
    * at i = 3; on an empty list it returns 0.
    */
   protected int checkTotal(long total) {
      int i = 0;
      while (
         i < ivScoreUIs.size()
      && ((ScoreUI)ivScoreUIs.get(i)).getTotal() >= total
      ) {
         i++;
      }
      return i;
   }

   private void generate(int i) {
      ivScoreUIs = new ArrayList();
   }

   /**
    * Integer mean of all stored totals, truncated toward zero; for example, totals 400, 300, 300
    * sum to 1000, and 1000 / 3 gives 333. Returns 0 for an empty list.
    */
   public long getAverageTotal() {
      if (ivScoreUIs.isEmpty()) {
         return 0;
      }
      long sum = 0;
      for (int i = 0; i < ivScoreUIs.size(); i++) {
         sum += ((ScoreUI)ivScoreUIs.get(i)).getTotal();
      }
      return sum / ivScoreUIs.size();
   }

   public int getHighlightedIndex() {
      return ivHighlightedIndex;
   }

   /**
    * Each lazy getter builds its label or array on first call and returns the same objects
    * afterwards; the labels are transparent so the skin image painted behind them shows through.
    */
   public JLabel[] getLabelDifficulties() {
      if (ivLabelDifficulties == null) {
         ivLabelDifficulties = new JLabel[MAX_SCORES];
         for (int i = 0; i < MAX_SCORES; i++) {
            ivLabelDifficulties[i] = new JLabel();
            ivLabelDifficulties[i].setHorizontalAlignment(JLabel.CENTER);
            ivLabelDifficulties[i].setVerticalAlignment(JLabel.CENTER);
            ivLabelDifficulties[i].setOpaque(false);
            ivLabelDifficulties[i].setRequestFocusEnabled(false);
         }
      }
      return ivLabelDifficulties;
   }

   public JLabel getLabelNext() {
      if (ivLabelNext == null) {
         ivLabelNext = new JLabel();
         ivLabelNext.setHorizontalAlignment(JLabel.CENTER);
         ivLabelNext.setVerticalAlignment(JLabel.CENTER);
         ivLabelNext.setOpaque(false);
         ivLabelNext.setRequestFocusEnabled(false);
      }
      return ivLabelNext;
   }

   /**
    * Player cells are left-aligned, unlike the centred numeric columns.
    */
   public JLabel[] getLabelPlayers() {
      if (ivLabelPlayers == null) {
         ivLabelPlayers = new JLabel[MAX_SCORES];
         for (int i = 0; i < MAX_SCORES; i++) {
            ivLabelPlayers[i] = new JLabel();
            ivLabelPlayers[i].setHorizontalAlignment(JLabel.LEFT);
            ivLabelPlayers[i].setVerticalAlignment(JLabel.CENTER);
            ivLabelPlayers[i].setOpaque(false);
            ivLabelPlayers[i].setRequestFocusEnabled(false);
         }
      }
      return ivLabelPlayers;
   }

   public JLabel[] getLabelTimes() {
      if (ivLabelTimes == null) {
         ivLabelTimes = new JLabel[MAX_SCORES];
         for (int i = 0; i < MAX_SCORES; i++) {
            ivLabelTimes[i] = new JLabel();
            ivLabelTimes[i].setHorizontalAlignment(JLabel.CENTER);
            ivLabelTimes[i].setVerticalAlignment(JLabel.CENTER);
            ivLabelTimes[i].setOpaque(false);
            ivLabelTimes[i].setRequestFocusEnabled(false);
         }
      }
      return ivLabelTimes;
   }

   public JLabel[] getLabelTotals() {
      if (ivLabelTotals == null) {
         ivLabelTotals = new JLabel[MAX_SCORES];
         for (int i = 0; i < MAX_SCORES; i++) {
            ivLabelTotals[i] = new JLabel();
            ivLabelTotals[i].setHorizontalAlignment(JLabel.CENTER);
            ivLabelTotals[i].setVerticalAlignment(JLabel.CENTER);
            ivLabelTotals[i].setOpaque(false);
            ivLabelTotals[i].setRequestFocusEnabled(false);
         }
      }
      return ivLabelTotals;
   }

   public JLabel getLabelTitle() {
      if (ivLabelTitle == null) {
         ivLabelTitle = new JLabel();
         ivLabelTitle.setHorizontalAlignment(JLabel.CENTER);
         ivLabelTitle.setVerticalAlignment(JLabel.CENTER);
         ivLabelTitle.setOpaque(false);
         ivLabelTitle.setRequestFocusEnabled(false);
      }
      return ivLabelTitle;
   }

   public JLabel getLabelTitleDifficulty() {
      if (ivLabelTitleDifficulty == null) {
         ivLabelTitleDifficulty = new JLabel();
         ivLabelTitleDifficulty.setHorizontalAlignment(JLabel.CENTER);
         ivLabelTitleDifficulty.setVerticalAlignment(JLabel.CENTER);
         ivLabelTitleDifficulty.setOpaque(false);
         ivLabelTitleDifficulty.setRequestFocusEnabled(false);
      }
      return ivLabelTitleDifficulty;
   }

   public JLabel getLabelTitlePlayer() {
      if (ivLabelTitlePlayer == null) {
         ivLabelTitlePlayer = new JLabel();
         ivLabelTitlePlayer.setHorizontalAlignment(JLabel.LEFT);
         ivLabelTitlePlayer.setVerticalAlignment(JLabel.CENTER);
         ivLabelTitlePlayer.setOpaque(false);
         ivLabelTitlePlayer.setRequestFocusEnabled(false);
      }
      return ivLabelTitlePlayer;
   }

   public JLabel getLabelTitleTime() {
      if (ivLabelTitleTime == null) {
         ivLabelTitleTime = new JLabel();
         ivLabelTitleTime.setHorizontalAlignment(JLabel.CENTER);
         ivLabelTitleTime.setVerticalAlignment(JLabel.CENTER);
         ivLabelTitleTime.setOpaque(false);
         ivLabelTitleTime.setRequestFocusEnabled(false);
      }
      return ivLabelTitleTime;
   }

   public JLabel getLabelTitleTotal() {
      if (ivLabelTitleTotal == null) {
         ivLabelTitleTotal = new JLabel();
         ivLabelTitleTotal.setHorizontalAlignment(JLabel.CENTER);
         ivLabelTitleTotal.setVerticalAlignment(JLabel.CENTER);
         ivLabelTitleTotal.setOpaque(false);
         ivLabelTitleTotal.setRequestFocusEnabled(false);
      }
      return ivLabelTitleTotal;
   }

   /**
    * Takes the first element as the highest total, which holds only while the list is in the
    * descending order that addScoreUI maintains; returns 0 when empty.
    */
   public long getMaxTotal() {
      if (ivScoreUIs.isEmpty()) {
         return 0;
      }
      return ((ScoreUI)ivScoreUIs.get(0)).getTotal();
   }

   /**
    * Takes the last element as the lowest total, under the same ordering assumption as
    * getMaxTotal; returns 0 when empty.
    */
   public long getMinTotal() {
      if (ivScoreUIs.isEmpty()) {
         return 0;
      }
      return ((ScoreUI)ivScoreUIs.get(ivScoreUIs.size()-1)).getTotal();
   }

   /**
    * Returns the live list, not a copy, so changes made by a caller affect this table directly.
    */
   protected List getScoreUIs() {
      return ivScoreUIs;
   }

   /**
    * Adds the five header labels, then four cells per row for all fifteen rows, then the footer
    * label; positions come later from updateSkin.
    */
   private void initComponents()
   { this.add(getLabelTitle());
     this.add(getLabelTitlePlayer());
     this.add(getLabelTitleDifficulty());
     this.add(getLabelTitleTime());
     this.add(getLabelTitleTotal());
     for (int i = 0; i < MAX_SCORES; i++) {
        this.add(getLabelPlayers()[i]);
        this.add(getLabelDifficulties()[i]);
        this.add(getLabelTimes()[i]);
        this.add(getLabelTotals()[i]);
     }
     this.add(getLabelNext());
     // Enables delivery of mouse motion events to this panel's own processing even when no
     // listener is registered.
     this.enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
   }

   protected void load(int code)
   throws Exception {
      // Clears the list first, so an empty file leaves the table empty rather than holding older
      // entries.
      generate(code);
      // The file name combines the user directory, "scores", the numeric code, a dot and the
      // product code from Security, matching the name save writes.
      Object lines[] = ResMgr.getFileContentFromSystem(
         ResMgr.getDirForUser() +
         "scores" +
         code +
         "." +
         Security.getCode()
      );
      if (lines.length == 0) {
         return;
      }
      ivScoreUIs = new ArrayList();
      for (int i = 0; i < lines.length; i++) {
         // Each line is parsed by the ScoreUI string constructor, the counterpart of the toString
         // lines written by save.
         ivScoreUIs.add(new ScoreUI((String)lines[i]));
      }
      // Only repaints; the labels keep their old text until updateValues is called.
      repaint();
   }
   /**
    * Draws just the skin image at the origin and does not call the superclass painting, so the
    * image is the whole background.
    */
   public void paintComponent(Graphics g) {
      g.drawImage(
         Skin.getIcon("ScoreUIsIcon").getImage(),0,0,null
      );
   }

   /**
    * Removes entries from index MAX_SCORES onward, one at a time, until exactly fifteen remain.
    */
   private void purge() {
      while (ivScoreUIs.size() > MAX_SCORES) {
         ivScoreUIs.remove(MAX_SCORES);
      }
   }

   protected void save(int code)
   throws Exception {
      String fileName =
         ResMgr.getDirForUser() +
         "scores" +
         code +
         "." +
         Security.getCode();
      // Writes one line per entry in current list order, so the sorted order survives a save and
      // load cycle.
      List lines = new ArrayList(ivScoreUIs.size());
      for (int i = 0; i < ivScoreUIs.size(); i++) {
         lines.add(((ScoreUI)ivScoreUIs.get(i)).toString());
      }
      ResMgr.setFileContentFromSystem(fileName,lines);
   }

   protected void setHighlightedIndex(int index) {
      ivHighlightedIndex = index;
      repaint();
   }

   /**
    * Column x positions 57, 211, 322 and 433 with widths of 153 or 110 leave a one-pixel gap
    * between columns, and all columns together span 57 to 543 under the 526-wide title starting at
    * 17.
    */
   protected void updateSkin()
   { this.setBounds(Skin.getBounds("ScoreUIs"));
     Font fontTitle = new Font("Dialog",Font.BOLD,22);
     Font fontBold = new Font("Dialog",Font.BOLD,16);
     Font fontPlain = new Font("Dialog",Font.PLAIN,16);
     Font fontNext = new Font("Dialog",Font.PLAIN,14);
     this.getLabelTitle().setText(ResMgr.translate("SCOREUI-TITLE"));
     this.getLabelTitle().setBounds(17,34,526,28);
     this.getLabelTitle().setFont(fontTitle);
     this.getLabelTitle().setForeground(Color.orange);
     this.getLabelTitlePlayer().setText(ResMgr.translate("SCOREUI-PLAYER"));
     this.getLabelTitlePlayer().setBounds(57,90,153,22);
     this.getLabelTitlePlayer().setFont(fontBold);
     this.getLabelTitlePlayer().setForeground(Color.white);
     this.getLabelTitleDifficulty().setText(ResMgr.translate("SCOREUI-DIFFICULTY"));
     this.getLabelTitleDifficulty().setBounds(211,90,110,22);
     this.getLabelTitleDifficulty().setFont(fontBold);
     this.getLabelTitleDifficulty().setForeground(Color.white);
     this.getLabelTitleTime().setText(ResMgr.translate("SCOREUI-TIME"));
     this.getLabelTitleTime().setBounds(322,90,110,22);
     this.getLabelTitleTime().setFont(fontBold);
     this.getLabelTitleTime().setForeground(Color.white);
     this.getLabelTitleTotal().setText(ResMgr.translate("SCOREUI-TOTAL"));
     this.getLabelTitleTotal().setBounds(433,90,110,22);
     this.getLabelTitleTotal().setFont(fontBold);
     this.getLabelTitleTotal().setForeground(Color.white);
     for (int i = 0; i < MAX_SCORES; i++) {
        // Rows are 23 pixels apart, starting at y = 129; row 14 sits at 129 + 23 × 14 = 451 and
        // ends at 473, above the footer at 510.
        this.getLabelPlayers()[i].setBounds(57,129+23*i,153,22);
        this.getLabelPlayers()[i].setFont(fontPlain);
        this.getLabelDifficulties()[i].setBounds(211,129+23*i,110,22);
        this.getLabelDifficulties()[i].setFont(fontPlain);
        this.getLabelTimes()[i].setBounds(322,129+23*i,110,22);
        this.getLabelTimes()[i].setFont(fontPlain);
        this.getLabelTotals()[i].setBounds(433,129+23*i,110,22);
        this.getLabelTotals()[i].setFont(fontPlain);
     }
     this.getLabelNext().setText(ResMgr.translate("SCOREUI-NEXT"));
     this.getLabelNext().setBounds(17,510,526,22);
     this.getLabelNext().setFont(fontNext);
     this.getLabelNext().setForeground(Color.orange);
   }

   protected void updateValues()
   { for (int i = 0; i < MAX_SCORES; i++) {
        if (i >= ivScoreUIs.size()) {
           this.getLabelPlayers()[i].setText("");
           this.getLabelDifficulties()[i].setText("");
           this.getLabelTimes()[i].setText("");
           this.getLabelTotals()[i].setText("");
        } else {
           ScoreUI scoreUI = (ScoreUI)ivScoreUIs.get(i);
           this.getLabelPlayers()[i].setText(scoreUI.getPlayer());
           // Difficulty is shown as translated text, looked up with a key built from the entry's
           // difficulty value.
           this.getLabelDifficulties()[i].setText(
              ResMgr.translate("SCOREUI-DIFFICULTY-"+scoreUI.getDifficulty())
           );
           this.getLabelTimes()[i].setText(scoreUI.getTime()+"\'");
           this.getLabelTotals()[i].setText(String.valueOf(scoreUI.getTotal()));
           if (i == ivHighlightedIndex) {
              this.getLabelPlayers()[i].setForeground(Color.green);
              this.getLabelDifficulties()[i].setForeground(Color.green);
              this.getLabelTimes()[i].setForeground(Color.green);
              this.getLabelTotals()[i].setForeground(Color.green);
           } else {
              this.getLabelPlayers()[i].setForeground(Color.white);
              this.getLabelDifficulties()[i].setForeground(Color.white);
              this.getLabelTimes()[i].setForeground(Color.white);
              this.getLabelTotals()[i].setForeground(Color.white);
           }
        }
     }
     repaint();
   }
}
