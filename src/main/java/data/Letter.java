package data;

/**
 * A letter tile; it knows the slot it stands in, or null when it is in no bag.
 */
public class Letter {
	private final char ivChar;
	private Location ivLocation;
	
	public Letter(char c) {
		ivChar = c;
	}
	/**
	 * Retourne l'index de l'image de la lettre dans le skin : A=0 à Z=25, -1 sinon.
	 * 
	 * @param c La lettre
	 * @return L'index de la lettre
	 */
	public static int computeIntValue(char c) {
		char u = Character.toUpperCase(c);
		return (u >= 'A' && u <= 'Z') ? u - 'A' : -1;
	}
	public char getCharValue() {
		return ivChar;
	}
	public int getIntValue() {
		return computeIntValue(ivChar);
	}
	public Location getLocation() {
		return ivLocation;
	}
	protected void setLocation(Location location) {
		ivLocation = location;
	}
	public String toString() {
		return String.valueOf(ivChar);
	}

}
