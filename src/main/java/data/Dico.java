package data;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Dictionnaire avec mots de 2 à 9 lettres.
 */
public final class Dico {
	/**
	 * Word lengths outside FIRSTDICO..LASTDICO are still in the full set but never land in a
	 * per-length list, so random and joker searches cannot return them.
	 */
	public final static int FIRSTDICO = 2;
	public final static int LASTDICO = 9;
	private final Game ivGame;
	private final TreeSet ivDico;
	/**
	 * Indexed directly by word length; slots 0 and 1 exist but stay empty, so the array needs
	 * LASTDICO + 1 entries.
	 */
	private final TreeSet[] ivSubDicos = new TreeSet[LASTDICO + 1];
	/**
	 * Shared result buffer: every search replaces it, so a set returned earlier is not touched by
	 * a later search, but the class is not reentrant.
	 */
	private TreeSet ivFoundWords; // Pour les recherches de sous-listes de mots.

	public Dico(Game game, TreeSet dico) {
		ivGame = game;
		ivDico = dico;
		for (int i = 0; i <= LASTDICO; i++)
			ivSubDicos[i] = new TreeSet();
		Iterator i = ivDico.iterator();
		while (i.hasNext()) {
			String word = (String) i.next();
			int l = word.length();
			if (l >= FIRSTDICO && l <= LASTDICO)
				ivSubDicos[l].add(word);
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
	private TreeSet getFoundWords() {
		return ivFoundWords;
	}
	public final Game getGame() {
		return ivGame;
	}
	/**
	 * Null or empty input returns the whole dictionary, so checkPartialWord is true for it; a lone
	 * space returns an empty set to stop the anagram search on a blank slot.
	 */
	public Set getPartialWords(String word) {
		if (word == null)
			return getDico();
		if (word.length() == 0)
			return getDico();
		if (word.equals(" "))
			return new TreeSet();

		String min = word;
		// Upper bound of the prefix range, e.g. "MA" gives ["MA", "MAZZZZ"), which holds only
		// uppercase continuations up to four Z; a word like "MAZZZZA" sorts past it and is missed.
		String max = word + "ZZZZ";
		// The returned set is a live view of the dictionary, not a copy.
		return getDico().subSet(min, max);
	}
	/**
	 * Renvoie un mot aléatoire de longueur <var>size</var>
	 *
	 * @param size
	 * @return
	 */
	public String getRandomWord(int size, String word) {
		TreeSet words;
		if (word == null)
			words = getSubDicos(size);
		else
			words = searchJokerWords(word);
		if (words == null)
			return null;
		if (words.size() == 0)
			return null;
		// Picks the position to stop at while walking the sorted set, from 0 up to size - 1.
		int random = Game.RAND.nextInt(words.size());
		// Il n'y a pas de méthode directe pour la sélection aléatoire dans un TreeSet :
		// on parcourt la liste jusqu'à l'index tiré.
		int index = 0;
		Iterator i = words.iterator();
		while (i.hasNext()) {
			String result = (String) i.next();
			if (index == random)
				return result;
			index++;
		}
		return null; // On ne devrait jamais arriver ici !
	}
	private final TreeSet[] getSubDicos() {
		return ivSubDicos;
	}
	/**
	 * Returns null for sizes outside 2..9, which getRandomWord turns into a null word.
	 */
	private final TreeSet getSubDicos(int i) {
		if (i >= FIRSTDICO && i <= LASTDICO)
			return getSubDicos()[i];
		return null;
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
	 * numbers[0..depth-1] hold the indexes of seed letters already placed, so each letter is used
	 * at most once per word; repeated letters in seed can still yield the same word twice, which
	 * the set drops.
	 */
	private void searchAnagramsLoop(char[] letters, char[] currentWord, int minimumWordLength, int depth, int[] numbers) {
		// Stops once the last slot of currentWord is filled.
		if (depth >= currentWord.length - 1)
			return;
		depth++;
		for (int i = 0; i < letters.length; i++) {
			boolean bUsed = false;
			for (int j = 0; j < depth; j++) {
				if (i == numbers[j]) {
					bUsed = true;
					break;
				}
			}
			if (!bUsed) {
				currentWord[depth] = letters[i];
				// Blanks the slots after depth so trim() gives only the letters placed so far.
				for (int j = depth + 1; j < currentWord.length; j++)
					currentWord[j] = ' ';
				String testword = new String(currentWord).trim();
				if (testword.length() >= minimumWordLength && checkWord(testword))
					getFoundWords().add(testword);
				// Recorded before recursing so deeper levels skip this letter; it is rewritten on
				// the next loop pass.
				numbers[depth] = i;
				// Goes deeper only when some dictionary word starts with this prefix, which prunes
				// dead branches.
				if (checkPartialWord(testword))
					searchAnagramsLoop(letters, currentWord, minimumWordLength, depth, numbers);
			}
		}
		// Has no effect outside this call, since depth is passed by value.
		depth--;
	}
	/**
	 * Renvoie une liste de mots de la taille de <var>joker</var> qui correspondent au motif donné.
	 *
	 * @param joker
	 * @return Liste de mots recherchés
	 */
	public TreeSet searchJokerWords(String joker) {
		setFoundWords(new TreeSet());
		int l = joker.length();
		if (l < FIRSTDICO || l > LASTDICO)
			return null;

		// Recherche de la première apparition du caractère joker (*).
		int index = joker.indexOf('*');
		if (index == -1)
			return null;

		// Marquer les positions des caractères joker.
		int[] jokers = new int[l];
		for (int i = 0; i < l; i++)
			if (joker.charAt(i) == '*')
				jokers[i] = 1;

		TreeSet wordsList = getSubDicos(l);
		TreeSet reducedList = new TreeSet();
		if (index != 0) {
			// On se limite aux mots commençant par le préfixe situé avant le premier joker.
			String max;
			String min = joker.substring(0, index);
			max = min + "ZZZZ";
			// Copies the prefix range into a separate set, e.g. "CH*T" keeps only words from "CH"
			// up to "CHZZZZ".
			reducedList.addAll(wordsList.subSet(min, max));
		} else
			reducedList = wordsList;

		Iterator i = reducedList.iterator();
		while (i.hasNext()) {
			String word = (String) i.next();
			boolean ok = true;
			for (int j = 0; j < l; j++)
				if (jokers[j] == 0 && !(joker.charAt(j) == word.charAt(j))) {
					ok = false;
					break;
				}
			if (ok)
				getFoundWords().add(word);
		}
		return getFoundWords();
	}
	private void setFoundWords(TreeSet list) {
		ivFoundWords = list;
	}

}
