/*
 * Stores two top-five high-score tables (classic and time modes) and the sound and music switches
 * in libGDX Preferences. createPrefs must be called first: it opens the store and fills the key
 * arrays that every other method uses. Each table is kept in descending order with slot 0 highest,
 * and the setters insert a new score by shifting lower entries down one slot, which drops the last
 * entry.
 */
package legacy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePrefs {

    public static Preferences prefs;
    /**
     * Parallel key arrays: slot i of a score array and of the matching name array describe the
     * same table entry.
     */
    public static String score_prefsClassic[] = new String[5], score_prefsTime[] = new String[5];
    public static String nameTime[] = new String[5], nameClassic[] = new String[5];

   
    public static void createPrefs(){
    	prefs=Gdx.app.getPreferences("fruit23");
    	int i=0;
    	for(i=0; i<5; i++){
    		// For example, slot 2 gets the keys "a2" and "aN2" for classic, and "b2" and "ab2" for
    		// time.
    		score_prefsClassic[i] = "a" +i;
    		score_prefsTime[i] = "b" +i;
    		nameClassic[i] =  "aN" + i;
    		nameTime[i] = "ab" +i;
    		 
    	}
    	for(i=0; i<5; i++){
    		// Defaults are written only for missing keys, so saved scores survive restarts; empty
    		// slots score 0 with the names "hello" or "hi".
    		if(!prefs.contains(score_prefsClassic[i])){
    			prefs.putInteger(score_prefsClassic[i], 0);
    			prefs.flush();
    		}
    		if(!prefs.contains(nameClassic[i])){
    			prefs.putString(nameClassic[i], "hello");
    			prefs.flush();
    		}
    		if(!prefs.contains(nameTime[i])){
    			prefs.putString(nameTime[i], "hi");
    			prefs.flush();
    		}
    		
    		if(!prefs.contains(score_prefsTime[i])){
    			prefs.putInteger(score_prefsTime[i], 0);
    			prefs.flush();
    		}
    		
    	}
    	// Sound and music default to on.
    	if(!prefs.contains("sound")){
    		prefs.putBoolean("sound", true);
   		
    	}
    	if(!prefs.contains("music")){
    		prefs.putBoolean("music", true);
    		
    	}
    	  prefs.flush();
    	 
    }
    
    public static int getScoreClassic(int i){
    	return prefs.getInteger(score_prefsClassic[i]);
    }
    public static String getNameClassic(int i){
    	return prefs.getString(nameClassic[i]);
    }
    public static String getNameTime(int i){
    	return prefs.getString(nameTime[i]);
    }
    /**
     * Inserts at the first slot whose stored score is strictly lower. For example, 50,40,30,20,10
     * with a score of 35 gives i=2; 30 and 20 move to slots 3 and 4, 10 is dropped, and the result
     * is 50,40,35,30,20. A score that does not beat any stored score is not saved, and a tie ranks
     * below the existing entry.
     */
    public static void setScoreClassic(int score, String name ){
    int i=0;
    	for(i=0; i<score_prefsClassic.length; i++){
    		if(getScoreClassic(i) < score){
    		// shift lower entries down to make room
    		for(int index=score_prefsClassic.length-1 ; index>i;  index--){
    			prefs.putInteger(score_prefsClassic[index], getScoreClassic(index-1));
    			prefs.putString(nameClassic[index], getNameClassic(index-1));
    	}	
    			prefs.putInteger(score_prefsClassic[i], score);
    			prefs.putString(nameClassic[i], name);
    			prefs.flush();
    			break;
    		}
    	}
    }
    public static int getScoreTime(int i){
    	return prefs.getInteger(score_prefsTime[i]);
    }
    /**
     * Same insertion as setScoreClassic, applied to the time-mode table.
     */
    public static void setScoreTime(int score, String name){
    	int i=0;
    	for(i=0; i<score_prefsTime.length; i++){
    		if(getScoreTime(i) < score){
    		// shift lower entries down to make room
    		for(int index=score_prefsTime.length-1 ; index > i;  index--){
    			prefs.putInteger(score_prefsTime[index], getScoreTime(index-1));
    			prefs.putString(nameTime[index], getNameTime(index-1));
    		}
    			prefs.putInteger(score_prefsTime[i], score);
    			prefs.putString(nameTime[i], name);
    			prefs.flush();
    			break;
    		}
    	}
    }
    
    public static boolean getSoundStatus(){
    	// Returns true if the key is missing.
    	return prefs.getBoolean("sound", true);
    }
   /**
    * Flips the stored sound switch and saves it at once.
    */
   public static void setSound(){
    if(prefs.getBoolean("sound")){
    	prefs.putBoolean("sound", false);
    }
    else{
    	prefs.putBoolean("sound", true);
    }
    prefs.flush();
    
   } 
   public static void setMusic(){
    	

        if(prefs.getBoolean("music")){
        	prefs.putBoolean("music", false);
        }
        else{
        	prefs.putBoolean("music", true);
        }
        prefs.flush();
        
       } 
   public static boolean getMusicStatus(){
   	return prefs.getBoolean("music", true);
   }
    
}
