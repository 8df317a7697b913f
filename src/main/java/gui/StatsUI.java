/*
 * Keeps running score statistics for one game number: games played, summed total, and the lowest
 * and highest totals. A record starts empty or is parsed from the "::" text that toString writes,
 * and update adds each ScoreUI result for the same game.
 */
package gui;

import java.util.StringTokenizer;

public final class StatsUI {

	private int ivGame;
	private int ivPlayed;
	private long ivTotal;
	private int ivLowest;
	private int ivHighest;

	public StatsUI(String text) throws Exception {
		// Each ':' is a delimiter and empty tokens are skipped, so "2::3::120::30::50" gives game
		// 2, three played, total 120, lowest 30 and highest 50; a missing or non-numeric field
		// throws.
		StringTokenizer st = new StringTokenizer(text, "::");
		setGame(new Integer(st.nextToken()).intValue());
		setPlayed(new Integer(st.nextToken()).intValue());
		setTotal(new Long(st.nextToken()).longValue());
		setLowest(new Integer(st.nextToken()).intValue());
		setHighest(new Integer(st.nextToken()).intValue());
	}

	public StatsUI(int game) {
		// Lowest starts at 9999 and highest at 0, so a first total of 40 becomes both the lowest
		// and the highest.
		this(game, 0, 0, 9999, 0);
	}

	public StatsUI(int game, int played, long total, int lowest, int highest) {
		setGame(game);
		setPlayed(played);
		setTotal(total);
		setLowest(lowest);
		setHighest(highest);
	}

	public int getAverage() {
		// Integer division truncates, so a total of 125 over 3 games gives 41; with no games
		// played it returns 0 instead of dividing by zero.
		if (ivPlayed == 0)
			return 0;
		else
			return (int) (ivTotal / ivPlayed);
	}

	public int getGame() {
		return ivGame;
	}

	public int getHighest() {
		return ivHighest;
	}

	public int getLowest() {
		return ivLowest;
	}

	public int getPlayed() {
		return ivPlayed;
	}

	public long getTotal() {
		return ivTotal;
	}

	protected void setGame(int game) {
		ivGame = game;
	}

	protected void setHighest(int highest) {
		ivHighest = highest;
	}

	protected void setLowest(int lowest) {
		ivLowest = lowest;
	}

	protected void setPlayed(int played) {
		ivPlayed = played;
	}

	protected void setTotal(long total) {
		ivTotal = total;
	}

	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append(String.valueOf(ivGame));
		out.append("::");
		out.append(String.valueOf(ivPlayed));
		out.append("::");
		out.append(String.valueOf(ivTotal));
		out.append("::");
		out.append(String.valueOf(ivLowest));
		out.append("::");
		out.append(String.valueOf(ivHighest));
		return out.toString();
	}

	/**
	 * Verarbeitet ein neues Ergebnis.
	 */
	protected void update(ScoreUI score) {
		// Results from a different game number leave these statistics unchanged.
		if (score.getGame() != getGame())
			return;
		int total = score.getTotal();
		setPlayed(getPlayed() + 1);
		setTotal(getTotal() + total);
		if (total < getLowest())
			setLowest(total);
		if (total > getHighest())
			setHighest(total);
	}
}
