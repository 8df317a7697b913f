package data;

/**
 * Enregistre un déplacement d'emplacement.
 */
public final class Move {
	private final Letter ivLetter;
	/**
	 * Not final but no setter exists, so the two slots never change after construction.
	 */
	private Location ivLocation1, ivLocation2;

	/**
	 * Déplacement de <var>letter</var> de l'emplacement <var>l1</var> vers l'emplacement <var>l2</var>.
	 * 
	 * @param letter
	 * @param l1
	 * @param l2
	 */
	public Move(Letter letter, Location l1, Location l2) {
		ivLetter = letter;
		ivLocation1 = l1;
		ivLocation2 = l2;
	}
	public final Letter getLetter() {
		return ivLetter;
	}
	public final Location getLocation1() {
		return ivLocation1;
	}
	public final Location getLocation2() {
		return ivLocation2;
	}

}
