/*
 * Holds product settings read once from a bundled definition file, plus trial state when the
 * product is trialware. ScoreUIs uses getCode in its score file names.
 */
package gui;

public final class Security {

   public static final int FREEWARE         = 0;
   public static final int TRIALWARE        = 1;
   public static final int COMMERCIAL       = 2;
   public static final int WRAPPED          = 3;

   /**
    * Resource file whose first six lines give the game, code, version, status number, email and
    * homepage, in that order.
    */
   private static final String FILENAME = "game.def";

   private static String     cvGame;
   private static String     cvCode;
   private static String     cvVersion;
   private static int        cvStatus;
   private static String     cvEmail;
   private static String     cvHomepage;
   private static Trialware  cvTrialware;

   private Security() {
   }

   public static String getCode() {
      return cvCode;
   }

   public static String getEmail() {
      return cvEmail;
   }

   public static String getGame() {
      return cvGame;
   }

   public static String getHomepage() {
      return cvHomepage;
   }

   /**
    * Without a trial object, which is the case for every status except TRIALWARE, user and key
    * both read as the fixed text "REGISTERED".
    */
   public static String getKey() {
      return cvTrialware != null ? cvTrialware.getKey() : "REGISTERED";
   }

   public static int getStatus() {
      return cvStatus;
   }

   public static int getTrials() {
      return cvTrialware != null ? cvTrialware.getTrials() : 0;
   }

   public static Trialware getTrialware() {
      return cvTrialware;
   }

   public static String getUser() {
      return cvTrialware != null ? cvTrialware.getUser() : "REGISTERED";
   }

   public static String getVersion() {
      return cvVersion;
   }

   public static boolean isOutOfTrials() {
      return cvTrialware != null ? cvTrialware.isOutOfTrials() : false;
   }

   protected static void load()
   throws Exception {
      Object[] lines =
         ResMgr.getFileContentFromResources(FILENAME);
      cvGame     = (String)lines[0];
      cvCode     = (String)lines[1];
      cvVersion  = (String)lines[2];
      // The fourth line must parse as an integer, or load throws.
      cvStatus   = (new Integer((String)lines[3])).intValue();
      cvEmail    = (String)lines[4];
      cvHomepage = (String)lines[5];
      if (cvStatus == TRIALWARE) {
         cvTrialware = new Trialware(cvCode,cvVersion);
      }
   }

   /**
    * Only TRIALWARE defers to the trial object; every other status counts as registered, including
    * the default 0 before load runs.
    */
   public static boolean isRegistered()
   { return cvStatus == TRIALWARE ?cvTrialware.isRegistered() :true;
   }

   protected static boolean testRegistration(String user, String key)
   throws Exception
   { return isRegistered() ?true :cvTrialware.testRegistration(user,key);
   }
}
