package data;

/**
 * Slot at a fixed index in a bag of letters; only the completed flag can change.
 */
public final class Location {
	private final Bag ivBag;
	private final int ivIndex;
	private boolean ivCompleted;
	
	public Location(Bag bag, int index) {
		ivBag = bag;
		ivIndex = index;
	}
	/**
	 * Retourne le sac de lettres auquel cet emplacement est assigné.
	 * 
	 * @return Sac de lettres
	 */
	public final Bag getBag() {
		return ivBag;
	}
	/**
	 * Retourne la position de l'emplacement dans le sac de lettres.
	 * 
	 * @return L'index de l'emplacement
	 */
	public final int getIndex() {
		return ivIndex;
	}
	public boolean isCompleted() {
		return ivCompleted;
	}
	/**
	 * Marque l'emplacement comme complété ou non.
	 * 
	 * @param completed 
	 */
	protected void setCompleted(boolean completed) {
		ivCompleted = completed;
	}

}
