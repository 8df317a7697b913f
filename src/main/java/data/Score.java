package data;

/** 
 * Maintient à jour un score.
 * 
 */
public final class Score {
	/**
	 * Total and bonus never go below 0; time stays within 0..100.
	 */
	private int ivTotal = 0;
	private int ivTime = 0;
	private int ivBonus = 0;
	private int ivElapsed = 0; // Temps écoulé depuis le début de la partie.

	/**
	 * Returns current bonus points of the score.
	 * 
	 * @return An int representing the bonus points.
	 */
	public int getBonus() {
		return ivBonus;
	}
	/**
	 * Renvoie la valeur de temps écoulé depuis le début de la partie.
	 * 
	 * @return Un entier
	 */
	public int getElapsed() {
		return ivElapsed;
	}
	/**
	 * Renvoie le temps restant.
	 * 
	 * @return Un entier
	 */
	public int getTime() {
		return ivTime;
	}
	/**
	 * Returns current total points of the score.
	 * 
	 * @return An int representing the total points.
	 */
	public int getTotal() {
		return ivTotal;
	}
	/**
	 * The same values that Game.start passes for every game type.
	 */
	protected void reset() {
		reset(0, 100, 0, 0);
	}
	protected void reset(int total, int time, int bonus, int elapsed) {
		ivTotal = total;
		ivTime = time;
		ivBonus = bonus;
		ivElapsed = elapsed;
	}
	/**
	 * Adds <var>points</var> to the bonus and to the total.
	 * 
	 * @param points An int representing some bonus points to add. Can be positive or negative.
	 * @see #getBonus
	 */
	protected void updateBonus(int points) {
		ivBonus = ivBonus + points;
		if (ivBonus < 0)
			ivBonus = 0;
		// Bonus points always go into the total too; a negative bonus stops at 0 while the total
		// still drops by the full amount.
		updateTotal(points);
	}
	/**
	 * Adds <var>points</var> to the current time, kept between 0 and 100.
	 * 
	 * @param points An int to add to the current time.
	 */
	protected void updateTime(int points) {
		ivTime = ivTime + points;
		if (ivTime > 100)
			ivTime = 100;
		if (ivTime < 0)
			ivTime = 0;
		// Elapsed grows by the absolute value, so penalties count as time spent, e.g. a HARD
		// penalty of 1 adds 3.
		ivElapsed = ivElapsed + Math.abs(points);
	}
	/**
	 * Adds <var>points</var> to the current total, which never goes below 0.
	 * 
	 * @param points An int representing some points to add. Can be positive or negative.
	 */
	protected void updateTotal(int points) {
		ivTotal = ivTotal + points;
		if (ivTotal < 0)
			ivTotal = 0;
	}

}
