package data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/** 
 * Dictionnaire avec mots de 2 à 9 lettres.
 */
public final class Dico_1 {
	private final Game ivGame;
	private final TreeSet ivDico;
	/**
	 * One list per length from 2 to 9, each with room for 10000 words before growing; other
	 * lengths are not stored here.
	 */
	private final ArrayList ivDico2 = new ArrayList(10000);
	private final ArrayList ivDico3 = new ArrayList(10000);
	private final ArrayList ivDico4 = new ArrayList(10000);
	private final ArrayList ivDico5 = new ArrayList(10000);
	private final ArrayList ivDico6 = new ArrayList(10000);
	private final ArrayList ivDico7 = new ArrayList(10000);
	private final ArrayList ivDico8 = new ArrayList(10000);
	private final ArrayList ivDico9 = new ArrayList(10000);
	private TreeSet ivFoundWords; // Pour les recherches de sous-listes de mots.

	public Dico_1(Game game, TreeSet dico) {
		ivGame = game;
		ivDico = dico;
		Iterator i = ivDico.iterator();
		while (i.hasNext()) {
			String word = (String) i.next();
			// Sorts each word into its length list; since the source is a TreeSet, every list
			// stays in sorted order.
			if (word.length() == 2)
				getDico2().add(word);
			else if (word.length() == 3)
				getDico3().add(word);
			else if (word.length() == 4)
				getDico4().add(word);
			else if (word.length() == 5)
				getDico5().add(word);
			else if (word.length() == 6)
				getDico6().add(word);
			else if (word.length() == 7)
				getDico7().add(word);
			else if (word.length() == 8)
				getDico8().add(word);
			else if (word.length() == 9)
				getDico9().add(word);
		}
	}
	/**
	 * <p>Retourne vrai si le dictionnaire contient un mot commençant par la chaîne <var>word</var>
	 * 
	 * @param word
	 * @return true si <var>word</var> fait partie des premiers caractères d'un mot du dictionnaire.
	 */
	public boolean checkPartialWord(String word) {
		return !getPartialWords(word).isEmpty();
	}
	/**
	 * <p>Retourne vrai si le dictionnaire reconnaît le mot <var>word</var>
	 * 
	 * @param word
	 * @return true si <var>word</var> est un mot du dictionnaire.
	 */
	public boolean checkWord(String word) {
		return getDico().contains(word);
	}
	public final TreeSet getDico() {
		return ivDico;
	}
	public final ArrayList getDico2() {
		return ivDico2;
	}
	public final ArrayList getDico3() {
		return ivDico3;
	}
	public final ArrayList getDico4() {
		return ivDico4;
	}
	public final ArrayList getDico5() {
		return ivDico5;
	}
	public final ArrayList getDico6() {
		return ivDico6;
	}
	public final ArrayList getDico7() {
		return ivDico7;
	}
	public final ArrayList getDico8() {
		return ivDico8;
	}
	public final ArrayList getDico9() {
		return ivDico9;
	}
	private TreeSet getFoundWords() {
		return ivFoundWords;
	}
	public final Game getGame() {
		return ivGame;
	}
	/**
	 * Same prefix rule as in Dico: null or empty gives the whole dictionary and a lone space gives
	 * an empty set.
	 */
	public Set getPartialWords(String word) {
		if (word == null)
			return getDico();
		if (word.length() == 0)
			return getDico();
		if (word.equals(" "))
			return new TreeSet();

		String min = word;
		// Range end for the prefix, e.g. "MA" gives ["MA", "MAZZZZ"); longer tails of Z fall
		// outside it.
		String max = new StringBuffer(word + "ZZZZ").toString();
		return getDico().subSet(min, max);
	}
	/**
	 * Renvoie un mot aléatoire de longueur <var>size</var>
	 * 
	 * @param size
	 * @return 
	 */
	public String getRandomWord(int size) {
		if (size == 2)
			return getRandomWord(getDico2());
		if (size == 3)
			return getRandomWord(getDico3());
		if (size == 4)
			return getRandomWord(getDico4());
		if (size == 5)
			return getRandomWord(getDico5());
		if (size == 6)
			return getRandomWord(getDico6());
		if (size == 7)
			return getRandomWord(getDico7());
		if (size == 8)
			return getRandomWord(getDico8());
		if (size == 9)
			return getRandomWord(getDico9());
		return (String) getDico().first(); // Retourne le premier mot du dictionnaire par défaut.
	}
	private String getRandomWord(ArrayList list) {
		// Throws IllegalArgumentException when the chosen length list is empty.
		int index = Game.RAND.nextInt(list.size()); // From 0 (inclusive) to list.size() (exclusive).
		String result = (String) list.get(index);
		return result;
	}
	/**
	 * Retourne une liste de mots trouvés par l'anagramme constitué de <var>seed</var> dont la longueur est inclue entre 
	 * <var>minimumWordLength</var> et <var>size</var>.
	 * 
	 * @param seed
	 * @param minimumWordLength
	 * @param size 
	 * @return La liste des mots trouvés (triés)
	 */
	public TreeSet searchAnagrams(String seed, int minimumWordLength, int size) {
		char[] letters = seed.toCharArray();
		int[] numbers = new int[letters.length];
		setFoundWords(new TreeSet());
		for (int i = 0; i < letters.length; i++) {
			char[] currentWord = new char[size];
			currentWord[0] = letters[i];
			numbers[0] = i;
			searchAnagramsLoop(letters, currentWord, minimumWordLength, 0, numbers);
		}
		return getFoundWords();
	}
	/**
	 * numbers[0..depth-1] hold the indexes of seed letters already used by the current prefix.
	 */
	private void searchAnagramsLoop(char[] letters, char[] currentWord, int minimumWordLength, int depth, int[] numbers) {
		if (depth >= currentWord.length - 1)
			return;
		depth++;
		for (int i = 0; i < letters.length; i++) {

			boolean bUsed = false;
			for (int j = 0; j < depth; j++) {
				if (i == (int) numbers[j]) {
					bUsed = true;
					break;
				}
			}
			if (!bUsed) {
				currentWord[depth] = letters[i];
				// Blanks the rest of the buffer so trim() gives only the built prefix.
				for (int j = depth + 1; j < currentWord.length; j++)
					currentWord[j] = ' ';
				String testword = new String(currentWord).trim();
				if (testword.length() >= minimumWordLength && checkWord(testword))
						getFoundWords().add(testword);
				// Must be set before recursing so the deeper level skips letter i.
				numbers[depth] = i;
				// Prunes every branch that no dictionary word starts with.
				if (checkPartialWord(testword))
					searchAnagramsLoop(letters, currentWord, minimumWordLength, depth, numbers);
			}
		}
		depth--;
	}
	/**
	 * Renvoie une liste de mots de la taille de <var>joker</var> qui correspondent au motif donné.
	 * 
	 * @param joker 
	 * @return Liste de mots recherchés
	 */
	public TreeSet searchJokerWords(String joker) {
		// Resets the shared result set, which replaces any set returned earlier.
		setFoundWords(new TreeSet());
		int l = joker.length();

		// Rechercher la première apparition du caractère joker (*).
		int index = joker.indexOf('*');
		if (index == -1) {
			getFoundWords().add(joker);
			return getFoundWords();
		}

		// Marquer les positions des caractères joker.
		int[] jokers = new int[l];
		for (int i = 0; i < l; i++)
			if (joker.charAt(i) == '*')
				jokers[i] = 1;

		TreeSet reducedList = new TreeSet();
		if (index != 0) {
			// On se limite aux mots commençant par le préfixe situé avant le premier joker.
			String max;
			String min = joker.substring(0, index);
			max = new StringBuffer(min + "ZZZZ").toString();
			// The prefix range is read from the whole dictionary, so words of every length are
			// included here.
			reducedList.addAll(getDico().subSet(min, max));
		}
		// The collected candidates are not matched against the pattern; only the reset result set
		// comes back.
		return getFoundWords();
	}
	private void setFoundWords(TreeSet list) {
		ivFoundWords = list;
	}

}
